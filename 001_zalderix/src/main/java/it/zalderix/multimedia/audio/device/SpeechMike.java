/*
 * Connects a SpeechMike COM control to the application. It turns button presses into calls, by
 * method name, on a receiver object, and lights LEDs when a call succeeds. The order of calls
 * matters: setEventButtons and setConfigJSON must come before init, because init subscribes to
 * button events only if both the map and the receiver are already set. init creates and activates
 * the COM control and remembers the first device's instance ID. The inner EventSpeechMike class
 * receives each button code and walks that code's list of method names in a cycle. end switches
 * the LEDs off, stops the event subscription and deactivates the control.
 */
package it.zalderix.multimedia.audio.device;

import com4j.EventCookie;

import it.zalderix.multimedia.audio.device.speechmike.ClassFactory;
import it.zalderix.multimedia.audio.device.speechmike.ISpeechMikeControl;
import it.zalderix.multimedia.audio.device.speechmike.ISpmDeviceInfo;
import it.zalderix.multimedia.audio.device.speechmike.events._DSpeechMikeControlEvents;
import it.zalderix.multimedia.audio.device.speechmike.spmConfigurationEvents;
import it.zalderix.multimedia.audio.device.speechmike.spmControlDeviceEvent;
import it.zalderix.multimedia.audio.device.speechmike.spmLEDColor;
import it.zalderix.multimedia.audio.device.speechmike.spmLEDState;
import it.zalderix.multimedia.audio.device.speechmike.spmSpeechMikeButtons;
import it.zalderix.multimedia.audio.utility.UtilityInvoker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gestione azioni Speech Mike
 *
 */
public class SpeechMike implements IDeviceControl {

	/**
	 * Maps a button code, as given by spmControlDeviceEvent.comEnumValue() (e.g. 4 for
	 * spmPlayPressed), to the method names that successive presses of that button call in turn.
	 */
	private Map<Integer, String[]> events;
	/**
	 * Holds, for each button code, the position in its name array that the next press will call;
	 * every entry starts at 0.
	 */
	private Map<Integer, Integer> events_index;
	/**
	 * Reverse lookup from method name to button code; if one name appears under two codes, the
	 * code iterated last wins.
	 */
	private Map<String, Integer> revert_events;	
	/**
	 * LED settings keyed by method name, filled only by setConfigJSON.
	 */
	private Map<String, LedConfig> leds = new HashMap<String, LedConfig>();
	private Object target;
	
	private ISpeechMikeControl device;
	/**
	 * Instance ID of the device at entry 0; it becomes -1 after a failed init.
	 */
	private int id_device;
	private EventSpeechMike my_events;
	/**
	 * Non-null only when init subscribed to events; end closes it.
	 */
	private EventCookie events_cookie;

