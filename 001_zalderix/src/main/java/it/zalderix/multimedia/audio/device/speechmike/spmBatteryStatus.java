/*
 * Maps by ordinal like spmBarcodeMode, from spmBatteryStatusHigh at 0 to spmBatteryStatusOff at 3.
 */
package it.zalderix.multimedia.audio.device.speechmike;

public enum spmBatteryStatus
{
	spmBatteryStatusHigh, spmBatteryStatusMedium, spmBatteryStatusLow, spmBatteryStatusOff
}
