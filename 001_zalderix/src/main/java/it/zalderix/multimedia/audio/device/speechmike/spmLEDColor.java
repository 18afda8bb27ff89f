package it.zalderix.multimedia.audio.device.speechmike;

/**
 * <p>
 * Java class for spmLEDColor.
 */
public enum spmLEDColor {
    /**
     * Sent by ordinal: Green 0, Red 1, Blue 2; do not reorder.
     */
    spmLEDGreen,
    spmLEDRed,
    spmLEDBlue;

}
