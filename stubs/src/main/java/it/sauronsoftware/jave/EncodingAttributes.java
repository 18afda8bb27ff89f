// Stand-in for JAVE 1.x (not served here): output format and audio settings for ffmpeg.
package it.sauronsoftware.jave;

public class EncodingAttributes {

	String format;

	AudioAttributes audio = new AudioAttributes();

	public void setFormat(String format) {
		this.format = format;
	}

	public void setAudioAttributes(AudioAttributes audio) {
		this.audio = audio;
	}
}
