/*
 * Checks that the callback tables start empty and that setConfiguration with a partial JSON config
 * changes only the keys it carries, keeping built-in values for the rest.
 */
package it.zalderix.multimedia.vocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class ConfigurationTest {

	@Test
	public void builtInCallbacksAreEmptyAndAPartialConfigKeepsTheRest() {
		assertTrue(Configuration.CALLBACK.LIST.isEmpty());
		assertTrue(Configuration.CALLBACK.FILTER.isEmpty());
		Configuration.setConfiguration(new JSONObject("{\"connect\":{\"service_address\":\"10.1.1.1\",\"service_port\":\"x\"},"
				+ "\"audio\":{\"channels\":1},\"device\":{\"button\":{\"6\":[\"start\",\"stop\"]}},\"callback\":{\"list\":{\"vocal.read\":\"r\"}}}"));
		// The stream address follows the service address when it is not given.
		assertEquals("10.1.1.1", Configuration.Connect.STREAM_ADDRESS);
		// The port "x" is not a number, so the service port keeps 4530.
		assertEquals(4530, Configuration.Connect.SERVICE_PORT);
		assertEquals(1, Configuration.Audio.CHANNELS);
		// The "audio" section gives only channels, so the rate keeps 16000.
		assertEquals(16000f, Configuration.Audio.RATE, 0);
		assertEquals("stop", Configuration.Device.BUTTONS.get(6)[1]);
		assertEquals("r", Configuration.CALLBACK.LIST.get("vocal.read"));
		// The filter table stays empty because the config carries only a "list".
		assertTrue(Configuration.CALLBACK.FILTER.isEmpty());
	}
}
