package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.VTID;

/**
 * This object provides access to structs that are used by the methods
 */
@IID("{761C6DFC-5FE7-4F2E-8DCB-24EFE3749207}")
public interface ISpmDeviceCapabilities extends Com4jObject {
	/**
	 *  The number of buttons of this device
	 */
	@DISPID(1)
	@VTID(7)
	int buttonCount();

	/**
	 *  The number of LEDs of this device
	 */
	@DISPID(2)
	@VTID(8)
	int ledCount();

	/**
	 *  Device has a scan button
	 */
	@DISPID(3)
	@VTID(9)
	boolean barcodeScanButton();

	/**
	 *  Device has a barcode mode
	 */
	@DISPID(4)
	@VTID(10)
	boolean barcodeMode();

	/**
	 *  True if the mouse buttons are configurable
	 */
	@DISPID(5)
	@VTID(11)
	boolean mouseButtonsConfigurable();
};
