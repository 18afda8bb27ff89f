/*
 * Binds a read-only COM interface that describes one connected device: its identifiers, serial and
 * firmware data, and its battery, wireless and dock status.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.VTID;

@IID("{EF78C5B2-03B7-48C3-8F9A-26AF41A6BCC1}")
public interface ISpmDeviceInfo extends Com4jObject {
    @DISPID(1)
    @VTID(7)
    int lfhNumber();

    @DISPID(2)
    @VTID(8)
    java.lang.String serialNumber();

    @DISPID(3)
    @VTID(9)
    java.lang.String firmwareVersion();

    @DISPID(4)
    @VTID(10)
    int vendorID();

    @DISPID(5)
    @VTID(11)
    int productID();

    /**
     * SpeechMike passes this value as the deviceID argument to the control's per-device calls.
     */
    @DISPID(6)
    @VTID(12)
    int instanceID();

    @DISPID(7)
    @VTID(13)
    java.lang.String deviceTypeName();

    /**
     * Takes a serial number string as its argument and returns a string, rather than reading any
     * value from this object.
     */
    @DISPID(8)
    @VTID(14)
    java.lang.String decodedSerialNumber(
        java.lang.String serialNumber);

    @DISPID(9)
    @VTID(15)
    boolean serialNumberEncrypted();

    @DISPID(10)
    @VTID(16)
    spmBatteryStatus batteryStatus();

    @DISPID(11)
    @VTID(17)
    spmWirelessStatus wirelessStatus();

    @DISPID(12)
    @VTID(18)
    spmDockStatus dockStatus();

    @DISPID(13)
    @VTID(19)
    short firmwareVersionMajor();

    @DISPID(14)
    @VTID(20)
    short firmwareVersionMinor();

}
