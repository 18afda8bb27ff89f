package it.zalderix.multimedia.vocal.device.speechmike;

/**
 * SpeechMike Air dock status.
 */
public enum spmDockStatus {
    /**
     * This enum does not implement ComEnum, so com4j maps it by ordinal: Undocked 0, Docked 1.
     * Keep this order.
     */
    spmDockStatusUndocked,
    spmDockStatusDocked
}
