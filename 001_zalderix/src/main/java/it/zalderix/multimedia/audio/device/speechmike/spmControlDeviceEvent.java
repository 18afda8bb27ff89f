/*
 * Lists button messages with explicit COM values, not ordinals, through ComEnum. A static map
 * supports lookup from an int back to a constant. SpeechMike keys its button map by
 * comEnumValue(), so a configuration key must be one of these values, such as 0xa (10) for
 * spmEOLPressed.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.ComEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * SpeechMike Button Events
 * 
 */
public enum spmControlDeviceEvent implements ComEnum
{
	/**
	 * Each pressed value is even and its released value is one higher. The values are not
	 * contiguous: 0x18 to 0x21 are absent, and 0x2A to 0x33 are listed before 0x22, so ordinal()
	 * differs from comEnumValue().
	 */
	spmNoEvent(0x0), spmCmdError(0x1), spmStopPressed(0x2), spmStopReleased(0x3), spmPlayPressed(0x4), spmPlayReleased(0x5), spmRecordPressed(
			0x6), spmRecordReleased(0x7), spmInsertPressed(0x8), spmInsertReleased(0x9), spmEOLPressed(0xa), spmEOLReleased(0xb), spmFastRewindPressed(
			0xc), spmFastRewindReleased(0xd), spmFastForwardPressed(0xe), spmFastForwardReleased(0xf), spmPriorityPressed(0x10), spmPriorityReleased(
			0x11), spmCommandPressed(0x12), spmCommandReleased(0x13), spmPlayStopTogglePressed(0x14), spmPlayStopToggleReleased(0x15), spmTriggerPressed(
			0x16), spmTriggerReleased(0x17), spmInstructionPressed(0x2A), spmInstructionReleased(0x2B), spmFunction1Pressed(0x2C), spmFunction1Released(
			0x2D), spmFunction2Pressed(0x2E), spmFunction2Released(0x2F), spmFunction3Pressed(0x30), spmFunction3Released(0x31), spmFunction4Pressed(
			0x32), spmFunction4Released(0x33), spmMenuUpPressed(0x22), spmMenuUpReleased(0x23), spmMenuDownPressed(0x24), spmMenuDownReleased(0x25), spmMenuPressed(
			0x26), spmMenuReleased(0x27), spmSmart1Pressed(0x34), spmSmart1Released(0x35), spmSmart2Pressed(0x36), spmSmart2Released(0x37), spmProgrammable1Pressed(
			0x38), spmProgrammable1Released(0x39);
			

	private spmControlDeviceEvent(int value)
	{
		this.value = value;
	}

	public int comEnumValue()
	{
		return this.value;
	}

	private final int value;

	/**
	 * Filled once in the static block after all constants exist. Since no two constants share a
	 * value, each key is unique.
	 */
	private static Map<Integer, spmControlDeviceEvent> mapValues = new HashMap<Integer,spmControlDeviceEvent>();
	static
	{
		for (spmControlDeviceEvent e : values()) {
			mapValues.put(Integer.valueOf(e.comEnumValue()),e);
		}
	}

	/**
	 * For example, 0x2C returns spmFunction1Pressed. Any value not listed, such as 0x18, returns
	 * null.
	 */
	public static spmControlDeviceEvent getEvent(int value) {
		return mapValues.get(value);
	}
}
