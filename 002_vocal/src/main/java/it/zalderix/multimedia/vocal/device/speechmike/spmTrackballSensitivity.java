/*
 * Lists trackball speeds sent by comEnumValue. The values run against declaration order, from
 * Normal 3 down to Slow3 0, so ordinal and value never match.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.ComEnum;

/**
 * Trackball sensitivity settings.
 */
public enum spmTrackballSensitivity implements ComEnum {
    spmSensitivityNormal(0x00000003),
    spmSensitivitySlow1(0x00000002),
    spmSensitivitySlow2(0x00000001),
    spmSensitivitySlow3(0x00000000);
    private final int value;

    private spmTrackballSensitivity(
            final int value) {
        this.value = value;
    }

    public int comEnumValue() {
        return this.value;
    }
}
