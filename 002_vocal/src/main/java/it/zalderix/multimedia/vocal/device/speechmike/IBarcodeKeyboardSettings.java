package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.MarshalAs;
import com4j.NativeType;
import com4j.ReturnValue;
import com4j.VTID;

/**
 * The BarcodeKeyboardSettings Object is only present in certain devices (SpeechMike Premium Air, Pocket Memo).
 * The KeyboardSettings is for configuring the keyboard layout or use custom prefix and postfix strings instead of predefined
 * postfixes (whitespace, tab, pformfeed, linefeed, carriage-return).
 */
@IID("{35EA0B74-5BC4-11DC-8314-0800200C9A66}")
public interface IBarcodeKeyboardSettings extends Com4jObject {
	/**
	 *  The keyboard layout. The user can configure the layout with this property. Pass an string containing the desired layout. 
	 *  Use the following string format, where ascii-code : character are the character mappings:
	 *  "DEADC00D(11) : A, 11111111(22) : B,"
	 *  If the keyboard layout is e.g. German, the first pair is interpreted as follows: 
	 *  The key-code 'DEADC00D' is assigned to the ascii-code '11D'. '11D' is the ascii-code for 'A' on a German keyboard.
	 *  The second mapping is using the ascii-code '222' for representing the character 'B'.
	 *  If you would like to define 'A' and 'B' mappings for different languages and switch between these languages at runtime,
	 *  use a list like this: 
	 *  "DEADC00D(11) : A, 11111111(22) : B, DEADC00D(FF) : AA, 11111111(FFFF) : BB"
	 *  In this example the key 'DEADC00D' is mapped to ascii-code '11' in one language and to ascii-code 'FF' in another language.
	 *  Differently the key '11111111' is mapped to ascii-code '22' and 'FFFF' in the two different languages.
	 */
	@DISPID(1)
	@VTID(7)
	String keyboardLayout();

	/**
	 *  The keyboard layout. The user can configure the layout with this property. Pass an string containing the desired layout. 
	 *  Use the following string format, where ascii-code : character are the character mappings:
	 *  "DEADC00D(11) : A, 11111111(22) : B,"
	 *  If the keyboard layout is e.g. German, the first pair is interpreted as follows: 
	 *  The key-code 'DEADC00D' is assigned to the ascii-code '11D'. '11D' is the ascii-code for 'A' on a German keyboard.
	 *  The second mapping is using the ascii-code '222' for representing the character 'B'.
	 *  If you would like to define 'A' and 'B' mappings for different languages and switch between these languages at runtime,
	 *  use a list like this: 
	 *  "DEADC00D(11) : A, 11111111(22) : B, DEADC00D(FF) : AA, 11111111(FFFF) : BB"
	 *  In this example the key 'DEADC00D' is mapped to ascii-code '11' in one language and to ascii-code 'FF' in another language.
	 *  Differently the key '11111111' is mapped to ascii-code '22' and 'FFFF' in the two different languages.
	 */
	@DISPID(1)
	@VTID(8)
	void keyboardLayout(
			String rhs);

	/**
	 *  This property is for configuring a custom prefix for barcode scanning.
	 */
	@DISPID(2)
	@VTID(9)
	@ReturnValue(type=NativeType.VARIANT)
	Object barcodePrefix();

	/**
	 *  This property is for configuring a custom prefix for barcode scanning.
	 */
	@DISPID(2)
	@VTID(10)
	void barcodePrefix(
			@MarshalAs(NativeType.VARIANT) Object rhs);

	/**
	 *  This property is for configuring a custom postfix for barcode scanning. .
	 */
	@DISPID(3)
	@VTID(11)
	@ReturnValue(type=NativeType.VARIANT)
	Object barcodePostfix();

	/**
	 *  This property is for configuring a custom postfix for barcode scanning. .
	 */
	@DISPID(3)
	@VTID(12)
	void barcodePostfix(
			@MarshalAs(NativeType.VARIANT) Object rhs);
};
