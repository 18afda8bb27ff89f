// Stand-in for JAVE 1.x (not served here): a thin replacement that hands the conversion to
// ws.schild's jave-core and its bundled ffmpeg.
package it.sauronsoftware.jave;

import java.io.File;

import ws.schild.jave.MultimediaObject;

public class Encoder {

	public void encode(File source, File target, EncodingAttributes attributes) throws EncoderException {
		try {
			new ws.schild.jave.Encoder().encode(new MultimediaObject(source), target, attributes.attributes);
		} catch (ws.schild.jave.EncoderException | IllegalArgumentException e) {
			throw new EncoderException(e);
		}
	}
}
