/*
 * Wraps a COM control for a dictation device behind IDeviceControl. setEventButtons and
 * setConfigJSON must run before init, because init only subscribes the event sink when actions and
 * a target are already set. On a button event, the sink looks up the action list for the event
 * code and invokes the current action by name on the target. A reply starting with "OK" lights the
 * LED configured for that action and advances a per-code index, which resetEvent and setEventIndex
 * can also move through a reverse name map. end turns the LEDs off, closes the subscription and
 * deactivates the control.
 */
package it.zalderix.multimedia.vocal.device;

import com4j.EventCookie;

import it.zalderix.multimedia.vocal.device.speechmike.ClassFactory;
import it.zalderix.multimedia.vocal.device.speechmike.ISpeechMikeControl;
import it.zalderix.multimedia.vocal.device.speechmike.events._DSpeechMikeControlEvents;
import it.zalderix.multimedia.vocal.device.speechmike.spmConfigurationEvents;
import it.zalderix.multimedia.vocal.device.speechmike.spmControlDeviceEvent;
import it.zalderix.multimedia.vocal.device.speechmike.spmLEDColor;
import it.zalderix.multimedia.vocal.device.speechmike.spmLEDState;
import it.zalderix.multimedia.vocal.device.speechmike.spmSpeechMikeButtons;
import it.zalderix.multimedia.vocal.logger.FenixLogger;
import it.zalderix.multimedia.vocal.utility.UtilityInvoker;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechMike implements IDeviceControl {
	
	/**
	 * One entry of the "leds" JSON object; color and state must be enum constant names, since
	 * responseEvent resolves them with valueOf.
	 */
	private class LedConfig {
		public final int index;
		public final String color;
		public final String state;
		private LedConfig(int index, String color, String state) {
			this.index = index;
			this.color = color;
			this.state = state;
		}
	}
	
	private class EventSpeechMike extends _DSpeechMikeControlEvents {
		
		/**
		 * Any exception from the base handler is dropped here, so the privileged action below
		 * reports "OK" whenever this returns.
		 */
		private void spmEventButtonLocal(int lDeviceID, spmControlDeviceEvent eventId) {
			try {
				super.spmEventButton(lDeviceID, eventId);
			} catch (Exception ex) {
			}
		}
		
		@Override
		public void spmEventButton(final int lDeviceID, final spmControlDeviceEvent eventId) {
			logger.info("Richiamo evento (device '" + lDeviceID + "', code '" + eventId.comEnumValue() + "')");
			final String[] cmd = events.get(eventId.comEnumValue());
			if (cmd != null) {
				// Rotates through the actions of a code. For example, with two actions the index
				// goes 0, 1, 2; at the third press 2 >= 2 resets it to 0. The index only advances
				// on an "OK" reply, so a failed action is tried again on the next press.
				if (events_index.get(eventId.comEnumValue()) >= cmd.length) {
					events_index.put(eventId.comEnumValue(), 0);
				}
				int idx = events_index.get(eventId.comEnumValue());
				try {
					// The action name is resolved on target and its string reply decides success;
					// an exception is logged and leaves the index unchanged.
					String resp = UtilityInvoker.invokeMethod(target, cmd[idx]);
					if (resp != null && resp.startsWith("OK")) {
						responseEvent(cmd[idx]);
						events_index.put(eventId.comEnumValue(), idx + 1);
					}
				} catch (Exception ex) {
					logger.severe(ex.getMessage());
				}
			}
			logger.info("Chiamata spmEventButton");
			// After the mapped action, the base handler still runs inside a privileged block, and
			// its outcome is logged.
			String ret = AccessController.doPrivileged(new PrivilegedAction<String>() {
				@Override
				public String run() {
					try {
						spmEventButtonLocal(lDeviceID, eventId);
						return "OK";
					} catch (Exception ex) {
						logger.severe(ex.getMessage());
						return "KO";
					}
				}
			});
			logger.info("Risposta spmEventButton: " + ret);
		}
		
	}
	
	private final Logger logger = FenixLogger.getInstanceLogger(SpeechMike.class);

	private ISpeechMikeControl device;
	private EventCookie events_cookie;
	private EventSpeechMike my_events;
	private int id_device;
	private Object target;
	/**
	 * Button event code to action names, as passed to setEventButtons.
	 */
	private Map<Integer, String[]> events;
	/**
	 * Next action position per event code; every code starts at 0.
	 */
	private Map<Integer, Integer> events_index;
	/**
	 * Action name to event code; a name listed under two codes keeps the last one put.
	 */
	private Map<String, Integer> revert_events;
	/**
	 * Action name to LED setting, filled by setConfigJSON.
	 */
	private Map<String, LedConfig> leds = new HashMap<String, LedConfig>();
	
	@Override
	public void init() {
		try {
			logger.info("Richiamo il factory per instanziare l'oggetto speechmike.");
			device = ClassFactory.createSpeechMikeControl();
			logger.info("Inizializzo e attivo l'oggetto speechmike.");
			// Per the control's parameter doc, false selects multithreaded initialization.
			device.initialize(false);
			device.activate();
			// Only the first connected device is used; with none connected this call fails and the
			// outer catch runs.
			id_device = device.deviceInfo(0).instanceID();
			logger.info("ID Device: " + id_device);
			try {
				// Assigns the EOL event to button 1; a failure is ignored so init continues.
				device.setButtonEvent(id_device, spmSpeechMikeButtons.spmButton1, spmConfigurationEvents.spmEventEOL);				
			} catch (Exception ex) {
			}
			// A setEventButtons call made after init sets the maps but never subscribes, and
			// responseEvent then does nothing because my_events stays null.
			if (events != null && target != null) {
				logger.info("Inizializza gli eventi.");
				my_events = AccessController.doPrivileged(new PrivilegedAction<EventSpeechMike>() {
					@Override
					public EventSpeechMike run() {
						return new EventSpeechMike();
					}
				});
				logger.info("Settaggio degli eventi.");
				// The cookie is kept so end can close this subscription.
				events_cookie = device.advise(_DSpeechMikeControlEvents.class, my_events);
			}
			try {
				// Resets LEDs 0 to 5 to blue and off; the first failure skips the remaining LEDs
				// silently.
				device.setLED(id_device, 0, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 1, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 2, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 3, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 4, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 5, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);				
			} catch (Exception ex) {
			}
		} catch (Exception ex) {
			logger.severe(ex.getMessage());
			// After a failed init, end() does nothing: an activated device is deactivated here.
			try { device.deactivate(); } catch (Exception e) { }
			device = null;
			id_device = -1;
		}
	}

	@Override
	public void setConfigJSON(String config) {
		// Each call replaces the map, so a null or empty config clears all LED settings, and a
		// parse error keeps the entries read before it.
		leds = new HashMap<String, LedConfig>();
		if (config != null && config.length() > 0) {
			try {
				JSONObject json = new JSONObject(config);
				JSONObject jleds = json.getJSONObject("leds");
				for (String key : jleds.keySet()) {
					JSONObject obj = (JSONObject)jleds.get(key);
					leds.put(key, new LedConfig(obj.getInt("id"), obj.getString("color"), obj.getString("state")));
				}
			} catch (JSONException ex) {
				logger.severe(ex.getMessage());
			}
		}
	}
	
	@Override
	public void setEventButtons(Map<Integer, String[]> action, Object target) {
		// Each action list starts at index 0. A null action keeps the index and reverse maps from
		// an earlier call.
		events = action;
		this.target = target;
		if (action != null) {
			revert_events = new HashMap<String, Integer>();
			events_index = new HashMap<Integer, Integer>();
			for (Integer key : action.keySet()) {
				events_index.put(key, 0);
				for (String id : action.get(key)) {
					revert_events.put(id, key);
				}
			}
		}
	}

	@Override
	public void responseEvent(String cmd) {
		// Only lights an LED once events are subscribed and cmd is a known action with an LED
		// entry.
		if (my_events != null && revert_events != null && revert_events.containsKey(cmd)) {
			LedConfig l = leds.get(cmd);
			if (l != null) {
				device.setLED(id_device, l.index, spmLEDColor.valueOf(l.color), spmLEDState.valueOf(l.state));
			}
		}
	}
	
	@Override
	public void resetEvent(String cmd) {
		// The next press of the button that owns cmd runs its first action again.
		if (revert_events.containsKey(cmd)) {
			events_index.put(revert_events.get(cmd), 0);
		}
	}

	@Override
	public void setEventIndex(String cmd, int index) {
		// The index is not bounded here; a value at or past the list length wraps to 0 on the next
		// press.
		if (revert_events.containsKey(cmd)) {
			events_index.put(revert_events.get(cmd), index);
		}
	}
	
	@Override
	public void end() {
		// device is null after a failed init, so nothing is done then.
		if (device != null) {
			/* Sezione di spegnimento dei led */
			logger.info("Spegnimento dei led.");
			try {
				device.setLED(id_device, 0, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 1, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 2, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 3, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 4, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 5, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);				
			} catch (Exception ex) {
			}
			/* Sezione di disattivazione dell'oggetto */
			logger.info("Disattivazione del dispositivo.");
			// The subscription is closed before the control is deactivated.
			if (events_cookie != null) {
				events_cookie.close();
			}
			device.deactivate();
		}
	}

}
