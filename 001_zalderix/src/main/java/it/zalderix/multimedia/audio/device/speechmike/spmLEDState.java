/*
 * Gives LED states codes 0 to 3 in order, plus spmAllLEDsOff at 101, which breaks the pattern of
 * code equal to ordinal.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.ComEnum;

/**
 * <p>
 * Java class for spmLEDState.
 */
public enum spmLEDState implements ComEnum {
    spmLEDOff(0),
    spmLEDBlinkSlow(1),
    spmLEDBlinkFast(2),
    spmLEDOn(3),
    spmAllLEDsOff(101);
    private final int value;

    spmLEDState(int v) {
        value = v;
    }

    public int comEnumValue() {
        return value;
    }

}
