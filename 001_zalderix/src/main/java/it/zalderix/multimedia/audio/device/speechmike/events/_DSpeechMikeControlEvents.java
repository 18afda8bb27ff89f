/*
 * Receives SpeechMike control events through com4j: the @IID ties the class to a COM event
 * interface, and each method's @DISPID names the dispatch id that routes one event to it. Every
 * method here only throws UnsupportedOperationException, so a handler subclass overrides just the
 * events it needs. Device and status values arrive as the enums of the speechmike package.
 */
package it.zalderix.multimedia.audio.device.speechmike.events;

import com4j.DISPID;
import com4j.Holder;
import com4j.IID;

import it.zalderix.multimedia.audio.device.speechmike.spmBatteryStatus;
import it.zalderix.multimedia.audio.device.speechmike.spmControlDeviceEvent;
import it.zalderix.multimedia.audio.device.speechmike.spmDockStatus;
import it.zalderix.multimedia.audio.device.speechmike.spmFirmwareTransferError;
import it.zalderix.multimedia.audio.device.speechmike.spmWirelessStatus;

@IID("{D7540EDE-E5D5-422C-AD4A-A7324431F640}")
public abstract class _DSpeechMikeControlEvents {

    /**
     * spmEventDeviceConnected
     */
    @DISPID(1)
    public void spmEventDeviceConnected(int deviceID) {
        // Throwing is the default for every event here; an override replaces it and must not call
        // super.
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventDeviceDisconnected
     */
    @DISPID(2)
    public void spmEventDeviceDisconnected(int deviceID) {
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventButton
     */
    @DISPID(3)
    public void spmEventButton(int deviceID, spmControlDeviceEvent deviceEvent) {
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventBarcode
     */
    @DISPID(4)
    public void spmEventBarcode(int deviceID, Holder<String> barcode) {
        // The barcode comes in a com4j Holder, a by-reference slot, so the text is read from
        // barcode.value.
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventBatteryStatusChanged
     */
    @DISPID(5)
    public void spmEventBatteryStatusChanged(int deviceID, spmBatteryStatus newStatus) {
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventUSBGapDetected
     */
    @DISPID(6)
    public void spmEventUSBGapDetected(int deviceID) {
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventWirelessStatusChanged
     */
    @DISPID(7)
    public void spmEventWirelessStatusChanged(int deviceID, spmWirelessStatus newStatus) {
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventDockStatusChanged
     */
    @DISPID(8)
    public void spmEventDockStatusChanged(int deviceID, spmDockStatus newStatus) {
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventFirmwareUpgradeProgress
     */
    @DISPID(9)
    public void spmEventFirmwareUpgradeProgress(int deviceID, int progressInPercent) {
        // Progress is a plain int percentage, not an enum, so nothing here checks its range before
        // the handler sees it.
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventFirmwareTransferError
     */
    @DISPID(10)
    public void spmEventFirmwareTransferError(int deviceID, spmFirmwareTransferError errorCode) {
        throw new UnsupportedOperationException();
    }


    /**
     * spmEventUSBGap
     */
    @DISPID(11)
    public void spmEventUSBGap(int deviceID, int gap) {
        // Unlike spmEventUSBGapDetected, this event carries the gap as an int alongside the device
        // ID.
        throw new UnsupportedOperationException();
    }
}
