/*
 * Mapped by ordinal, so the order is significant: green 0, red 1, blue 2.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

/**
 * LED colors.
 */
public enum spmLEDColor {
    spmLEDGreen,
    spmLEDRed,
    spmLEDBlue
}
