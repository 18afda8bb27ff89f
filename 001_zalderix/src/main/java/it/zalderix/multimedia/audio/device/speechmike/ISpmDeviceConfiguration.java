/*
 * Binds the COM interface for one device's settings, as returned by
 * ISpeechMikeControl.deviceConfiguration(deviceID). The members follow the same scheme as the
 * control interface: each property has a getter and a setter that share a DISPID and take
 * consecutive VTIDs starting at 7. The setters take no device ID, because the object is already
 * bound to one device.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.VTID;

@IID("{4EF5A22A-BEEB-406C-ACD2-3E10D7D63B55}")
public interface ISpmDeviceConfiguration extends Com4jObject {
    @DISPID(1)
    @VTID(7)
    boolean trackball();

    @DISPID(1)
    @VTID(8)
    void trackball(
        boolean value);

    @DISPID(2)
    @VTID(9)
    boolean switchClicks();

    @DISPID(2)
    @VTID(10)
    void switchClicks(
        boolean value);

    @DISPID(3)
    @VTID(11)
    boolean scrollWheel();

    @DISPID(3)
    @VTID(12)
    void scrollWheel(
        boolean value);

    @DISPID(4)
    @VTID(13)
    boolean scrollWheelVolume();

    @DISPID(4)
    @VTID(14)
    void scrollWheelVolume(
        boolean value);

    @DISPID(5)
    @VTID(15)
    boolean lock();

    @DISPID(5)
    @VTID(16)
    void lock(
        boolean value);

    @DISPID(6)
    @VTID(17)
    spmBarcodeMode barcodeMode();

    @DISPID(6)
    @VTID(18)
    void barcodeMode(
        spmBarcodeMode mode);

    @DISPID(7)
    @VTID(19)
    boolean lowPowerMode();

    @DISPID(7)
    @VTID(20)
    void lowPowerMode(
        boolean value);

    @DISPID(8)
    @VTID(21)
    spmTrackballSensitivity trackballSensitivity();

    @DISPID(8)
    @VTID(22)
    void trackballSensitivity(
        spmTrackballSensitivity sensitivity);

    /**
     * Takes no arguments and returns nothing, so any values it acts on must be held by this
     * object.
     */
    @DISPID(9)
    @VTID(23)
    void uploadConfiguration();

    @DISPID(10)
    @VTID(24)
    boolean haptical();

    @DISPID(10)
    @VTID(25)
    void haptical(
        boolean value);

    /**
     * The time values are plain ints. The Java side applies no range or unit checks.
     */
    @DISPID(11)
    @VTID(26)
    int pickAndDropTime();

    @DISPID(11)
    @VTID(27)
    void pickAndDropTime(
        int value);

    @DISPID(12)
    @VTID(28)
    int sleepModeTime();

    @DISPID(12)
    @VTID(29)
    void sleepModeTime(
        int value);

    @DISPID(13)
    @VTID(30)
    int switchOffTime();

    @DISPID(13)
    @VTID(31)
    void switchOffTime(
        int value);

    @DISPID(14)
    @VTID(32)
    boolean dynamicTrackball();

    @DISPID(14)
    @VTID(33)
    void dynamicTrackball(
        boolean value);

    @DISPID(15)
    @VTID(34)
    boolean acousticalWarning();

    @DISPID(15)
    @VTID(35)
    void acousticalWarning(
        boolean value);

    /**
     * gapDetectionMode and gapDetection are separate properties with different DISPIDs: one holds
     * an enum mode, the other a boolean.
     */
    @DISPID(16)
    @VTID(36)
    spmGapDetection gapDetectionMode();

    @DISPID(16)
    @VTID(37)
    void gapDetectionMode(
        spmGapDetection gapDetectionMode);

    /**
     * Only the setter's parameter name, valueInSeconds, gives a unit; the getter returns a bare
     * int.
     */
    @DISPID(17)
    @VTID(38)
    int oorDisconnectTimeout();

    @DISPID(17)
    @VTID(39)
    void oorDisconnectTimeout(
        int valueInSeconds);

    @DISPID(18)
    @VTID(40)
    boolean gapDetection();

    @DISPID(18)
    @VTID(41)
    void gapDetection(
        boolean value);

}
