package it.zalderix.multimedia.vocal.device.speechmike;

/**
 * SpeechMike Air wireless status.
 */
public enum spmWirelessStatus {
    /**
     * No ComEnum, so com4j marshals by ordinal: InRange 0, OutOfRange 1. Keep this order.
     */
    spmWirelessStatusInRange,
    spmWirelessStatusOutOfRange
}
