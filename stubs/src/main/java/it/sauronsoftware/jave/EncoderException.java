// Stand-in for JAVE 1.x (not served here): the failure of an encoding.
package it.sauronsoftware.jave;

public class EncoderException extends Exception {

	public EncoderException(String message) {
		super(message);
	}

	public EncoderException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
