/*
 * Binds the main COM control interface that SpeechMike uses through com4j. @IID names the
 * interface, @DISPID gives each member's dispatch ID, and @VTID gives its vtable slot. Slots start
 * at 7 because slots 0 to 6 hold the IUnknown and IDispatch methods of a dual interface. A
 * property appears as two overloads that share one DISPID: a getter with n arguments, then a
 * setter with one more argument and the next VTID. Most members take the device instance ID that
 * ISpmDeviceInfo.instanceID() returns.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.MarshalAs;
import com4j.NativeType;
import com4j.VTID;

@IID("{D153FC68-6086-4AC4-BB4D-B2E042988A41}")
public interface ISpeechMikeControl extends Com4jObject {
    /**
     * SpeechMike passes false and then calls activate on its own.
     */
    @DISPID(1)
    @VTID(7)
    void initialize(
        boolean InitDevicesAutomatically);

    @DISPID(2)
    @VTID(8)
    void deinitialize();

    @DISPID(3)
    @VTID(9)
    void activate();

    @DISPID(4)
    @VTID(10)
    void deactivate();

    /**
     * The get and set methods here use separate DISPIDs instead of a shared property DISPID.
     */
    @DISPID(5)
    @VTID(11)
    void setButtonEvent(
        int deviceID,
        spmSpeechMikeButtons button,
        spmConfigurationEvents forEventType);

    @DISPID(6)
    @VTID(12)
    spmConfigurationEvents getButtonEvent(
        int deviceID,
        spmSpeechMikeButtons button);

    @DISPID(7)
    @VTID(13)
    void setBarcodeTriggerButton(
        int deviceID,
        spmSpeechMikeButtons button,
        boolean value);

    @DISPID(8)
    @VTID(14)
    boolean getBarcodeTriggerButton(
        int deviceID,
        spmSpeechMikeButtons button);

    @DISPID(9)
    @VTID(15)
    void setFootControlButtonMessage(
        spmFootControlButtons button,
        spmControlDeviceEvent msg);

    @DISPID(10)
    @VTID(16)
    spmControlDeviceEvent getFootControlButtonMessage(
        spmFootControlButtons button);

    /**
     * SpeechMike calls this with LED numbers 0 to 5 and the instance ID from deviceInfo(0).
     */
    @DISPID(11)
    @VTID(17)
    void setLED(
        int deviceID,
        int LEDNumber,
        spmLEDColor color,
        spmLEDState state);

    @DISPID(12)
    @VTID(18)
    void displayState(
        int DeviceID,
        spmDisplayState state);

    /**
     * Takes a plain int for the device types rather than an enum.
     */
    @DISPID(13)
    @VTID(19)
    int numberOfDevices(
        int deviceTypes);

    /**
     * This getter pairs with the setter below under DISPID 14. The same pattern repeats for the
     * properties that follow.
     */
    @DISPID(14)
    @VTID(20)
    boolean trackball(
        int deviceID);

    @DISPID(14)
    @VTID(21)
    void trackball(
        int deviceID,
        boolean value);

    @DISPID(15)
    @VTID(22)
    boolean switchClicks(
        int deviceID);

    @DISPID(15)
    @VTID(23)
    void switchClicks(
        int deviceID,
        boolean value);

    @DISPID(16)
    @VTID(24)
    boolean scrollWheel(
        int deviceID);

    @DISPID(16)
    @VTID(25)
    void scrollWheel(
        int deviceID,
        boolean value);

    @DISPID(17)
    @VTID(26)
    boolean scrollWheelVolume(
        int deviceID);

    @DISPID(17)
    @VTID(27)
    void scrollWheelVolume(
        int deviceID,
        boolean value);

    @DISPID(18)
    @VTID(28)
    boolean lock(
        int deviceID);

    @DISPID(18)
    @VTID(29)
    void lock(
        int deviceID,
        boolean value);

    @DISPID(19)
    @VTID(30)
    spmBarcodeMode barcodeMode(
        int deviceID);

    @DISPID(19)
    @VTID(31)
    void barcodeMode(
        int deviceID,
        spmBarcodeMode mode);

    @DISPID(20)
    @VTID(32)
    boolean lowPowerMode(
        int deviceID);

    @DISPID(20)
    @VTID(33)
    void lowPowerMode(
        int deviceID,
        boolean enable);

    /**
     * Looks a device up by its list position, whereas deviceInfoFromId looks it up by instance ID.
     * SpeechMike uses position 0.
     */
    @DISPID(21)
    @VTID(34)
    ISpmDeviceInfo deviceInfo(
        int Entry);

    @DISPID(22)
    @VTID(35)
    ISpmDeviceInfo deviceInfoFromId(
        int deviceID);

    /**
     * Unlike most members, this one takes the spmDeviceID enum rather than an int instance ID. The
     * foot control members below take it as well.
     */
    @DISPID(23)
    @VTID(36)
    ISpmDeviceCapabilities capabilities(
        spmDeviceID deviceID);

    @DISPID(24)
    @VTID(37)
    spmTrackballSensitivity trackballSensitivity(
        int deviceID);

    @DISPID(24)
    @VTID(38)
    void trackballSensitivity(
        int deviceID,
        spmTrackballSensitivity sensitivity);

    @DISPID(25)
    @VTID(39)
    spmControlDeviceEvent getFootControlTypeButtonMessage(
        spmDeviceID deviceID,
        spmFootControlButtons button);

    @DISPID(26)
    @VTID(40)
    void setFootControlTypeButtonMessage(
        spmDeviceID deviceID,
        spmFootControlButtons button,
        spmControlDeviceEvent msg);

    /**
     * A property whose value is an IBarcodeKeyboardSettings object, as made by
     * ClassFactory.createCBarcodeKeyboardSettings.
     */
    @DISPID(27)
    @VTID(41)
    IBarcodeKeyboardSettings barcodeKeyboardSettings(
        int deviceID);

    @DISPID(27)
    @VTID(42)
    void barcodeKeyboardSettings(
        int deviceID,
        IBarcodeKeyboardSettings keyboardSettings);

    @DISPID(28)
    @VTID(43)
    spmControlDeviceEvent getFootControlPedalMessage(
        spmDeviceID deviceID,
        int pedal);

    @DISPID(29)
    @VTID(44)
    void setFootControlPedalMessage(
        spmDeviceID deviceID,
        int pedal,
        spmControlDeviceEvent msg);

    @DISPID(30)
    @VTID(45)
    ISpmDeviceConfiguration deviceConfiguration(
        int deviceID);

    /**
     * The firmware file is passed as a VARIANT. The IFirmwareData it returns is the input that
     * upgradeFirmware expects.
     */
    @DISPID(31)
    @VTID(46)
    IFirmwareData createFirmwareData(
        @MarshalAs(NativeType.VARIANT) java.lang.Object firmwarefile);

    @DISPID(32)
    @VTID(47)
    void upgradeFirmware(
        int DeviceID,
        IFirmwareData firmwaredata);

}
