/*
 * Checks that SpeechMike, with no LED configuration, turns each press of button 6 read from the
 * events file into the next method of its list on the target: start, then stop.
 */
package it.zalderix.multimedia.vocal.device;

import static it.zalderix.multimedia.vocal.VocalFixture.await;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpeechMikeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The receiver of the buttons. */
	public static class Target {
		public final List<String> calls = new CopyOnWriteArrayList<>();

		public String start() {
			calls.add("start");
			return "OK";
		}

		public String stop() {
			calls.add("stop");
			return "OK";
		}
	}

	@Test
	public void pressesCycleWithoutAnyLedConfig() throws Exception {
		File presses = tmp.newFile();
		// The property is set before init, which opens the event source.
		System.setProperty("speechmike.events", presses.getPath());
		Target target = new Target();
		SpeechMike mike = new SpeechMike();
		mike.setEventButtons(Map.of(6, new String[] { "start", "stop" }), target);
		mike.init();
		try (FileWriter w = new FileWriter(presses, true)) {
			w.write("6\n6\n");
		}
		// Both lines are written at once; the wait ends when both calls are recorded, before end()
		// stops the device.
		await("presses", () -> target.calls.size() == 2);
		mike.end();
		assertEquals(List.of("start", "stop"), target.calls);
	}
}
