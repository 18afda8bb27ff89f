/*
 * Loads runtime settings from a JSON object into public static fields grouped in nested holder
 * classes, which start with built-in defaults. setConfiguration reads the sections engine, audio,
 * device, display_wave, encoder, decoder and callback in that order. Each section and each key has
 * its own try, so a missing section or a bad key is only logged to standard error and leaves the
 * affected fields at their current values. Because audio is read before encoder and decoder, their
 * channel and rate fallbacks copy the configured Audio values, not its defaults.
 */
package it.zalderix.multimedia.audio;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Configuration {
	
	/**
	 * Callback names mapped to their string values; null until setConfiguration runs, and after
	 * that a map, empty when the callback section is missing or empty.
	 */
	public static Map<String, String> CALLBACKS = null;

	/**
	 * Can be called more than once: each call overwrites only the fields whose keys are present
	 * and valid, except CALLBACKS, which is replaced by a fresh map every time, dropping earlier
	 * entries.
	 */
	public static void setConfiguration(JSONObject config) {

		// Engine
		try {
			// A missing or non-object engine entry throws JSONException here and skips the whole
			// section to the outer catch.
			JSONObject engine = config.getJSONObject("engine");
			try {
				Engine.LIMIT_RECORD_TIME = engine.getInt("limit_record_time");
			} catch (Exception e) {
				System.err.println("Engine.LIMIT_RECORD_TIME: " + e.getMessage());
			}

			try {
				Engine.SHOW_TIMER = engine.getBoolean("show_timer");
			} catch (Exception e) {
				System.err.println("Engine.SHOW_TIMER: " + e.getMessage());
			}
			
			try {
				Engine.SHOW_WAVE = engine.getBoolean("show_wave");
			} catch (Exception e) {
				System.err.println("Engine.SHOW_WAVE: " + e.getMessage());
			}
			
			try {
				Engine.RECORD_FROM_CURSOR_TO_END = engine.getBoolean("record_from_cursor_to_end");
			} catch (Exception e) {
				System.err.println("Engine.RECORD_INTO_CURSOR: " + e.getMessage());
			}
			
			try {
				Engine.SHIFT_CURSOR = engine.getInt("shift_cursor");
			} catch (Exception e) {
				System.err.println("Engine.SHIFT_CURSOR: " + e.getMessage());
			}
			
			try {
				Engine.SHIFT_INTERVAL = engine.getInt("shift_interval");
			} catch (Exception e) {
				System.err.println("Engine.SHIFT_INTERVAL: " + e.getMessage());
			}
						
		} catch (JSONException e) {
			System.err.println("Get json: " + e.getMessage());
		}

		// AudioFormat
		try {
			JSONObject format = config.getJSONObject("audio");
			try {
				// The rate is read as text and parsed, e.g. "44100" becomes 44100.0f; a value that
				// getString or Float.valueOf rejects keeps the previous rate.
				Audio.RATE = Float.valueOf(format.getString("rate"));
			} catch (Exception e) {
				System.err.println("Format.RATE: " + e.getMessage());
			}

			try {
				Audio.CHANNELS = format.getInt("channels");
			} catch (Exception e) {
				System.err.println("Format.CHANNELS: " + e.getMessage());
			}
			
			try {
				Audio.SAMPLE_SIZE = format.getInt("sample_size");
			} catch (Exception e) {
				System.err.println("Format.SAMPLE_SIZE: " + e.getMessage());
			}
			
			try {
				Audio.BIG_ENDIAN = format.getBoolean("big_endian");
			} catch (Exception e) {
				System.err.println("Format.BIG_ENDIAN: " + e.getMessage());
			}
			
			try {
				// Any string is taken as the encoding name; the default below is built the same
				// way from "PCM_SIGNED".
				Audio.ENCODING = new AudioFormat.Encoding(format.getString("pcm_encoding"));
			} catch (Exception e) {
				System.err.println("Format.ENCODING: " + e.getMessage());
			}
						
		} catch (JSONException e) {
			System.err.println("Get json: " + e.getMessage());
		}

		// Device
		try {

			JSONObject device = config.getJSONObject("device");

			try {
				Device.CLASS_ID = device.getString("class_id");
			} catch (JSONException e) {
				System.err.println("Device.CLASS_ID: " + e.getMessage());
			}

			try {
				JSONObject buttons = device.getJSONObject("button");

				// An empty button object leaves BUTTONS as it was (null by default) rather than
				// replacing it with an empty map.
				if (buttons.length() > 0) {
					// The map is created before any entry is parsed, so if a later key fails, the
					// entries stored before it remain; the key order follows keySet and is not
					// fixed.
					Device.BUTTONS = new HashMap<Integer, String[]>();
					for (String key : buttons.keySet()) {
						JSONArray jsonArray = buttons.getJSONArray(key);
						String[] values = new String[jsonArray.length()];
						for (int i = 0; i < jsonArray.length(); i++) {
							// Every element must be a JSON string; any other type throws
							// ClassCastException, caught below, which ends the loop for all
							// remaining buttons.
							values[i] = (String) jsonArray.get(i);

						}
						// Keys must be decimal integers, e.g. "3" with ["a","b"] is stored as 3
						// mapped to {"a","b"}; a key like "x" throws NumberFormatException, caught
						// by the same handler.
						Device.BUTTONS.put(Integer.valueOf(key), values);
					}
				}

			} catch (Exception e) {
				System.err.println("Device.BUTTONS: " + e.getMessage());
			}

			try {
				Device.CONFIG_JSON = device.getString("config_json");
			} catch (JSONException e) {
				System.err.println("Device.CONFIG_JSON: " + e.getMessage());
			}

		} catch (JSONException e) {
			System.err.println("Get json: " + e.getMessage());
		}

		// Display Wave
		try {

			JSONObject display_wave = config.getJSONObject("display_wave");
			
			try {
				JSONObject color_background = display_wave.getJSONObject("color_background");
				// Color throws IllegalArgumentException for a component outside 0-255, and a
				// missing r, g or b throws JSONException; either way the previous color is kept
				// whole, never partly updated.
				DisplayWave.BACKGROUND = new Color(color_background.getInt("r"), color_background.getInt("g"), color_background.getInt("b"));
			} catch (Exception e) {
				System.err.println("DisplayWave.BACKGROUND: " + e.getMessage());
			}

			try {
				JSONObject color_reference_line = display_wave.getJSONObject("color_reference_line");
				DisplayWave.REFERENCE_LINE = new Color(color_reference_line.getInt("r"), color_reference_line.getInt("g"), color_reference_line.getInt("b"));
			} catch (Exception e) {
				System.err.println("DisplayWave.REFERENCE_LINE: " + e.getMessage());
			}
			
			try {
				JSONObject color_wave = display_wave.getJSONObject("color_wave");
				DisplayWave.WAVEFORM = new Color(color_wave.getInt("r"), color_wave.getInt("g"), color_wave.getInt("b"));
			} catch (Exception e) {
				System.err.println("DisplayWave.WAVEFORM: " + e.getMessage());
			}
						
			try {
				JSONObject color_selected = display_wave.getJSONObject("color_selected");
				DisplayWave.SELECTED = new Color(color_selected.getInt("r"), color_selected.getInt("g"), color_selected.getInt("b"));
			} catch (Exception e) {
				System.err.println("DisplayWave.SELECTED: " + e.getMessage());
			}
						
			try {
				JSONObject cursor = display_wave.getJSONObject("cursor");
				DisplayWave.CURSOR = new Color(cursor.getInt("r"), cursor.getInt("g"), cursor.getInt("b"));
			} catch (Exception e) {
				System.err.println("DisplayWave.CURSOR: " + e.getMessage());
			}
						
			try {
				JSONObject block_recorder = display_wave.getJSONObject("block_recorder");
				// The two block colors also need an alpha "a", so an entry with only r, g and b is
				// rejected and the default stays.
				DisplayWave.BLOCK_RECORDER = new Color(block_recorder.getInt("r"), block_recorder.getInt("g"), block_recorder.getInt("b"), block_recorder.getInt("a"));
			} catch (Exception e) {
				System.err.println("DisplayWave.BLOCK_RECORDER: " + e.getMessage());
			}
						
			try {
				JSONObject block_playback = display_wave.getJSONObject("block_playback");
				DisplayWave.BLOCK_PLAYBACK = new Color(block_playback.getInt("r"), block_playback.getInt("g"), block_playback.getInt("b"), block_playback.getInt("a"));
			} catch (Exception e) {
				System.err.println("DisplayWave.BLOCK_PLAYBACK: " + e.getMessage());
			}
						
			try {
				DisplayWave.TIMELINE = display_wave.getBoolean("timeline");		
			} catch (Exception e) {
				System.err.println("DisplayWave.TIMELINE: " + e.getMessage());
			}
						
		} catch (JSONException e) {
			System.err.println("Get json: " + e.getMessage());
		}

		// Encoder
		try {
			JSONObject encoder = config.getJSONObject("encoder");

			try {
				Encoder.CODEC = encoder.getString("codec");
			} catch (Exception e) {
				System.err.println("Encoder.CODEC: " + e.getMessage());
			}

			try {
				Encoder.FORMAT = encoder.getString("format");
			} catch (Exception e) {
				System.err.println("Encoder.FORMAT: " + e.getMessage());
			}

			try {
				Encoder.CHANNELS = encoder.getInt("channels");
			} catch (Exception e) {
				System.err.println("Encoder.CHANNELS: " + e.getMessage());
			}

			// This fallback sits inside the encoder section's try, so it runs only when an encoder
			// object exists; without one, CHANNELS and RATE stay null.
			if (Encoder.CHANNELS == null) {
				Encoder.CHANNELS = Audio.CHANNELS;
			}

			try {
				Encoder.BIT_RATE = encoder.getInt("bit_rate");
			} catch (Exception e) {
				System.err.println("Encoder.BIT_RATE: " + e.getMessage());
			}

			try {
				Encoder.RATE = encoder.getInt("rate");
			} catch (Exception e) {
				System.err.println("Encoder.RATE: " + e.getMessage());
			}

			if (Encoder.RATE == null) {
				// The float rate is truncated to int, e.g. 22050.0f becomes 22050.
				Encoder.RATE = (int) Audio.RATE;
			}
		} catch (JSONException e) {
			System.err.println("Get json: " + e.getMessage());
		}

		// Decoder
		try {
			JSONObject decoder = config.getJSONObject("decoder");

			try {
				Decoder.CODEC = decoder.getString("codec");
			} catch (Exception e) {
				System.err.println("Decoder.CODEC: " + e.getMessage());
			}

			try {
				Decoder.FORMAT = decoder.getString("format");
			} catch (Exception e) {
				System.err.println("Decoder.FORMAT: " + e.getMessage());
			}

			try {
				Decoder.CHANNELS = decoder.getInt("channels");
			} catch (Exception e) {
				System.err.println("Decoder.CHANNELS: " + e.getMessage());
			}

			if (Decoder.CHANNELS == null) {
				Decoder.CHANNELS = Audio.CHANNELS;
			}

			try {
				Decoder.BIT_RATE = decoder.getInt("bit_rate");
			} catch (Exception e) {
				System.err.println("Decoder.BIT_RATE: " + e.getMessage());
			}

			try {
				Decoder.RATE = decoder.getInt("rate");
			} catch (Exception e) {
				System.err.println("Decoder.RATE: " + e.getMessage());
			}

			if (Decoder.RATE == null) {
				Decoder.RATE = (int) Audio.RATE;
			}
		} catch (JSONException e) {
			System.err.println("Get json: " + e.getMessage());
		}

		// Callback
		try {

			// The map is created before the section is read, so a missing callback section still
			// leaves an empty map, not the previous one.
			CALLBACKS = new HashMap<String, String>();

			JSONObject callback = config.getJSONObject("callback");
			if (callback.length() > 0) {
				for (String key : callback.keySet()) {
					// A failure on any entry jumps to the outer catch, keeping the entries put
					// before it.
					CALLBACKS.put(key, callback.getString(key));
				}
			}
			

		} catch (JSONException e) {
			System.err.println("Get json: " + e.getMessage());
		}
	}
	
	/**
	 * Recording and display options; these defaults hold until the engine section overrides them
	 * key by key.
	 */
	public static class Engine {

		public static int LIMIT_RECORD_TIME = 600;
		
		public static boolean SHOW_TIMER = true;
		
		public static boolean SHOW_WAVE = true;
		
		public static boolean RECORD_FROM_CURSOR_TO_END = true;

		public static int SHIFT_CURSOR = 1;
		
		public static int SHIFT_INTERVAL = 250;

	}
	
	/**
	 * Audio format parameters, defaulting to rate 22050, one channel, 16-bit samples,
	 * little-endian byte order and PCM_SIGNED encoding.
	 */
	public static class Audio {
		
		public static float RATE = 22050;
		
		public static int CHANNELS = 1;
		
		public static int SAMPLE_SIZE = 16;
		
		public static boolean BIG_ENDIAN = false;
		
		public static AudioFormat.Encoding ENCODING = new AudioFormat.Encoding("PCM_SIGNED");
		
	}	

	/**
	 * Device settings with no defaults: each stays null unless the device section supplies it.
	 */
	public static class Device {

		public static String CLASS_ID = null;

		public static Map<Integer, String[]> BUTTONS = null;

		public static String CONFIG_JSON = null;

	}

	/**
	 * Colors and flags for the wave display; both block colors default to fully opaque (alpha
	 * 255).
	 */
	public static class DisplayWave {

		public static Color BACKGROUND = Color.black;
		
		public static Color REFERENCE_LINE = Color.red;
		
		public static Color WAVEFORM = Color.green;
		
		public static Color SELECTED = Color.lightGray;
		
		public static Color CURSOR = Color.white;
		
		public static Color BLOCK_RECORDER = new Color(210, 0, 11, 255);
		
		public static Color BLOCK_PLAYBACK = new Color(1, 255, 79, 255);

		public static boolean TIMELINE = true;

		/**
		 * setConfiguration never assigns WIDTH or HEIGHT; both start at 0.
		 */
		public static int WIDTH = 0;

		public static int HEIGHT = 0;

	}

	public static class Encoder {

		public static String CODEC = "pcm_s16le";

		public static String FORMAT = "wav";

		/**
		 * Null means not configured: CHANNELS and RATE are filled from Audio when the encoder
		 * section exists, while BIT_RATE stays null unless given.
		 */
		public static Integer BIT_RATE = null;

		public static Integer CHANNELS = null;

		public static Integer RATE = null;

	}

	public static class Decoder {

		/**
		 * Every decoder field has a non-null default, e.g. 44100 and one channel; a decoder
		 * section overrides each key it supplies.
		 */
		public static String CODEC = "libmp3lame";

		public static String FORMAT = "mp3";

		public static Integer BIT_RATE = 32000;

		public static Integer CHANNELS = 1;

		public static Integer RATE = 44100;

	}

}
