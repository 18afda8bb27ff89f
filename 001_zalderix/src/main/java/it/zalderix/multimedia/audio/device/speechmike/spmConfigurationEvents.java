package it.zalderix.multimedia.audio.device.speechmike;

/**
 * Events that can be assigned to a SpeechMike button
 */
public enum spmConfigurationEvents
{
	spmEventNoEvent, spmEventRecord, spmEventStop, spmEventPlay, spmEventFastForward, spmEventFastRewind, spmEventEOL, spmEventInsert, spmEventInstruction, spmEventCommand, spmEventFunction1, spmEventFunction2, spmEventFunction3, spmEventFunction4, spmEventMouseButtonLeft, spmEventMouseButtonRight, spmEventScrollWheelButton
}
