package it.zalderix.multimedia.audio.utility;

import it.zalderix.multimedia.audio.Configuration;

public class UtilityConvert {
    
    /**
     * Convert pixels to bytes
     * @param pixel
     * @param width
     * @return 
     */
    public static int pixelsToByte(int pixel, int width){
        // Rounded up to even so the offset falls on a 2-byte frame; e.g. 3 bytes per pixel and
        // pixel 5 give 15, then 16.
        int result = pixel * (width / Configuration.DisplayWave.WIDTH);
        if (result % 2 != 0){
            result++;
        }
        return result;
    } 
    
    /**
     * Convert bytes to pixels
     * @param bytes
     * @param width
     * @return 
     */
    public static int byteToPixels(long bytes, long width){
        int pixel = (int) (width / Configuration.DisplayWave.WIDTH);
        // A width below WIDTH gives 0 bytes per pixel; return 0 instead of dividing by it.
        if (pixel > 0){
            return (int) (bytes / pixel);
        }
        return 0;
    }
    public static int byteToPixels(int bytes, int width){
        return byteToPixels((long)bytes, (long)width);
    }
    
    
    /**
     * Convert sample frame to pixels
     * @param sample
     * @param width
     * @return 
     */
    public static int frameToPixel(long sample, long width){
        return byteToPixels(sample * 2, width);
    }
    
    /**
     * Convert pixels to sample frame
     * @param pixel
     * @param width
     * @return 
     */
    public static int pixelToFrame(int pixel, int width){
        return pixelsToByte(pixel, width) / 2;
    }
    
    
}
