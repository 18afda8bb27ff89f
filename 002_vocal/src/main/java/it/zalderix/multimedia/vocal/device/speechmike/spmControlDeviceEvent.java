package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.ComEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * SpeechMike control device events.
 */
public enum spmControlDeviceEvent implements ComEnum {
    /// value 0x00000000*/
    spmNoEvent(0),
    /// value 0x00000001*/
    spmCmdError(1),
    /// value 0x00000002*/
    spmStopPressed(2),
    /// value 0x00000003*/
    spmStopReleased(3),
    /// value 0x00000004*/
    spmPlayPressed(4),
    /// value 0x00000005*/
    spmPlayReleased(5),
    /// value 0x00000006*/
    spmRecordPressed(6),
    /// value 0x00000007*/
    spmRecordReleased(7),
    /// value 0x00000008*/
    spmInsertPressed(8),
    /// value 0x00000009*/
    spmInsertReleased(9),
    /// value 0x0000000A*/
    spmEOLPressed(10),
    /// value 0x0000000B*/
    spmEOLReleased(11),
    /// value 0x0000000C*/
    spmFastRewindPressed(12),
    /// value 0x0000000D*/
    spmFastRewindReleased(13),
    /// value 0x0000000E*/
    spmFastForwardPressed(14),
    /// value 0x0000000F*/
    spmFastForwardReleased(15),
    /// value 0x00000010*/
    spmPriorityPressed(16),
    /// value 0x00000011*/
    spmPriorityReleased(17),
    /// value 0x00000012*/
    spmCommandPressed(18),
    /// value 0x00000013*/
    spmCommandReleased(19),
    /// value 0x00000014*/
    spmPlayStopTogglePressed(20),
    /// value 0x00000015*/
    spmPlayStopToggleReleased(21),
    /// value 0x00000016*/
    spmTriggerPressed(22),
    /// value 0x00000017*/
    spmTriggerReleased(23),
    /// value 0x0000002A*/
    spmInstructionPressed(42),
    /// value 0x0000002B*/
    spmInstructionReleased(43),
    /// value 0x0000002C*/
    spmFunction1Pressed(44),
    /// value 0x0000002D*/
    spmFunction1Released(45),
    /// value 0x0000002E*/
    spmFunction2Pressed(46),
    /// value 0x0000002F*/
    spmFunction2Released(47),
    /// value 0x00000030*/
    spmFunction3Pressed(48),
    /// value 0x00000031*/
    spmFunction3Released(49),
    /// value 0x00000032*/
    spmFunction4Pressed(50),
    /// value 0x00000033*/
    spmFunction4Released(51),
    /// value 0x00000022*/
    spmMenuUpPressed(34),
    /// value 0x00000023*/
    spmMenuUpReleased(35),
    /// value 0x00000024*/
    spmMenuDownPressed(36),
    /// value 0x00000025*/
    spmMenuDownReleased(37),
    /// value 0x00000026*/
    spmMenuPressed(38),
    /// value 0x00000027*/
    spmMenuReleased(39),
    /// value 0x00000034*/
    spmSmart1Pressed(52),
    /// value 0x00000035*/
    spmSmart1Released(53),
    /// value 0x00000036*/
    spmSmart2Pressed(54),
    /// value 0x00000037*/
    spmSmart2Released(55),
    /// value 0x00000038*/
    spmProgrammable1Pressed(56),
    /// value 0x00000039*/
    spmProgrammable1Released(57);
    /**
     * The COM-side code of each constant. Declaration order is not numeric order (the Menu codes
     * 34–39 follow the Function codes 44–51), so ordinal() never stands in for this value.
     */
    private final int value;

    /**
     * Reverse lookup from code to constant, filled once by the static block below. All codes are
     * distinct, so no entry overwrites another.
     */
    private static Map<Integer, spmControlDeviceEvent> mapValues = new HashMap<Integer, spmControlDeviceEvent>();

    private spmControlDeviceEvent(
            final int value) {
        this.value = value;
    }

    /**
     * com4j marshals this enum by this value, not by its ordinal.
     */
    public int comEnumValue() {
        return this.value;
    }

    /**
     * Returns null for any code without a constant, such as the gaps 24–33 and 40–41, so callers
     * must handle null.
     */
    public static spmControlDeviceEvent getEvent(final int key) {
        return mapValues.get(key);
    }

    static {
        // This runs after every constant is built, so values() is complete. The map field is
        // declared above this block, so it is already set here. The constructor could not fill it,
        // because the map is still null while the constants are being built.
        for (final spmControlDeviceEvent type : spmControlDeviceEvent.values()) {
            mapValues.put(type.value, type);
        }
    }

}
