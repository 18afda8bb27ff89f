package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.MarshalAs;
import com4j.NativeType;
import com4j.VTID;

/**
 * The Control Object is the starting point for using Nuance SpeechMike Components.
 */
@IID("{D153FC68-6086-4AC4-BB4D-B2E042988A41}")
public interface ISpeechMikeControl extends Com4jObject {
	/**
	 *  Initialize the control.
	 * @param initFramework  0 means initialize as MTA (COINIT_MULTITHREADED), != 0 means initialize as STA (COINIT_APARTMENTTHREADED)
	 */
	@DISPID(1)
	@VTID(7)
	void initialize(
			boolean initFramework);

	/**
	 *  Deinitialize the control.
	 */
	@DISPID(2)
	@VTID(8)
	void deinitialize();

	/**
	 *  Activate the control.
	 */
	@DISPID(3)
	@VTID(9)
	void activate();

	/**
	 *  Deactivate the control.
	 */
	@DISPID(4)
	@VTID(10)
	void deactivate();

	/**
	 *  Assign an event to a device button.
	 * @param deviceId The device instance id of the device.
	 * @param button The button that is assigned.
	 * @param event The event that is assigned.
	 */
	@DISPID(5)
	@VTID(11)
	void setButtonEvent(
			int deviceId,
			spmSpeechMikeButtons button,
			spmConfigurationEvents event);

	/**
	 *  Return the event that is assigned to a device button.
	 * @param deviceId The device instance id of the device.
	 * @param button The button that is queried.
	 */
	@DISPID(6)
	@VTID(12)
	spmConfigurationEvents getButtonEvent(
			int deviceId,
			spmSpeechMikeButtons button);

	/**
	 *  Enable/disable special handling of barcode triggering with defined buttons on the device.
	 * @param deviceId The device instance id of the device.
	 * @param button The particular button that is used for triggering.
	 * @param enabled true enables special handling, false disables it
	 */
	@DISPID(7)
	@VTID(13)
	void setBarcodeTriggerButton(
			int deviceId,
			spmSpeechMikeButtons button,
			boolean enabled);

	/**
	 *  Return special barcode triggering state of defined buttons on the device.
	 * @param deviceId The device instance id of the device.
	 * @param button The particular button that is used for triggering.
	 */
	@DISPID(8)
	@VTID(14)
	boolean getBarcodeTriggerButton(
			int deviceId,
			spmSpeechMikeButtons button);

	/**
	 *  Set the defined foot button (pedal button) to generate a specific stop mesage.
	 * @param button  The button that is configured
	 * @param message  The message that is sent if the button is pressed
	 */
	@DISPID(9)
	@VTID(15)
	void setFootControlButtonMessage(
			spmFootControlButtons button,
			spmControlDeviceEvent message);

	/**
	 *  Return the message that is generated if the defined foot button is pressed.
	 * @param button  The button that is queried
	 */
	@DISPID(10)
	@VTID(16)
	spmControlDeviceEvent getFootControlButtonMessage(
			spmFootControlButtons button);

	/**
	 *  Set status of device LEDs.
	 * @param deviceId The device instance id of the device.
	 * @param ledIndex The attached LED of the device. The index of the LED can be queried from the capabilities.
	 * @param LEDColor The desired color of the LED.
	 * @param LEDState The desired state of the LED.
	 */
	@DISPID(11)
	@VTID(17)
	void setLED(
			int deviceId,
			int ledIndex,
			spmLEDColor LEDColor,
			spmLEDState LEDState);

	/**
	 *  Switch the display of the device.
	 * @param deviceId The device instance id of the device.
	 * @param displayState The new state of the display.
	 */
	@DISPID(12)
	@VTID(18)
	void displayState(
			int deviceId,
			spmDisplayState displayState);

	/**
	 *  Return number of connected devices of a certain typ.
	 * @param deviceType  See the devicetype enum for possible values.
	 */
	@DISPID(13)
	@VTID(19)
	int numberOfDevices(
			int deviceType);

