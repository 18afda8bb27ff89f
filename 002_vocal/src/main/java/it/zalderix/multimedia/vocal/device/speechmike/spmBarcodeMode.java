package it.zalderix.multimedia.vocal.device.speechmike;

/**
 * • spmKeyboard: This mode will make the device act as a bluetooth keyboard. A baarcode is scanned via an external windows application.
 * The scanned string will be sent to an external application having focus. • spmBarcodeEvent: This mouse emulation mode supports only
 * grid barcodes. The barcode string is transferred to a buffer.The control is registered for the event. On arrival of the event,
 * the buffer can be read from a slot.
 */
public enum spmBarcodeMode {
	/**
	 * There are no explicit values, so constant order is what crosses to and from COM. Reordering
	 * changes meaning.
	 */
	spmKeyboard, spmBarcodeEvent
}
