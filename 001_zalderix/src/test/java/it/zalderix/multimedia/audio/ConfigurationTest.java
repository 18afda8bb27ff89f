/*
 * Checks how Configuration.setConfiguration applies a JSON object to its static settings: a value
 * of the wrong type keeps its built-in value while the other keys still apply, and encoder values
 * absent from the JSON take the audio ones.
 */
package it.zalderix.multimedia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

public class ConfigurationTest {

	@Test
	public void badValuesKeepTheDefaultsAndTheRestApplies() {
		// limit_record_time is a string here, so 600 stays; shift_cursor 3 applies, and a cursor
		// colour given only r keeps white.
		Configuration.setConfiguration(new JSONObject("{\"engine\":{\"limit_record_time\":\"x\",\"shift_cursor\":3},"
				+ "\"display_wave\":{\"cursor\":{\"r\":1}},\"callback\":{\"saveStatus\":\"saved\"}}"));
		assertEquals(600, Configuration.Engine.LIMIT_RECORD_TIME);
		assertEquals(3, Configuration.Engine.SHIFT_CURSOR);
		assertEquals(java.awt.Color.white, Configuration.DisplayWave.CURSOR);
		assertEquals("saved", Configuration.CALLBACKS.get("saveStatus"));
		assertNull(Configuration.Device.CLASS_ID);
	}

	@Test
	public void encoderTakesTheAudioFormatWhereItIsSilent() {
		// rate arrives as the string "16000" yet the encoder reads 16000, and the button key "4"
		// is read as the integer 4.
		Configuration.setConfiguration(new JSONObject("{\"audio\":{\"rate\":\"16000\",\"channels\":2},\"encoder\":{\"codec\":\"pcm_s16le\"},"
				+ "\"device\":{\"button\":{\"4\":[\"play\",\"stop\"]}}}"));
		assertEquals(Integer.valueOf(2), Configuration.Encoder.CHANNELS);
		assertEquals(Integer.valueOf(16000), Configuration.Encoder.RATE);
		assertEquals("stop", Configuration.Device.BUTTONS.get(4)[1]);
	}
}
