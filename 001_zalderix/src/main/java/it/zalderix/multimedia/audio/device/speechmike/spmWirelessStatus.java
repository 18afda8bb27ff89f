package it.zalderix.multimedia.audio.device.speechmike;

/**
 * <p>
 * Java class for spmWirelessStatus.
 */
public enum spmWirelessStatus {
    /**
     * Sent by ordinal: InRange 0, OutOfRange 1; keep this order.
     */
    spmWirelessStatusInRange,
    spmWirelessStatusOutOfRange;

}
