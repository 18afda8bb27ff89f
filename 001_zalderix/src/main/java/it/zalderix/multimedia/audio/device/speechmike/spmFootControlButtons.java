/*
 * Names the four foot control buttons with codes 1 to 4; no button has code 0, so each COM value
 * is its ordinal plus one.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.ComEnum;

/**
 * <p>
 * Java class for spmFootControlButtons.
 */
public enum spmFootControlButtons implements ComEnum {
    spmFootControlButtonLeft(1),
    spmFootControlButtonRight(2),
    spmFootControlButtonMiddle(3),
    spmFootControlButtonCenter(4);
    private final int value;

    spmFootControlButtons(int v) {
        value = v;
    }

    public int comEnumValue() {
        return value;
    }

}
