/*
 * Names the display states sent to a device, numbered 1 to 13 in declaration order with no state
 * at 0, so comEnumValue always equals ordinal plus one.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.ComEnum;

/**
 * <p>
 * Java class for spmDisplayState.
 */
public enum spmDisplayState implements ComEnum {
    spmDisplayStateStop(1),
    spmDisplayStatePlay(2),
    spmDisplayStateFastForward(3),
    spmDisplayStateFastRewind(4),
    spmDisplayStateVorStop(5),
    spmDisplayStateRecordInsert(6),
    spmDisplayStateRecordOverwrite(7),
    spmDisplayStateRecordStandbyInsert(8),
    spmDisplayStateRecordStandbyOverwrite(9),
    spmDisplayStateCommand(10),
    spmDisplayStateRecordStandbyCommand(11),
    spmDisplayStateInstruction(12),
    spmDisplayStateIdentifyDevice(13);
    private final int value;

    spmDisplayState(int v) {
        value = v;
    }

    /**
     * COM receives this number, not the ordinal.
     */
    public int comEnumValue() {
        return value;
    }

}
