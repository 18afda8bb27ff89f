/*
 * Binds a COM dispatch interface for barcode keyboard output settings. Each getter and setter pair
 * shares a DISPID and takes consecutive vtable slots.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.Com4jObject;
import com4j.DISPID;
import com4j.IID;
import com4j.MarshalAs;
import com4j.NativeType;
import com4j.ReturnValue;
import com4j.VTID;

@IID("{35EA0B74-5BC4-11DC-8314-0800200C9A66}")
public interface IBarcodeKeyboardSettings extends Com4jObject {
    @DISPID(1)
    @VTID(7)
    java.lang.String keyboardLayout();

    @DISPID(1)
    @VTID(8)
    void keyboardLayout(
        java.lang.String KeyboardLayout);

    /**
     * The prefix and postfix are read and written as COM VARIANTs, so com4j converts them to and
     * from Java Object.
     */
    @DISPID(2)
    @VTID(9)
    @ReturnValue(type=NativeType.VARIANT)
    java.lang.Object barcodePrefix();

    @DISPID(2)
    @VTID(10)
    void barcodePrefix(
        @MarshalAs(NativeType.VARIANT) java.lang.Object BarcodePrefix);

    @DISPID(3)
    @VTID(11)
    @ReturnValue(type=NativeType.VARIANT)
    java.lang.Object barcodePostfix();

    @DISPID(3)
    @VTID(12)
    void barcodePostfix(
        @MarshalAs(NativeType.VARIANT) java.lang.Object BarcodePostfix);

}
