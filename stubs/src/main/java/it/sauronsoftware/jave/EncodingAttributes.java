// Stand-in for JAVE 1.x (not served here): output format and audio settings, handed to ws.schild's
// jave-core.
package it.sauronsoftware.jave;

public class EncodingAttributes {

	final ws.schild.jave.encode.EncodingAttributes attributes = new ws.schild.jave.encode.EncodingAttributes();

	public void setFormat(String format) {
		attributes.setOutputFormat(format);
	}

	public void setAudioAttributes(AudioAttributes audio) {
		attributes.setAudioAttributes(audio.attributes);
	}
}
