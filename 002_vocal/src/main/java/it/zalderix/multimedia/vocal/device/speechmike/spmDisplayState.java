/*
 * Lists display states that com4j sends by comEnumValue. The values run from 1 to 13 and none is
 * zero.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.ComEnum;

/**
 * Display states.
 */
public enum spmDisplayState implements ComEnum {
    spmDisplayStateStop(0x0001),
    spmDisplayStatePlay(0x0002),
    spmDisplayStateFastForward(0x0003),
    spmDisplayStateFastRewind(0x0004),
    spmDisplayStateVorStop(0x0005),
    spmDisplayStateRecordInsert(0x0006),
    spmDisplayStateRecordOverwrite(0x0007),
    spmDisplayStateRecordStandbyInsert(0x0008),
    spmDisplayStateRecordStandbyOverwrite(0x0009),
    spmDisplayStateCommand(0x000A),
    spmDisplayStateRecordStandbyCommand(0x000B),
    spmDisplayStateInstruction(0x000C),
    spmDisplayStateIdentifyDevice(0x000D);
    /**
     * Each constant fixes its own code, so reordering the constants does not change what com4j
     * sends.
     */
    private final int value;

    private spmDisplayState(
            final int value) {
        this.value = value;
    }

    public int comEnumValue() {
        return this.value;
    }

}
