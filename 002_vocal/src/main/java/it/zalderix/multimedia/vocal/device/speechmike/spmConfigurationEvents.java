/*
 * Events that setButtonEvent can assign to a device button; SpeechMike.init assigns spmEventEOL to
 * button 1.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

public enum spmConfigurationEvents {
	spmEventNoEvent, spmEventRecord, spmEventStop, spmEventPlay, spmEventFastForward, spmEventFastRewind, spmEventEOL,
	spmEventInsert, spmEventInstruction, spmEventCommand, spmEventFunction1, spmEventFunction2, spmEventFunction3, spmEventFunction4,
	spmEventMouseButtonLeft, spmEventMouseButtonRight, spmEventScrollWheelButton
}
