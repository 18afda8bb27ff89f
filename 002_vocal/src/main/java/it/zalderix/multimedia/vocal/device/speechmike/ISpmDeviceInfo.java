package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.VTID;

/**
 * This object contains info about the connected device
 */
@IID("{EF78C5B2-03B7-48C3-8F9A-26AF41A6BCC1}")
public interface ISpmDeviceInfo extends Com4jObject {
	/**
	 *  LFH number for special devices
	 */
	@DISPID(1)
	@VTID(7)
	int lfhNumber();

	/**
	 *  Serial number
	 */
	@DISPID(2)
	@VTID(8)
	String serialNumber();

	/**
	 *  Firmware version
	 */
	@DISPID(3)
	@VTID(9)
	String firmwareVersion();

	/**
	 *  Vendor ID
	 */
	@DISPID(4)
	@VTID(10)
	int vendorID();

	/**
	 *  Product ID
	 */
	@DISPID(5)
	@VTID(11)
	int productID();

	/**
	 *  Instance ID
	 */
	@DISPID(6)
	@VTID(12)
	int instanceID();

	/**
	 *  Device name
	 */
	@DISPID(7)
	@VTID(13)
	String deviceTypeName();

	/**
	 *  Return the decoded serial number which is encoded by Nuance SLM
	 * @param encodedSerialNumber  The SLM coded serial number
	 */
	@DISPID(8)
	@VTID(14)
	String decodedSerialNumber(
			String encodedSerialNumber);

	/**
	 *  Does the serial number require decoding
	 */
	@DISPID(9)
	@VTID(15)
	boolean serialNumberEncrypted();

	/**
	 *  Reports battery status info
	 */
	@DISPID(10)
	@VTID(16)
	spmBatteryStatus batteryStatus();

	/**
	 *  Reports wireless signal strength
	 */
	@DISPID(11)
	@VTID(17)
	spmWirelessStatus wirelessStatus();

	/**
	 *  Reports wireless dock connection
	 */
	@DISPID(12)
	@VTID(18)
	spmDockStatus dockStatus();

	/**
	 *  Firmware major version
	 */
	@DISPID(13)
	@VTID(19)
	short firmwareVersionMajor();

	/**
	 *  Firmware minor version
	 */
	@DISPID(14)
	@VTID(20)
	short firmwareVersionMinor();
};
