/*
 * Names two firmware device families with codes 4 and 5, the numbers spmDeviceID uses for its Air
 * and SpeechMike3 groups.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.ComEnum;

/**
 * <p>
 * Java class for spmFirmwareDeviceType.
 */
public enum spmFirmwareDeviceType implements ComEnum {
    spmSpeechMikeAir(4),
    spmSpeechMike3(5);
    private final int value;

    spmFirmwareDeviceType(int v) {
        value = v;
    }

    public int comEnumValue() {
        return value;
    }

}
