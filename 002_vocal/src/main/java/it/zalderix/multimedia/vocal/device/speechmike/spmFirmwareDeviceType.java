/*
 * Names the two device families for firmware. Their values, 4 and 5, are the same as
 * spmAllSpeechMikeAirDevices and spmAllSpeechMike3Devices.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.ComEnum;

/**
 * Firmware device type.
 */
public enum spmFirmwareDeviceType implements ComEnum {
    spmSpeechMikeAir(0x00000004),
    spmSpeechMike3(0x00000005);
    private final int value;

    private spmFirmwareDeviceType(
            final int value) {
        this.value = value;
    }

    public int comEnumValue() {
        return this.value;
    }
}
