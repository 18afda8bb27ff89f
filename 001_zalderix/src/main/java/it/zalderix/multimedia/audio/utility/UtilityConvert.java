package it.zalderix.multimedia.audio.utility;

import it.zalderix.multimedia.audio.Configuration;

public class UtilityConvert {
    
    /**
     * Convert pixels to bytes
     * @param pixel
     * @param sizeStream
     * @return 
     */
    public static int pixelsToByte(int pixel, int sizeStream){
        // Rounded up to even so the offset falls on a 2-byte frame; e.g. 3 bytes per pixel and
        // pixel 5 give 15, then 16.
        int result = pixel * (sizeStream / Configuration.DisplayWave.WIDTH);
        if (result % 2 != 0){
            result++;
        }
        return result;
    } 
    
    /**
     * Convert bytes to pixels
     * @param bytes
     * @param sizeStream
     * @return 
     */
    public static int byteToPixels(long bytes, long sizeStream){
        int bytesPerPixel = (int) (sizeStream / Configuration.DisplayWave.WIDTH);
        // A sizeStream below WIDTH gives 0 bytes per pixel; return 0 instead of dividing by it.
        if (bytesPerPixel > 0){
            return (int) (bytes / bytesPerPixel);
        }
        return 0;
    }
    public static int byteToPixels(int bytes, int sizeStream){
        return byteToPixels((long)bytes, (long)sizeStream);
    }
    
    
    /**
     * Convert sample frame to pixels
     * @param sample
     * @param sizeStream
     * @return 
     */
    public static int frameToPixel(long sample, long sizeStream){
        return byteToPixels(sample * 2, sizeStream);
    }
    
    /**
     * Convert pixels to sample frame
     * @param pixel
     * @param sizeStream
     * @return 
     */
    public static int pixelToFrame(int pixel, int sizeStream){
        return pixelsToByte(pixel, sizeStream) / 2;
    }
    
    
}
