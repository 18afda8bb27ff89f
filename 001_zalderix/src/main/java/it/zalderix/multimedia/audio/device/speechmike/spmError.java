/*
 * Maps COM result codes to named errors; spmOK is 0 and every other constant holds a hex literal
 * with its top bit set, which Java stores as a negative int.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.ComEnum;

/**
 * <p>
 * Java class for spmError.
 */
public enum spmError implements ComEnum {
    spmOK(0),
    /**
     * For example 0x80004005, used by spmFAIL, is 2147500037 unsigned and becomes -2147467259
     * after the 2^32 wrap, so compare codes through comEnumValue rather than by sign or size.
     */
    spmPOINTER(0x80004003),
    spmNOTIMPL(0x80004001),
    spmINVALIDARG(0x80070057),
    spmFAIL(0x80004005),
    spmOUTOFMEMORY(0x8007000e),
    /**
     * From here the codes share the 0x8004 prefix and rise, with gaps after 0x80040018, 0x8004001f
     * and 0x80040024.
     */
    spmErrUnknown(0x8004000b),
    spmErrNotSupported(0x8004000c),
    spmErrNotInitialized(0x8004000d),
    spmErrInitDevice(0x8004000e),
    spmErrInitAllDevices(0x8004000f),
    spmErrInvalidDeviceID(0x80040010),
    spmErrReadFromDevice(0x80040011),
    spmErrWriteToDevice(0x80040012),
    spmErrMaxDeviceLimitReached(0x80040013),
    spmErrDevice(0x80040014),
    spmErrAllDevices(0x80040015),
    spmErrInvalidParameter(0x80040016),
    spmErrLoadConfiguration(0x80040017),
    spmErrSaveConfiguration(0x80040018),
    spmErrNoDeviceConnected(0x8004001e),
    spmErrUSBError(0x8004001f),
    spmErrFwTransferNotAllowed(0x80040023),
    spmErrSMANotAccessible(0x80040024),
    spmErrReinitialize(0x80040064),
    spmErrInternalError(0x80040065),
    spmErrMCIError(0x80040066),
    spmErrMCISetDriverData(0x80040067),
    spmErrMCIGetDriverData(0x80040068),
    spmErrMCINoDriver(0x80040069),
    spmErrMCIOpen(0x8004006a),
    spmErrMCIClose(0x8004006b),
    spmErrMCIActivate(0x8004006c),
    spmErrMCIDeactivate(0x8004006d),
    spmErrMCIConfigure(0x8004006e),
    spmErrMCIDisplay(0x8004006f),
    spmErrMCIDevConnected(0x80040070),
    spmErrMCINotInstalled(0x80040071),
    spmErrMCISetSerialPortNr(0x80040072),
    spmErrMCIGetSerialPortNr(0x80040073),
    spmErrMCISetDirectMode(0x80040074),
    spmErrMCIGetDirectMode(0x80040075);
    private final int value;

    spmError(int v) {
        value = v;
    }

    public int comEnumValue() {
        return value;
    }

}
