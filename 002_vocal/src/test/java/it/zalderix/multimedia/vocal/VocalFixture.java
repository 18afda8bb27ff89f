/*
 * Shared helpers for the vocal tests. When the class is loaded, System.out is copied into OUT so
 * tests can look for printed lines. The helpers also build the config parameter that points
 * FenixVocal at an EngineServer, start FenixVocal in an AppletHost, and poll a condition until it
 * holds.
 */
package it.zalderix.multimedia.vocal;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import stubs.AppletHost;
import stubs.EngineServer;

/** Starts FenixVocal in the applet host and records what it prints. */
public class VocalFixture {

	public static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

	static {
		PrintStream console = System.out;
		// ByteArrayOutputStream's write and toString lock OUT itself, so printed() reads a
		// consistent copy while other threads print; autoflush is on.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public synchronized void write(int b) {
				console.write(b);
				OUT.write(b);
			}
		}, true));
	}

	/** A config for this engine: callbacks cid and read, read filtered to the given frames. */
	public static String config(EngineServer engine, String filter, String extra) {
		// For example, filter "\"106_1\"" gives "filter":{"vocal.read":["106_1"]}. The extra text
		// goes right before the final brace, so it must begin with a comma.
		return "config={\"connect\":{\"service_address\":\"127.0.0.1\",\"service_port\":" + engine.service.getLocalPort()
				+ ",\"stream_port\":" + engine.stream.getLocalPort() + "},\"callback\":{\"list\":{\"vocal.clientId\":\"cid\",\"vocal.read\":\"read\"},"
				+ "\"filter\":{\"vocal.read\":[" + filter + "]}}" + extra + "}";
	}

	public static AppletHost start(String... params) throws Exception {
		return new AppletHost(new FenixVocal(), params).open();
	}

	public static String printed() {
		synchronized (OUT) {
			return OUT.toString();
		}
	}

	public static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// The condition is polled every 20 ms, and the assertion fails once 20 seconds pass with
		// it still false.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
