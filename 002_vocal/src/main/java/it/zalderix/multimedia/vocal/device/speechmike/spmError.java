/*
 * Lists result codes of the SpeechMike COM interface, matched through comEnumValue. The constants
 * are not in numeric order: spmNOTIMPL, 0x80004001, comes after spmPOINTER, 0x80004003. So an
 * ordinal tells nothing about the code.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.ComEnum;

/**
 * Dictation error results.
 */
public enum spmError implements ComEnum {
    spmOK(0x00000000),
    /**
     * Every constant except spmOK has its top bit set, so its Java int value is negative. A test
     * for value < 0 therefore picks out all the error constants, and spmOK alone is zero.
     */
    spmPOINTER(0x80004003),
    spmNOTIMPL(0x80004001),
    spmINVALIDARG(0x80070057),
    spmFAIL(0x80004005),
    spmOUTOFMEMORY(0x8007000E),
    spmErrUnknown(0x8004000B),
    spmErrNotSupported(0x8004000C),
    spmErrNotInitialized(0x8004000D),
    spmErrInitDevice(0x8004000E),
    spmErrInitAllDevices(0x8004000F),
    spmErrInvalidDeviceID(0x80040010),
    spmErrReadFromDevice(0x80040011),
    spmErrWriteToDevice(0x80040012),
    spmErrMaxDeviceLimitReached(0x80040013),
    spmErrDevice(0x80040014),
    spmErrAllDevices(0x80040015),
    spmErrInvalidParameter(0x80040016),
    spmErrLoadConfiguration(0x80040017),
    spmErrSaveConfiguration(0x80040018),
    spmErrNoDeviceConnected(0x8004001E),
    spmErrUSBError(0x8004001F),
    spmErrFwTransferNotAllowed(0x80040023),
    spmErrSMANotAccessible(0x80040024),
    spmErrReinitialize(0x80040064),
    spmErrInternalError(0x80040065),
    spmErrMCIError(0x80040066),
    spmErrMCISetDriverData(0x80040067),
    spmErrMCIGetDriverData(0x80040068),
    spmErrMCINoDriver(0x80040069),
    spmErrMCIOpen(0x8004006A),
    spmErrMCIClose(0x8004006B),
    spmErrMCIActivate(0x8004006C),
    spmErrMCIDeactivate(0x8004006D),
    spmErrMCIConfigure(0x8004006E),
    spmErrMCIDisplay(0x8004006F),
    spmErrMCIDevConnected(0x80040070),
    spmErrMCINotInstalled(0x80040071),
    spmErrMCISetSerialPortNr(0x80040072),
    spmErrMCIGetSerialPortNr(0x80040073),
    spmErrMCISetDirectMode(0x80040074),
    spmErrMCIGetDirectMode(0x80040075);
    private final int value;

    private spmError(
            final int value) {
        this.value = value;
    }

    public int comEnumValue() {
        return this.value;
    }
}
