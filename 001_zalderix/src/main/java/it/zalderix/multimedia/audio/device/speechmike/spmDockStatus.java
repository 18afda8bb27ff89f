package it.zalderix.multimedia.audio.device.speechmike;

/**
 * <p>
 * Java class for spmDockStatus.
 */
public enum spmDockStatus {
    /**
     * Without ComEnum, com4j sends the ordinal: Undocked 0, Docked 1.
     */
    spmDockStatusUndocked,
    spmDockStatusDocked;

}
