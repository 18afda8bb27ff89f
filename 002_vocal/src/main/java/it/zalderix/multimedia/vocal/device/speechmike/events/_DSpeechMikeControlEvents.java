/*
 * Declares the handlers for SpeechMike control COM events under com4j. The class @IID names the
 * event interface, and each @DISPID ties a method to the dispatch id the COM source fires. A
 * listener subclasses this class and overrides the handlers it needs, because every base method
 * throws UnsupportedOperationException. Each callback gets the device id first.
 */
package it.zalderix.multimedia.vocal.device.speechmike.events;

import com4j.DISPID;
import com4j.Holder;
import com4j.IID;

import it.zalderix.multimedia.vocal.device.speechmike.spmBatteryStatus;
import it.zalderix.multimedia.vocal.device.speechmike.spmControlDeviceEvent;
import it.zalderix.multimedia.vocal.device.speechmike.spmDockStatus;
import it.zalderix.multimedia.vocal.device.speechmike.spmFirmwareTransferError;
import it.zalderix.multimedia.vocal.device.speechmike.spmWirelessStatus;

@IID("{D7540EDE-E5D5-422C-AD4A-A7324431F640}")
public abstract class _DSpeechMikeControlEvents {

    @DISPID(1)
    public void spmEventDeviceConnected(
            int lDeviceID) {
        throw new UnsupportedOperationException();
    }

    @DISPID(2)
    public void spmEventDeviceDisconnected(
            int lDeviceID) {
        throw new UnsupportedOperationException();
    }

    /**
     * com4j turns eventId into spmControlDeviceEvent by matching comEnumValue, so the press and
     * release codes decide the match, not the enum order.
     */
    @DISPID(3)
    public void spmEventButton(
            int lDeviceID,
            spmControlDeviceEvent eventId) {
        throw new UnsupportedOperationException();
    }

    /**
     * The barcode text arrives in a com4j Holder, a by-reference slot; read it from the holder's
     * value field.
     */
    @DISPID(4)
    public void spmEventBarcode(
            int lDeviceID,
            Holder<String> lPtr) {
        throw new UnsupportedOperationException();
    }

    @DISPID(5)
    public void spmEventBatteryStatusChanged(
            int lDeviceID,
            spmBatteryStatus enBatteryStatus) {
        throw new UnsupportedOperationException();
    }

    @DISPID(6)
    public void spmEventUSBGapDetected(
            int lDeviceID) {
        throw new UnsupportedOperationException();
    }

    /**
     * spmWirelessStatus and spmDockStatus lack ComEnum, so their values are read by ordinal.
     */
    @DISPID(7)
    public void spmEventWirelessStatusChanged(
            int lDeviceID,
            spmWirelessStatus enWirelessStatus) {
        throw new UnsupportedOperationException();
    }

    @DISPID(8)
    public void spmEventDockStatusChanged(
            int lDeviceID,
            spmDockStatus enDockStatus) {
        throw new UnsupportedOperationException();
    }

    @DISPID(9)
    public void spmEventFirmwareUpgradeProgress(
            int lDeviceID,
            int lPercent) {
        throw new UnsupportedOperationException();
    }

    @DISPID(10)
    public void spmEventFirmwareTransferError(
            int lDeviceID,
            spmFirmwareTransferError enFirmwareTransferError) {
        throw new UnsupportedOperationException();
    }

    @DISPID(11)
    public void spmEventUSBGap(
            int lDeviceID,
            int lGaps) {
        throw new UnsupportedOperationException();
    }
}
