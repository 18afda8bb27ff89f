/*
 * Binds a read-only COM interface that reports a device model's button count, its LED count and a
 * few feature flags.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.VTID;

@IID("{761C6DFC-5FE7-4F2E-8DCB-24EFE3749207}")
public interface ISpmDeviceCapabilities extends Com4jObject {
    @DISPID(1)
    @VTID(7)
    int buttonCount();

    @DISPID(2)
    @VTID(8)
    int ledCount();

    @DISPID(3)
    @VTID(9)
    boolean barcodeScanButton();

    @DISPID(4)
    @VTID(10)
    boolean barcodeMode();

    @DISPID(5)
    @VTID(11)
    boolean mouseButtonsConfigurable();

}
