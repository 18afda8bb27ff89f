// Stand-in for JAVE 1.x (not served here): audio settings, kept as ffmpeg's output options.
package it.sauronsoftware.jave;

import java.util.ArrayList;
import java.util.List;

public class AudioAttributes {

	final List<String> options = new ArrayList<>();

	public void setCodec(String codec) {
		option("-acodec", codec);
	}

	public void setBitRate(Integer bitRate) {
		option("-ab", bitRate);
	}

	public void setChannels(Integer channels) {
		option("-ac", channels);
	}

	public void setSamplingRate(Integer samplingRate) {
		option("-ar", samplingRate);
	}

	private void option(String name, Object value) {
		if (value != null) {
			options.add(name);
			options.add(String.valueOf(value));
		}
	}
}
