/*
 * Lists LED states sent by comEnumValue. Off through On use 0 to 3, and spmAllLEDsOff uses 0x65,
 * outside that range.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.ComEnum;

/**
 * LED states.
 */
public enum spmLEDState implements ComEnum {
    spmLEDOff(0x0000),
    spmLEDBlinkSlow(0x0001),
    spmLEDBlinkFast(0x0002),
    spmLEDOn(0x0003),
    spmAllLEDsOff(0x0065);
    private final int value;

    private spmLEDState(
            final int value) {
        this.value = value;
    }

    public int comEnumValue() {
        return this.value;
    }
}
