package it.zalderix.multimedia.audio.device.speechmike;

/**
 * <p>
 * Java class for spmFirmwareTransferError.
 */
public enum spmFirmwareTransferError {

    /**
     * Sent by ordinal, so Write is 0 and Corrupt 1; keep this order.
     */
    spmFirmwareTransferErrorWrite,
    spmFirmwareTransferErrorCorrupt;

}