	/**
	 * The steps run in a fixed order: create, initialize(false), activate, then query entry 0. If
	 * any of these steps throws, the outer catch leaves the object inert.
	 */
	@Override
	public void init() {
		try {
			device = ClassFactory.createSpeechMikeControl();
			device.initialize(false);
			device.activate();
			
			ISpmDeviceInfo deviceInfo = device.deviceInfo(0);
			id_device = deviceInfo.instanceID();
			
			try {
				// Sets button 1 to the EOL event. Devices that reject this setting are still used.
				device.setButtonEvent(id_device, spmSpeechMikeButtons.spmButton1, spmConfigurationEvents.spmEventEOL);
			} catch(Exception ex) {
				// ignored: not every device supports this
			}
			
			// The event listener exists only when setEventButtons ran earlier with a non-null map
			// and receiver. Without it, responseEvent does nothing.
			if(this.events != null && this.target != null) {
				my_events = new EventSpeechMike();	
				events_cookie = device.advise(_DSpeechMikeControlEvents.class, my_events);
			}
			
			try {
				// LEDs 0 to 5 start switched off. Failures here do not abort init.
				device.setLED(id_device, 0, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 1, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 2, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 3, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 4, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 5, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
			} catch(Exception ex){
				// ignored: not every device supports this
			}			
			
		} catch(Exception ex) {
			// A null device makes end skip all device calls.
			System.err.println("Errore inizializzazione dispositivo: "+ex.getMessage());
			device = null;
			id_device = -1;
		}
	}

	/**
	 * Expects {"leds":{"methodName":{"id":n,"color":"spmLEDGreen","state":"spmLEDOn"}}}. Color and
	 * state must be exact enum constant names, because responseEvent passes them to valueOf. If
	 * the JSON is malformed or lacks "leds", the error is printed and only the entries read before
	 * the failure remain.
	 */
	@Override
	public void setConfigJSON(String configJSON) {
		// Old settings are dropped even when the new text is null or empty.
		leds = new HashMap<String, LedConfig>();
		if(configJSON != null && configJSON.length() > 0) {
	        try {
	        	JSONObject jsonObject = new JSONObject(configJSON);
	        	JSONObject leds_values = jsonObject.getJSONObject("leds");
	        	for(String key: leds_values.keySet()) {
	        		JSONObject led = (JSONObject) leds_values.get(key);
	        		this.leds.put(key, new LedConfig(led.getInt("id"), led.getString("color"), led.getString("state")));
	        	}
	        } catch(JSONException ex){
	        	System.err.println(ex.getMessage());
	        }
		}
	}

	/**
	 * Stores the map and the receiver, then rebuilds both lookup tables from scratch; a null map
	 * leaves the earlier tables in place.
	 */
	@Override
	public void setEventButtons(Map<Integer, String[]> eventButtons,
			Object receiverEventButtons) {
		events = eventButtons;
		target = receiverEventButtons;
		
		if(events != null) {
			revert_events = new HashMap<String, Integer>();
			events_index = new HashMap<Integer, Integer>();
			for(Integer key: events.keySet()) {
				events_index.put(key, 0);
				for(String val: events.get(key))
					revert_events.put(val, key);
			}
		}
	}

	/**
	 * Lights the LED configured for a method name. Names with no LED entry, or names not present
	 * in the button map, are ignored.
	 */
	@Override
	public void responseEvent(String event) {
		if(my_events != null && revert_events != null && revert_events.containsKey(event)) {
			LedConfig config = leds.get(event);
			if(config != null)
				device.setLED(id_device, config.index, spmLEDColor.valueOf(config.color), spmLEDState.valueOf(config.state));
		}
	}

	/**
	 * Rewinds the cycle for the button that owns this name. For example, with
	 * {4:["play","pause"]}, calling resetEvent("pause") makes the next press call "play" again.
	 */
	@Override
	public void resetEvent(String event) {
		if(revert_events.containsKey(event)) {
			events_index.put(revert_events.get(event), 0);
		}
	}

	@Override
	public void end() {
		// Turns the LEDs off, closes the event cookie, then deactivates the control.
		if(device != null) {
			try {
				device.setLED(id_device, 0, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 1, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 2, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 3, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 4, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
				device.setLED(id_device, 5, spmLEDColor.spmLEDBlue, spmLEDState.spmLEDOff);
			} catch(Exception ex){
			}
			// The button events stop before the device is released.
			if(events_cookie != null)
				events_cookie.close();
			device.deactivate();
		}
	}
	
    /**
     * Receives button events from com4j. It invokes the current method name for the pressed code
     * on the receiver, and advances the cycle only when the reply starts with "OK".
     */
    private class EventSpeechMike extends _DSpeechMikeControlEvents {
    	@Override
		public void spmEventButton(int spm_device_handle, spmControlDeviceEvent eventCode) {
    		System.out.println("Event device '"+spm_device_handle+"', code '"+eventCode.comEnumValue()+"'");
    		String[] ev = events.get(eventCode.comEnumValue());
    		if(ev != null) {
				// Wraps the cycle. With ["play","pause"], the index goes 0 → 1 → 2; on the third
				// press 2 >= 2, so it resets to 0.
				if(events_index.get(eventCode.comEnumValue()) >= ev.length)
					events_index.put(eventCode.comEnumValue(), 0);
				int index = events_index.get(eventCode.comEnumValue());
				try {
					String response = UtilityInvoker.invokeMethod(target, ev[index]);
					// A failed or non-"OK" reply keeps the index unchanged, so the next press
					// retries the same name.
					if(response != null && response.startsWith("OK")) {
						responseEvent(ev[index]);
						events_index.put(eventCode.comEnumValue(), index + 1);
					}
				} catch(Exception ex) {
					System.err.println(ex.getMessage());
				}
			}
    		super.spmEventButton(spm_device_handle, eventCode);
		}    	
    }
    
    /**
     * Holds one LED entry from the JSON: the LED number, and the color and state as enum constant
     * names.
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

}
