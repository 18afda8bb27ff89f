/*
 * Checks how GSTFrameData parses incoming frame JSON and what message it builds for sending.
 */
package it.zalderix.multimedia.vocal.gst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class GSTFrameDataTest {

	@Test
	public void parsesWhatIsThereAndKeepsTheRestUnset() {
		GSTFrameData frame = new GSTFrameData(new JSONObject("{\"Name\":106,\"par\":[7,\"t\",[\"x\"]]}"));
		assertEquals(106, frame.getName());
		// A missing Type reads as -1, and a missing par gives null parameters.
		assertEquals(-1, frame.getType());
		assertEquals(7, frame.getParams()[0]);
		// A nested array parameter stays a JSONArray.
		assertTrue(frame.getParams()[2] instanceof JSONArray);
		assertNull(new GSTFrameData(new JSONObject("{\"Name\":1}")).getParams());
	}

	@Test
	public void framesForTheEngine() {
		String message = new GSTFrameData(GSTEnumCommand.GetDocumentText.getValue(), GSTEnumType.Command.getValue()).generateMessageFrameData();
		assertTrue(message.startsWith("<FRAME>{") && message.endsWith("}</FRAME>"));
		// substring(7, length - 8) removes "<FRAME>" (7 characters) and "</FRAME>" (8 characters);
		// GetDocumentText is Name 13.
		assertTrue(new JSONObject("{\"Name\":13,\"Type\":1,\"par\":[]}").similar(new JSONObject(message.substring(7, message.length() - 8))));
		// A frame parsed without par gets an empty par array back in its JSON.
		assertTrue(new JSONObject("{\"Name\":5,\"Type\":2,\"par\":[]}").similar(new GSTFrameData(new JSONObject("{\"Name\":5,\"Type\":2}")).getJSONData()));
		assertTrue(GSTEnumCommand.Connected.equals(50));
		assertTrue(GSTEnumType.Command.equals(1));
	}
}
