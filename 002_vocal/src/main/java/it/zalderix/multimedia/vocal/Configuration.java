/*
 * Holds the program's settings as public static fields grouped into nested classes, each starting
 * with a built-in default. setConfiguration overwrites them from a JSON object with the sections
 * "engine", "connect", "audio", "device" and "callback". Each key is read separately, so a missing
 * or ill-typed value logs a warning and keeps the value already in place. The engines read these
 * fields when they are built or initialised, so the JSON has to be applied before then, as
 * FenixVocal.init does.
 */
package it.zalderix.multimedia.vocal;

import it.zalderix.multimedia.vocal.logger.FenixLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Configuration {
	public static String VERSION = "1.0.1";
	
	/**
	 * Fully qualified class names that FenixVocal loads by reflection and casts to
	 * IFenixVocalEngine and IFenixAudioEngine, so they must name classes implementing those
	 * interfaces.
	 */
	public static class Engine {
		public static String CLASS_VOCAL = "it.zalderix.multimedia.vocal.gst.FenixGST";
		public static String CLASS_AUDIO = "it.zalderix.multimedia.vocal.capture.FenixRemoteAudio";
	}
	
	/**
	 * FenixRemoteAudio copies STREAM_ADDRESS and STREAM_PORT into its own fields when it is
	 * constructed, so later changes here do not reach an existing instance.
	 */
	public static class Connect {
		public static String SERVICE_ADDRESS = "127.0.0.1";
		public static String STREAM_ADDRESS = "127.0.0.1";
		public static int SERVICE_PORT = 4530;
		public static int STREAM_PORT = 9001;
		public static int READ_BUFFER_SIZE = 1000;
		public static int TIMEOUT = 1000;
	}
	
	/**
	 * FenixRemoteAudio.init builds its AudioFormat from these values. The frame size is
	 * SAMPLE_SIZE / 8 * CHANNELS, which with the defaults is 16 / 8 * 2 = 4 bytes per frame at
	 * 16000 frames per second.
	 */
	public static class Audio {
		public static float RATE = 16000;
		public static int CHANNELS = 2;
		public static int SAMPLE_SIZE = 16;
		public static boolean BIG_ENDIAN = false;
		public static AudioFormat.Encoding ENCODING = new AudioFormat.Encoding("PCM_SIGNED");
	}
	
	/**
	 * All three fields stay null unless the "device" section sets them. FenixVocal creates a
	 * device only when CLASS_ID is non-empty.
	 */
	public static class Device {
		public static String CLASS_ID = null;
		public static Map<Integer, String[]> BUTTONS = null;
		public static String CONFIG_JSON = null;
	}
	
	/**
	 * LIST maps a key to one string and FILTER maps a key to a list of strings. setConfiguration
	 * rebuilds both on every call.
	 */
	public static class CALLBACK {
		public static Map<String, String> LIST = new HashMap<>();
		public static Map<String, List<String>> FILTER = new HashMap<>();
	}
	
	/**
	 * The sections are independent: a missing section only logs "Get json" and skips to the next
	 * one. For every key except those in "callback", a failure leaves the previous value in place.
	 */
	public static void setConfiguration(JSONObject json) {
		Logger logger = FenixLogger.getInstanceLogger(Configuration.class);
		JSONObject obj = null, child = null;
		JSONArray jsonArray = null;
		String[] a_tmp = null;
		List<String> a_filter = null;
		
		// Configurazione engine vocal e audio
		try {
			obj = json.getJSONObject("engine");
			try {
				Configuration.Engine.CLASS_VOCAL = obj.getString("class_vocal");
			} catch (Exception e) {
				logger.warning("Engine.CLASS_VOCAL: " + e.getMessage());
			}
			try {
				Configuration.Engine.CLASS_AUDIO = obj.getString("class_audio");
			} catch (Exception e) {
				logger.warning("Engine.CLASS_AUDIO: " + e.getMessage());
			}
		} catch (JSONException e) {
			logger.warning("Get json: " + e.getMessage());
		}
		
		// Configurazione connessione
		try {
			obj = json.getJSONObject("connect");
			try {
				Configuration.Connect.SERVICE_ADDRESS = obj.getString("service_address");
			} catch (Exception e) {
				logger.warning("Connect.SERVICE_ADDRESS: " + e.getMessage());
			}
			try {
				Configuration.Connect.STREAM_ADDRESS = obj.getString("stream_address");
			} catch (Exception e) {
				logger.warning("Connect.STREAM_ADDRESS: " + e.getMessage() + "; viene impostato il valore di SERVICE_ADDRESS.");
				// If stream_address is absent, the stream address follows the service address just
				// read, or the default if that read failed too. This happens only when the
				// "connect" section exists.
				Configuration.Connect.STREAM_ADDRESS = Configuration.Connect.SERVICE_ADDRESS;
			}
			try {
				Configuration.Connect.SERVICE_PORT = obj.getInt("service_port");
			} catch (Exception e) {
				logger.warning("Connect.SERVICE_PORT: " + e.getMessage());
			}
			try {
				Configuration.Connect.STREAM_PORT = obj.getInt("stream_port");
			} catch (Exception e) {
				logger.warning("Connect.STREAM_PORT: " + e.getMessage());
			}
			try {
				Configuration.Connect.READ_BUFFER_SIZE = obj.getInt("read_buffer_size");
			} catch (Exception e) {
				logger.warning("Connect.READ_BUFFER_SIZE: " + e.getMessage());
			}
			try {
				Configuration.Connect.TIMEOUT = obj.getInt("timeout");
			} catch (Exception e) {
				logger.warning("Connect.TIMEOUT: " + e.getMessage());
			}
		} catch (JSONException e) {
			logger.warning("Get json: " + e.getMessage());
		}
		
		
		// Configurazione audio e formato
		try {
			obj = json.getJSONObject("audio");
			try {
				// The rate is read as a string and parsed, so "16000" gives 16000.0f. A value that
				// is not parseable text is logged and the default is kept.
				Configuration.Audio.RATE = Float.valueOf(obj.getString("rate"));
			} catch (Exception e) {
				logger.warning("Format.RATE: " + e.getMessage());
			}
			try {
				Configuration.Audio.CHANNELS = obj.getInt("channels");
			} catch (Exception e) {
				logger.warning("Format.CHANNELS: " + e.getMessage());
			}
			try {
				Configuration.Audio.SAMPLE_SIZE = obj.getInt("sample_size");
			} catch (Exception e) {
				logger.warning("Format.SAMPLE_SIZE: " + e.getMessage());
			}
			try {
				Configuration.Audio.BIG_ENDIAN = obj.getBoolean("big_endian");
			} catch (Exception e) {
				logger.warning("Format.BIG_ENDIAN: " + e.getMessage());
			}
			try {
				// Any name is accepted here, because AudioFormat.Encoding wraps the given string
				// as the encoding name.
				Configuration.Audio.ENCODING = new AudioFormat.Encoding(obj.getString("pcm_encoding"));
			} catch (Exception e) {
				logger.warning("Format.ENCODING: " + e.getMessage());
			}
		} catch (JSONException e) {
			logger.warning("Get json: " + e.getMessage());
		}
		
		
		// Configurazione device
		try {
			obj = json.getJSONObject("device");
			try { Configuration.Device.CLASS_ID = obj.getString("class_id"); } catch (JSONException e) { logger.warning("Device.CLASS_ID: " + e.getMessage()); }
			try {
				child = obj.getJSONObject("button");
				// BUTTONS is replaced only when "button" has at least one key. An empty or absent
				// object leaves the earlier map, or null, in place.
				if (child.length() > 0) {
					Configuration.Device.BUTTONS = new HashMap<Integer, String[]>();
					for (String k : child.keySet()) {
						jsonArray = child.getJSONArray(k);
						a_tmp = new String[jsonArray.length()];
						for (int idx=0; idx<jsonArray.length(); idx++) {
							// Each element is cast to String, so a number or object in the array
							// throws, and the catch below ends the loop.
							a_tmp[idx] = (String) jsonArray.get(idx);
						}
						// Keys must be decimal integers: {"3": ["a","b"]} stores 3 → ["a","b"]. A
						// key like "x" makes Integer.valueOf throw, and entries already stored
						// before the failure remain.
						Configuration.Device.BUTTONS.put(Integer.valueOf(k), a_tmp);
					}
				}
			} catch (Exception e) { logger.warning("Device.BUTTONS: " + e.getMessage()); }
			try { Configuration.Device.CONFIG_JSON = obj.getString("config_json"); } catch (JSONException e) { logger.warning("Device.CONFIG_JSON: " + e.getMessage()); }
		} catch (JSONException e) {
			logger.warning("Get json: " + e.getMessage());
		}
		
		
		// Configurazione callback
		Configuration.CALLBACK.LIST = new HashMap<>();
		// Both maps are emptied before parsing, so callbacks from an earlier call never survive a
		// new configuration.
		Configuration.CALLBACK.FILTER = new HashMap<>();
		try {
			obj = json.getJSONObject("callback");
			// A missing "list" object jumps to the catch, so "filter" is not read either and both
			// maps stay empty. Entries read before a failure remain.
			child = obj.getJSONObject("list");
			for (String k : child.keySet()) {
				Configuration.CALLBACK.LIST.put(k, child.getString(k));
			}
			child = obj.getJSONObject("filter");
			for (String k : child.keySet()) {
				jsonArray = child.getJSONArray(k);
				a_filter = new ArrayList<>();
				// Each key gets its own new list. An empty array stores an empty list under that
				// key.
				if (jsonArray != null) {
					for (int idx=0; idx<jsonArray.length(); idx++) {
						a_filter.add(jsonArray.getString(idx));
					}
				}
				Configuration.CALLBACK.FILTER.put(k, a_filter);
			}
		} catch (JSONException e) {
			logger.warning("Get json: " + e.getMessage());
		}
	}
}
