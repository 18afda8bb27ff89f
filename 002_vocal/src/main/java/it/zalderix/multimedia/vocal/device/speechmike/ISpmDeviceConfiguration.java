package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.VTID;

/**
 * Available after opening the connection to a device. This object represents the actual device settings, enabling the user to change
 * and upload them to the connected device
 */
@IID("{4EF5A22A-BEEB-406C-ACD2-3E10D7D63B55}")
public interface ISpmDeviceConfiguration extends Com4jObject {
	/**
	 *  Trackball mode (if supported by the device)
	 */
	@DISPID(1)
	@VTID(7)
	boolean trackball();

	/**
	 *  Trackball mode (if supported by the device)
	 */
	@DISPID(1)
	@VTID(8)
	void trackball(
			boolean rhs);

	/**
	 *  Switch click mode (if supported by the device)
	 */
	@DISPID(2)
	@VTID(9)
	boolean switchClicks();

	/**
	 *  Switch click mode (if supported by the device)
	 */
	@DISPID(2)
	@VTID(10)
	void switchClicks(
			boolean rhs);

	/**
	 *  Scroll wheel mode (if supported by the device)
	 */
	@DISPID(3)
	@VTID(11)
	boolean scrollWheel();

	/**
	 *  Scroll wheel mode (if supported by the device)
	 */
	@DISPID(3)
	@VTID(12)
	void scrollWheel(
			boolean rhs);

	/**
	 *  Scroll wheel volume mode (if supported by the device)
	 */
	@DISPID(4)
	@VTID(13)
	boolean scrollWheelVolume();

	/**
	 *  Scroll wheel volume mode (if supported by the device)
	 */
	@DISPID(4)
	@VTID(14)
	void scrollWheelVolume(
			boolean rhs);

	/**
	 *  All buttons lock (if supported by the device)
	 */
	@DISPID(5)
	@VTID(15)
	boolean lock();

	/**
	 *  All buttons lock (if supported by the device)
	 */
	@DISPID(5)
	@VTID(16)
	void lock(
			boolean rhs);

	/**
	 *  If the device sends a barcode event if connected
	 */
	@DISPID(6)
	@VTID(17)
	spmBarcodeMode barcodeMode();

	/**
	 *  If the device sends a barcode event if connected
	 */
	@DISPID(6)
	@VTID(18)
	void barcodeMode(
			spmBarcodeMode rhs);

	/**
	 *  Low power Mode. Set to true if the device does not consume much power
	 */
	@DISPID(7)
	@VTID(19)
	boolean lowPowerMode();

	/**
	 *  Low power Mode. Set to true if the device does not consume much power
	 */
	@DISPID(7)
	@VTID(20)
	void lowPowerMode(
			boolean rhs);

	/**
	 *  Possible sensitivity levels: 
	 */
	@DISPID(8)
	@VTID(21)
	spmTrackballSensitivity trackballSensitivity();

	/**
	 *  Possible sensitivity levels: 
	 */
	@DISPID(8)
	@VTID(22)
	void trackballSensitivity(
			spmTrackballSensitivity rhs);

	/**
	 *  Upload mode settings to the connected device
	 */
	@DISPID(9)
	@VTID(23)
	void uploadConfiguration();

	/**
	 *  Enable or disable haptic feedback. Set to true to enable, set to false to disable.
	 */
	@DISPID(10)
	@VTID(24)
	boolean haptical();

	/**
	 *  Enable or disable haptic feedback. Set to true to enable, set to false to disable.
	 */
	@DISPID(10)
	@VTID(25)
	void haptical(
			boolean rhs);

	/**
	 *  Time to switch from stand mode to shirt mode in seconds. Only available with SpeechMike PremiumAir. Value range: 10 to 300
	 */
	@DISPID(11)
	@VTID(26)
	int pickAndDropTime();

	/**
	 *  Time to switch from stand mode to shirt mode in seconds. Only available with SpeechMike PremiumAir. Value range: 10 to 300
	 */
	@DISPID(11)
	@VTID(27)
	void pickAndDropTime(
			int rhs);

	/**
	 *  Time to switch to sleep mode in minutes. Only available with SpeechMike PremiumAir. Value range: 1 to 60
	 */
	@DISPID(12)
	@VTID(28)
	int sleepModeTime();

	/**
	 *  Time to switch to sleep mode in minutes. Only available with SpeechMike PremiumAir. Value range: 1 to 60
	 */
	@DISPID(12)
	@VTID(29)
	void sleepModeTime(
			int rhs);

	/**
	 *  Time to switch off the device in minutes. Only available with SpeechMike PremiumAir. Value range: 60 to 1440 
	 */
	@DISPID(13)
	@VTID(30)
	int switchOffTime();

	/**
	 *  Time to switch off the device in minutes. Only available with SpeechMike PremiumAir. Value range: 60 to 1440 
	 */
	@DISPID(13)
	@VTID(31)
	void switchOffTime(
			int rhs);

	/**
	 *  Use accelerator to activate trackball. Set to true to enable, set to false to disable. Only available with SpeechMike PremiumAir.
	 */
	@DISPID(14)
	@VTID(32)
	boolean dynamicTrackball();

	/**
	 *  Use accelerator to activate trackball. Set to true to enable, set to false to disable. Only available with SpeechMike PremiumAir.
	 */
	@DISPID(14)
	@VTID(33)
	void dynamicTrackball(
			boolean rhs);

	/**
	 *  Enable or disable acoustical warning. Set to true to enable, set to false to disable. Only available with SpeechMike PremiumAir.
	 */
	@DISPID(15)
	@VTID(34)
	boolean acousticalWarning();

	/**
	 *  Enable or disable acoustical warning. Set to true to enable, set to false to disable. Only available with SpeechMike PremiumAir.
	 */
	@DISPID(15)
	@VTID(35)
	void acousticalWarning(
			boolean rhs);

	/**
	 *  Set gap detection mode. Only available with SpeechMike PremiumAir.
	 */
	@DISPID(16)
	@VTID(36)
	spmGapDetection gapDetectionMode();

	/**
	 *  Set gap detection mode. Only available with SpeechMike PremiumAir.
	 */
	@DISPID(16)
	@VTID(37)
	void gapDetectionMode(
			spmGapDetection rhs);

	/**
	 *  Time to disconnect when out of range in seconds. Only available with SpeechMike PremiumAir. Value range: 5 to 30
	 */
	@DISPID(17)
	@VTID(38)
	int oorDisconnectTimeout();

	/**
	 *  Time to disconnect when out of range in seconds. Only available with SpeechMike PremiumAir. Value range: 5 to 30
	 */
	@DISPID(17)
	@VTID(39)
	void oorDisconnectTimeout(
			int rhs);

	/**
	 *  Enable or disable gap detection. Set to true to enable, set to false to disable. Only available with SpeechMike PremiumAir.
	 */
	@DISPID(18)
	@VTID(40)
	boolean gapDetection();

	/**
	 *  Enable or disable gap detection. Set to true to enable, set to false to disable. Only available with SpeechMike PremiumAir.
	 */
	@DISPID(18)
	@VTID(41)
	void gapDetection(
			boolean rhs);
};
