// Stand-in for JAVE 1.x (not served here): audio settings, handed to ws.schild's jave-core.
package it.sauronsoftware.jave;

public class AudioAttributes {

	final ws.schild.jave.encode.AudioAttributes attributes = new ws.schild.jave.encode.AudioAttributes();

	public void setCodec(String codec) {
		attributes.setCodec(codec);
	}

	public void setBitRate(Integer bitRate) {
		attributes.setBitRate(bitRate);
	}

	public void setChannels(Integer channels) {
		attributes.setChannels(channels);
	}

	public void setSamplingRate(Integer samplingRate) {
		attributes.setSamplingRate(samplingRate);
	}
}
