/*
 * Exercises SpeechMike by appending button numbers to the file named in the speechmike.events
 * property, then checking which Target methods it calls and which LED lines it prints to
 * System.out. Button 6 cycles through a then b, and a method answering KO is called again at the
 * next press instead of the cycle advancing. init sets the property, captures the console,
 * configures LEDs and buttons and starts the device; end stops it and restores the console.
 */
package it.zalderix.multimedia.audio.device;

import static it.zalderix.multimedia.audio.Fixtures.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpeechMikeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The receiver of the buttons: b fails once. */
	public static class Target {
		/**
		 * Presses are handled off the test thread, which reads the list while polling, so a
		 * concurrent list is used.
		 */
		public final List<String> calls = new CopyOnWriteArrayList<>();
		private boolean failB = true;

		public String a() {
			calls.add("a");
			return "OK";
		}

		public String b() {
			calls.add("b");
			if (failB) {
				failB = false;
				return "KO";
			}
			return "OK";
		}
	}

	private final Target target = new Target();
	private final SpeechMike mike = new SpeechMike();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private File presses;

	@Before
	public void init() throws Exception {
		presses = tmp.newFile();
		System.setProperty("speechmike.events", presses.getPath());
		System.setOut(new PrintStream(out, true));
		// When a runs, LED 3 is set green and blinking fast.
		mike.setConfigJSON("{\"leds\":{\"a\":{\"id\":3,\"color\":\"spmLEDGreen\",\"state\":\"spmLEDBlinkFast\"}}}");
		mike.setEventButtons(Map.of(6, new String[] { "a", "b" }), target);
		mike.init();
	}

	@After
	public void end() {
		mike.end();
		System.setOut(console);
	}

	/**
	 * Appends one line "6" per press, then waits until the target has seen exactly that many more
	 * calls.
	 */
	private void press(int times) throws Exception {
		int before = target.calls.size();
		try (FileWriter w = new FileWriter(presses, true)) {
			for (int i = 0; i < times; i++) w.write("6\n");
		}
		await("presses", () -> target.calls.size() == before + times);
	}

	@Test
	public void pressesCycleAndOnlyOkAdvancesWithItsLed() throws Exception {
		press(4);
		// b answered KO once, so it was asked again before the cycle wrapped to a.
		assertEquals(List.of("a", "b", "b", "a"), target.calls);
		// a ran twice, so its LED line is printed twice.
		assertEquals(2, out.toString().split("SpeechMike LED 3 spmLEDGreen spmLEDBlinkFast", -1).length - 1);
	}

	@Test
	public void pressesCycleWithoutAnyLedConfig() throws Exception {
		// Without setConfigJSON presses still call a then b; this device gets its own events file
		// and is ended here.
		File own = tmp.newFile();
		System.setProperty("speechmike.events", own.getPath());
		Target bareTarget = new Target();
		SpeechMike bare = new SpeechMike();
		bare.setEventButtons(Map.of(6, new String[] { "a", "b" }), bareTarget);
		bare.init();
		try (FileWriter w = new FileWriter(own, true)) {
			w.write("6\n6\n");
		}
		await("presses", () -> bareTarget.calls.size() == 2);
		bare.end();
		assertEquals(List.of("a", "b"), bareTarget.calls);
	}

	@Test
	public void resetRewindsTheCycle() throws Exception {
		press(1);
		// After a has run, resetEvent("b") sends the cycle back to a, and an LED 0 blue off line
		// is printed.
		mike.resetEvent("b");
		press(1);
		assertEquals(List.of("a", "a"), target.calls);
		assertTrue(out.toString().contains("SpeechMike LED 0 spmLEDBlue spmLEDOff"));
	}
}
