/*
 * Has no ComEnum, so com4j maps it by ordinal: Disabled 0, 2ms 1, 100ms 2.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

/**
 * Gap Detection modes.
 */
public enum spmGapDetection {
    spmGapDetectionDisabled,
    spmGapDetection2ms,
    spmGapDetection100ms
}
