/*
 * Without ComEnum, com4j maps these constants by ordinal, so their order matters.
 */
package it.zalderix.multimedia.audio.device.speechmike;

public enum spmBarcodeMode
{
	spmKeyboard, spmBarcodeEvent
}
