/*
 * Has no ComEnum, so com4j maps it by ordinal: Write is 0 and Corrupt is 1.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

/**
 * Firmware transfer errors.
 */
public enum spmFirmwareTransferError {
    spmFirmwareTransferErrorWrite,
    spmFirmwareTransferErrorCorrupt
}
