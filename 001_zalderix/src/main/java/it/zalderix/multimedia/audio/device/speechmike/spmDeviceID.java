/*
 * Lists the device IDs handed to COM as fixed int codes, which comEnumValue returns in place of
 * the ordinal position.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.ComEnum;

/**
 * <p>
 * Java class for spmDeviceID.
 */
public enum spmDeviceID implements ComEnum {
    /**
     * Values 0 to 5 select groups of devices rather than one model; the specific models below use
     * much larger codes.
     */
    spmAllDevices(0),
    spmAllDpmDevices(1),
    spmAllSpeechMike2Devices(2),
    spmAllFootControlDevices(3),
    spmAllSpeechMikeAirDevices(4),
    spmAllSpeechMike3Devices(5),
    spmSpeechMikeLFH6274(621938961),
    spmSpeechMikeLFH6284(411240721),
    spmFootControlLFH6212(407111953),
    spmFootControlLFH6220(407636241),
    spmFootControlVEC(16713203),
    spmFootControlDVI(16647667),
    spmSpeechMikeClassicLFH6264(410519825),
    spmSpeechMikeClassicLFH6264_52(410585361),
    spmSpeechMikeClassicLFH6294(412485905),
    spmSpeechMikeClassicLFH6294_52(412551441),
    spmSpeechMike2LFH5260(344721681),
    spmSpeechMike2LFH5262(344852753),
    spmSpeechMike2LFH5270(345377041),
    spmSpeechMike2LFH5272(345508113),
    spmSpeechMike2LFH5274(345639185),
    spmSpeechMike2LFH5276(345770257),
    spmSpeechMike2LFH5280(346032401),
    spmSpeechMike2LFH5282(346163473),
    spmSpeechMike2LFH5284(346294545),
    spmFootControlLFH2330(152701201),
    /**
     * These four codes are powers of two built by multiplication: 0x10000 is 65536, 65536 * 2 is
     * 131072, 65536 * 4 * 256 is 67108864 and twice that is 134217728.
     */
    spmSpeechMikeLFH6170_LFH0210(0x10000),
    spmSpeechMikeLFH6173_LFH6174(65536 * 2),
    spmSpeechMikeLFH6164(65536 * 4 * 256),
    spmSpeechMikeLFH6164_52(65536 * 4 * 256 * 2),
    /**
     * The serial groups use 0x47 and 0x48, that is 71 and 72, beside the 0 to 5 group codes.
     */
    spmAllSpeechMikeSerial(0x47),
    spmAllFootControlSerial(0x48),
    spmSpeechMikeAir3020(197921041),
    spmSpeechMikeAir3010(197265681),
    spmSpeechMikeAir3000(196610321),
    spmSpeechMikeIII3300(216271121),
    spmSpeechMikeIII3310(216926481),
    spmSpeechMikeIII3320(217581841),
    spmSpeechMikeIII3200(209717521),
    spmSpeechMikeIII3210(210372881),
    spmSpeechMikeIII3220(211028241),
    spmSpeechMikeIII3100(203163921),
    spmSpeechMikeIII3110(203819281);
    private final int value;

    spmDeviceID(int v) {
        value = v;
    }

    public int comEnumValue() {
        return value;
    }

}