	/**
	 *  Return state of trackball and scroll wheel input simulation.
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(14)
	@VTID(20)
	boolean trackball(
			int deviceId);

	/**
	 *  Return state of trackball and scroll wheel input simulation.
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(14)
	@VTID(21)
	void trackball(
			int deviceId,
			boolean rhs);

	/**
	 *  Enable/disable touch input simulation of the device. Possible value: true/false
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(15)
	@VTID(22)
	boolean switchClicks(
			int deviceId);

	/**
	 *  Enable/disable touch input simulation of the device. Possible value: true/false
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(15)
	@VTID(23)
	void switchClicks(
			int deviceId,
			boolean rhs);

	/**
	 *  Enable/disable scroll wheel input simulation. Possible value: true/false
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(16)
	@VTID(24)
	boolean scrollWheel(
			int deviceId);

	/**
	 *  Enable/disable scroll wheel input simulation. Possible value: true/false
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(16)
	@VTID(25)
	void scrollWheel(
			int deviceId,
			boolean rhs);

	/**
	 *  Not Available
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(17)
	@VTID(26)
	boolean scrollWheelVolume(
			int deviceId);

	/**
	 *  Not Available
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(17)
	@VTID(27)
	void scrollWheelVolume(
			int deviceId,
			boolean rhs);

	/**
	 *  Enable/disable all button input simulations of the device. Possible value: true/false
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(18)
	@VTID(28)
	boolean lock(
			int deviceId);

	/**
	 *  Enable/disable all button input simulations of the device. Possible value: true/false
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(18)
	@VTID(29)
	void lock(
			int deviceId,
			boolean rhs);

	/**
	 *  If the mouse emulation mode of the device is activated, the user can choose between keyboard and event mode.
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(19)
	@VTID(30)
	spmBarcodeMode barcodeMode(
			int deviceId);

	/**
	 *  If the mouse emulation mode of the device is activated, the user can choose between keyboard and event mode.
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(19)
	@VTID(31)
	void barcodeMode(
			int deviceId,
			spmBarcodeMode rhs);

	/**
	 *  This status signals when the wireless device is in a low power mode. When such mode is detected, switch to another charged device. Possible value: true/false
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(20)
	@VTID(32)
	boolean lowPowerMode(
			int deviceId);

	/**
	 *  This status signals when the wireless device is in a low power mode. When such mode is detected, switch to another charged device. Possible value: true/false
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(20)
	@VTID(33)
	void lowPowerMode(
			int deviceId,
			boolean rhs);

	/**
	 *  Return info object for the device.
	 * @param deviceIndex  Number between 0 and the number of connected devices - 1.
	 */
	@DISPID(21)
	@VTID(34)
	ISpmDeviceInfo deviceInfo(
			int deviceIndex);

	/**
	 *  Return info object for the device.
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(22)
	@VTID(35)
	ISpmDeviceInfo deviceInfoFromId(
			int deviceId);

	/**
	 *  Return capabilities object for the device.
	 * @param deviceId The device id of the device. See the device id enum for details.
	 */
	@DISPID(23)
	@VTID(36)
	ISpmDeviceCapabilities capabilities(
			spmDeviceID deviceId);

	/**
	 *  Possible sensitivity levels: 
	 */
	@DISPID(24)
	@VTID(37)
	spmTrackballSensitivity trackballSensitivity(
			int deviceId);

	/**
	 *  Possible sensitivity levels: 
	 */
	@DISPID(24)
	@VTID(38)
	void trackballSensitivity(
			int deviceId,
			spmTrackballSensitivity rhs);

	/**
	 *  Return the message that is generated if the defined foot button is pressed.
	 * @param deviceId  See deviceID enum used to specify the device
	 * @param button  The button that is queried
	 */
	@DISPID(25)
	@VTID(39)
	spmControlDeviceEvent getFootControlTypeButtonMessage(
			spmDeviceID deviceId,
			spmFootControlButtons button);

	/**
	 *  Set the defined foot button to generate a specific stop message.
	 * @param deviceId  See deviceID enum used to specify the device
	 * @param button  The button that is configured
	 * @param message  The message that is sent if the button is pressed
	 */
	@DISPID(26)
	@VTID(40)
	void setFootControlTypeButtonMessage(
			spmDeviceID deviceId,
			spmFootControlButtons button,
			spmControlDeviceEvent message);

	/**
	 *  Access the settings for SpeechMike Premium Air to configure the virtual keyboard used as device output.
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(27)
	@VTID(41)
	IBarcodeKeyboardSettings barcodeKeyboardSettings(
			int deviceId);

	/**
	 *  Access the settings for SpeechMike Premium Air to configure the virtual keyboard used as device output.
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(27)
	@VTID(42)
	void barcodeKeyboardSettings(
			int deviceId,
			IBarcodeKeyboardSettings rhs);

	/**
	 *  Return the state of the defined foot control pedal.
	 * @param deviceId  See deviceID enum used to specify the device
	 * @param pedal  Pedal id
	 */
	@DISPID(28)
	@VTID(43)
	spmControlDeviceEvent getFootControlPedalMessage(
			spmDeviceID deviceId,
			int pedal);

	/**
	 *  Set the defined foot button (pedal) to generate a specific state message.
	 * @param deviceId  See deviceID enum used to specify the device
	 * @param pedal  Pedal position
	 * @param state   New state
	 */
	@DISPID(29)
	@VTID(44)
	void setFootControlPedalMessage(
			spmDeviceID deviceId,
			int pedal,
			spmControlDeviceEvent state);

	/**
	 *  Access the actual settings of the specified device.
	 * @param deviceId The device instance id of the device.
	 */
	@DISPID(30)
	@VTID(45)
	ISpmDeviceConfiguration deviceConfiguration(
			int deviceId);

	/**
	 *  Create firmware data object from raw data of a firmware file. When using the StartUpdate.cmd scripts generated by the Nuance Updater, the second parameter of the script references to the firmware file
	 * @param data the raw data. Has to be an Array of Bytes
	 */
	@DISPID(31)
	@VTID(46)
	IFirmwareData createFirmwareData(
			@MarshalAs(NativeType.VARIANT) Object data);

	/**
	 *  This method reboots and tries to flash the firmware of the device, status is reported via ControlDeviceEvents. This operation is irreversible; use with caution! If an exception is thrown, there is possibly still an attached device in bootloader mode
	 * @param deviceId The device instance id of the device.
	 * @param data the firmware object
	 */
	@DISPID(32)
	@VTID(47)
	void upgradeFirmware(
			int deviceId,
			IFirmwareData data);
};
