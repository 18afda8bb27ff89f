package it.zalderix.multimedia.audio.device.speechmike;

/**
 * <p>
 * Java class for spmGapDetection.
 */
public enum spmGapDetection {
    /**
     * Sent by ordinal: Disabled 0, 2ms 1, 100ms 2; order is significant.
     */
    spmGapDetectionDisabled,
    spmGapDetection2ms,
    spmGapDetection100ms;

}
