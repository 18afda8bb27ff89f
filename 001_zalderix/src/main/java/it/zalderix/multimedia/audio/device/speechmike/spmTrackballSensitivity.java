/*
 * Orders sensitivity from normal to slowest while the codes count down from 3 to 0, so
 * comEnumValue equals 3 minus the ordinal.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.ComEnum;

/**
 * <p>
 * Java class for spmTrackballSensitivity.
 */
public enum spmTrackballSensitivity implements ComEnum {
    spmSensitivityNormal(3),
    spmSensitivitySlow1(2),
    spmSensitivitySlow2(1),
    spmSensitivitySlow3(0);
    private final int value;

    spmTrackballSensitivity(int v) {
        value = v;
    }

    public int comEnumValue() {
        return value;
    }

}
