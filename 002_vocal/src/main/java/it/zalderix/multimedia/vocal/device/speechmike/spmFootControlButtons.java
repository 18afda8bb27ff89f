/*
 * Lists foot control buttons sent by comEnumValue. The values run from 1 to 4 in declaration
 * order, so each value is its ordinal plus one.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.ComEnum;

/**
 * Footcontrol buttons.
 */
public enum spmFootControlButtons implements ComEnum {
    spmFootControlButtonLeft(0x00000001),
    spmFootControlButtonRight(0x00000002),
    spmFootControlButtonMiddle(0x00000003),
    spmFootControlButtonCenter(0x00000004);
    private final int value;

    private spmFootControlButtons(
            final int value) {
        this.value = value;
    }

    public int comEnumValue() {
        return this.value;
    }
}
