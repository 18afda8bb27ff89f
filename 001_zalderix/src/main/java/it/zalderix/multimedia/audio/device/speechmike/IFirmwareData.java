/*
 * Binds a read-only COM interface that describes firmware data: the target device type and the
 * major and minor version numbers.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.VTID;

@IID("{28E46516-6327-4B35-B4C0-D0D39E99812B}")
public interface IFirmwareData extends Com4jObject {
    @DISPID(1)
    @VTID(7)
    spmFirmwareDeviceType targetDeviceType();

    @DISPID(2)
    @VTID(8)
    short firmwareVersionMajor();

    @DISPID(3)
    @VTID(9)
    short firmwareVersionMinor();

}
