package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.VTID;

/**
 * Available after opening the device. This object does not interact with the attached device.
 */
@IID("{28E46516-6327-4B35-B4C0-D0D39E99812B}")
public interface IFirmwareData extends Com4jObject {
	/**
	 *  Target Device Type
	 */
	@DISPID(1)
	@VTID(7)
	spmFirmwareDeviceType targetDeviceType();

	/**
	 *  Firmware major version
	 */
	@DISPID(2)
	@VTID(8)
	short firmwareVersionMajor();

	/**
	 *  Firmware minor version
	 */
	@DISPID(3)
	@VTID(9)
	short firmwareVersionMinor();
};
