/*
 * Battery levels returned by ISpmDeviceInfo.batteryStatus, high down to off.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

public enum spmBatteryStatus {
	spmBatteryStatusHigh, spmBatteryStatusMedium, spmBatteryStatusLow, spmBatteryStatusOff
}
