/*
 * Lists device identifiers passed to the SpeechMike COM interface. com4j sends each constant as
 * its comEnumValue, not its ordinal. There are two kinds of value: small selectors (0 to 5, 0x47
 * and 0x48) named for groups of devices, and wide 32-bit codes named for single models. Unlike
 * spmControlDeviceEvent, there is no lookup from int to constant, so code that holds a raw id must
 * scan values().
 */
package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.ComEnum;

/**
 * SpeechMike device identifiers.
 */
public enum spmDeviceID implements ComEnum {
    spmAllDevices(0x00000000),
    spmAllDpmDevices(0x00000001),
    spmAllSpeechMike2Devices(0x00000002),
    spmAllFootControlDevices(0x00000003),
    spmAllSpeechMikeAirDevices(0x00000004),
    spmAllSpeechMike3Devices(0x00000005),
    spmSpeechMikeLFH6274(0x25120911),
    spmSpeechMikeLFH6284(0x18830911),
    spmFootControlLFH6212(0x18440911),
    spmFootControlLFH6220(0x184C0911),
    spmFootControlVEC(0x00FF05F3),
    spmFootControlDVI(0x00FE05F3),
    spmSpeechMikeClassicLFH6264(0x18780911),
    spmSpeechMikeClassicLFH6264_52(0x18790911),
    spmSpeechMikeClassicLFH6294(0x18960911),
    spmSpeechMikeClassicLFH6294_52(0x18970911),
    spmSpeechMike2LFH5260(0x148C0911),
    spmSpeechMike2LFH5262(0x148E0911),
    spmSpeechMike2LFH5270(0x14960911),
    spmSpeechMike2LFH5272(0x14980911),
    spmSpeechMike2LFH5274(0x149A0911),
    spmSpeechMike2LFH5276(0x149C0911),
    spmSpeechMike2LFH5280(0x14A00911),
    spmSpeechMike2LFH5282(0x14A20911),
    spmSpeechMike2LFH5284(0x14A40911),
    spmFootControlLFH2330(0x091A0911),
    spmSpeechMikeLFH6170_LFH0210(0x00010000),
    spmSpeechMikeLFH6173_LFH6174(0x00020000),
    spmSpeechMikeLFH6164(0x04000000),
    spmSpeechMikeLFH6164_52(0x08000000),
    spmAllSpeechMikeSerial(0x00000047),
    spmAllFootControlSerial(0x00000048),
    spmSpeechMikeAir3020(0x0BCC0911),
    spmSpeechMikeAir3010(0x0BC20911),
    spmSpeechMikeAir3000(0x0BB80911),
    spmSpeechMikeIII3300(0x0CE40911),
    spmSpeechMikeIII3310(0x0CEE0911),
    spmSpeechMikeIII3320(0x0CF80911),
    spmSpeechMikeIII3200(0x0C800911),
    spmSpeechMikeIII3210(0x0C8A0911),
    spmSpeechMikeIII3220(0x0C940911),
    spmSpeechMikeIII3100(0x0C1C0911),
    spmSpeechMikeIII3110(0x0C260911);
    /**
     * Every value in this enum is distinct, so scanning values() for a given int finds at most one
     * constant.
     */
    private final int value;

    private spmDeviceID(
            final int value) {
        this.value = value;
    }

    public int comEnumValue() {
        return this.value;
    }
}
