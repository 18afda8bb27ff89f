/*
 * Drives FenixVocal end to end through executeCommand against an EngineServer. Results are read
 * from the JavaScript callbacks the host records, from the output VocalFixture captures, and from
 * log records. Each test gets a fresh engine on free ports, and Configuration's device class and
 * channel count are reset first, because those static fields are shared by all tests and some
 * tests change them. After each test the host, if any, and the engine are closed.
 */
package it.zalderix.multimedia.vocal;

import static it.zalderix.multimedia.vocal.VocalFixture.await;
import static it.zalderix.multimedia.vocal.VocalFixture.config;
import static it.zalderix.multimedia.vocal.VocalFixture.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import it.zalderix.multimedia.vocal.gst.GSTListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.AppletHost;
import stubs.EngineServer;

/** FenixVocal's jobs, through the applet as the page drives it, against the engine stand-in. */
public class FenixVocalTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EngineServer engine;
	private AppletHost host;

	@Before
	public void engine() throws Exception {
		// Reset because v7 sets a SpeechMike device class and v5 switches to one channel, and
		// Configuration is static.
		Configuration.Device.CLASS_ID = null;
		Configuration.Audio.CHANNELS = 2;
		// Port 0 lets the system choose free service and stream ports; config() reads them back
		// from the engine.
		engine = new EngineServer("127.0.0.1", 0, 0, 16000, 2);
	}

	@After
	public void close() throws Exception {
		if (host != null) host.close();
		engine.close();
	}

	private String cmd(String name, Object... args) {
		return ((FenixVocal) host.applet).executeCommand(name, args);
	}

	/**
	 * The filter is a list of "Name_Type" keys passed to the read callback. Waiting for cid(1)
	 * makes every test begin after the engine has given client id 1.
	 */
	private void connect(String filter, String extra) throws Exception {
		host = VocalFixture.start(config(engine, filter, extra), "initOnStart=S");
		await("client id", () -> host.callbacks.contains("javascript:cid(1)"));
	}

	/** The frame of the n-th read callback, its JavaScript string escapes undone. */
	private JSONObject read(int n) throws Exception {
		// Waits until more than n read callbacks exist, then takes the n-th one counting from 0.
		// The call text "javascript:read('...')" loses its prefix and the final "')", and \"
		// becomes ", so javascript:read('{\"Name\":106}') yields {"Name":106}.
		await("read callback", () -> host.callbacks.stream().filter(c -> c.startsWith("javascript:read(")).count() > n);
		String call = host.callbacks.stream().filter(c -> c.startsWith("javascript:read(")).skip(n).findFirst().get();
		return new JSONObject(call.substring("javascript:read('".length(), call.length() - 2).replace("\\\"", "\""));
	}

	@Test
	public void v1v2StartsConnectsAndAnswersTheClientId() throws Exception {
		List<String> logged = new CopyOnWriteArrayList<>();
		// Collects every message logged by GSTListener, so the connection check and the first
		// write can be counted.
		Handler handler = new Handler() {
			public void publish(LogRecord record) { logged.add(record.getMessage()); }
			public void flush() { }
			public void close() { }
		};
		Logger.getLogger(GSTListener.class.getName()).addHandler(handler);
		try {
			connect("", "");
			assertEquals("OK§1", cmd("vocal.isEnabled"));
			assertEquals("OK", cmd("audio.isEnabled"));
			// The connection is completed, and the default message written, once.
			Thread.sleep(300);
			assertEquals(1, logged.stream().filter(m -> m.startsWith("Inizio controllo connessione")).count());
			assertEquals(1, logged.stream().filter(m -> m.startsWith("Inizio scrittura")).count());
		} finally {
			// Removed in finally so that later tests do not keep adding to this list.
			Logger.getLogger(GSTListener.class.getName()).removeHandler(handler);
		}
	}

	@Test
	public void v2TheEngineClosingTheConnectionEndsTheListener() throws Exception {
		// A plain server socket plays the engine. It sends one Connected frame (Name 50) with
		// client id 7 and closes the connection after 300 ms, which should end the listener thread
		// and turn vocal.isEnabled to KO.
		try (ServerSocket closing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket client = closing.accept()) {
					client.getOutputStream().write("<FRAME>{\"Name\":50,\"Type\":1,\"par\":[7]}</FRAME>".getBytes());
					Thread.sleep(300);
				} catch (Exception e) {
				}
			}).start();
			host = VocalFixture.start("config={\"connect\":{\"service_address\":\"127.0.0.1\",\"service_port\":" + closing.getLocalPort()
					+ "},\"callback\":{\"list\":{\"vocal.clientId\":\"cid\"}}}", "initOnStart=S");
			await("client id", () -> host.callbacks.contains("javascript:cid(7)"));
			// Reflection reaches the private fields vcEngine and threadListener.
			Thread listener = (Thread) field(field(host.applet, "vcEngine"), "threadListener");
			await("listener end", () -> !listener.isAlive());
			assertEquals("KO", cmd("vocal.isEnabled"));
		}
	}

	@Test
	public void v3v4SendsFramesAndFiltersWhatComesBack() throws Exception {
		// Only Name 106 and 18 with Type 1 pass the filter, so the reply to 107 must produce no
		// read callback.
		connect("\"106_1\",\"18_1\"", "");
		assertEquals("OK", cmd("vocal.send", "<FRAME>{\"Name\":107,\"Type\":1,\"par\":[]}</FRAME>"));
		// The pause lets any reply to 107 arrive before the later count.
		Thread.sleep(300);
		assertEquals("OK", cmd("vocal.send", "<FRAME>{\"Name\":106,\"Type\":1,\"par\":[0,0,\"hello world\"]}</FRAME>"));
		JSONObject text = read(0);
		assertEquals(106, text.getInt("Name"));
		assertEquals("hello world", text.getJSONArray("par").getString(2));
		// Macro XML sent as a string inside frame 18 comes back as a JSON object keyed by command
		// name, each entry holding category, description and text.
		String macros = "<Macro><COMMAND><NAME>greet</NAME><CATEGORY>c1</CATEGORY><DESCRIPTION>d1</DESCRIPTION><TEXT>hello</TEXT></COMMAND>"
				+ "<COMMAND><NAME>bye</NAME><CATEGORY>c2</CATEGORY><DESCRIPTION>d2</DESCRIPTION><TEXT>ciao</TEXT></COMMAND></Macro>";
		assertEquals("OK", cmd("vocal.send", "<FRAME>{\"Name\":18,\"Type\":1,\"par\":[0,\"macro\",[\"" + macros + "\"]]}</FRAME>"));
		JSONObject json = read(1).getJSONArray("par").getJSONArray(2).getJSONObject(0);
		assertTrue(new JSONObject("{\"category\":\"c1\",\"description\":\"d1\",\"text\":\"hello\"}").similar(json.getJSONObject("greet")));
		assertEquals("ciao", json.getJSONObject("bye").getString("text"));
		// 107 was not in the filter.
		assertEquals(2, host.callbacks.stream().filter(c -> c.startsWith("javascript:read(")).count());
		// Two frames sent at once come back as two.
		assertEquals("OK", cmd("vocal.send", "<FRAME>{\"Name\":106,\"Type\":1,\"par\":[0,0,\"one\"]}</FRAME><FRAME>{\"Name\":106,\"Type\":1,\"par\":[0,0,\"two\"]}</FRAME>"));
		// Two frames in one send must be split and delivered as two separate callbacks, in order.
		assertEquals("one", read(2).getJSONArray("par").getString(2));
		assertEquals("two", read(3).getJSONArray("par").getString(2));
	}

	@Test
	public void v5StreamsDecodableSpeexInStereoAndMono() throws Exception {
		// Only frame 100 with Type 1 reaches read; its first parameter is checked below to be
		// positive.
		connect("\"100_1\"", "");
		assertEquals("OK", cmd("audio.isEnabled"));
		assertEquals("OK", cmd("audio.setAddressRemote", "127.0.0.1", String.valueOf(engine.stream.getLocalPort())));
		assertEquals("OK", cmd("audio.start"));
		// About three seconds of capture; decodedSeconds is then accepted between 2 and 5 seconds.
		Thread.sleep(3000);
		assertEquals("OK", cmd("audio.stop"));
		// Waiting for the printed close line makes sure decodedSeconds is final before it is
		// checked.
		await("stream end", () -> printed().contains("audio stream closed"));
		assertEquals(3.5, engine.decodedSeconds, 1.5);
		assertTrue(read(0).getJSONArray("par").getInt(0) > 0);
		EngineServer mono = new EngineServer("127.0.0.1", 0, 0, 16000, 1);
		try {
			// The channel count is set before audio.init so that the re-initialised capture is
			// mono, matching the engine that expects one channel.
			Configuration.Audio.CHANNELS = 1;
			assertEquals("OK", cmd("audio.init"));
			cmd("audio.setAddressRemote", "127.0.0.1", String.valueOf(mono.stream.getLocalPort()));
			cmd("audio.start");
			Thread.sleep(3000);
			cmd("audio.stop");
			// Splitting with limit -1 around n occurrences gives n + 1 pieces, so 3 means the
			// second stream has closed too.
			await("mono stream end", () -> printed().split("audio stream closed", -1).length == 3);
			assertEquals(3.5, mono.decodedSeconds, 1.5);
		} finally {
			mono.close();
		}
	}

	@Test
	public void v7SpeechMikeButtonStartsAndStopsTheStreamV8DestroyEndsAll() throws Exception {
		// The temporary file is the event source for the SpeechMike object; each line written is
		// one button code.
		File presses = tmp.newFile();
		System.setProperty("speechmike.events", presses.getPath());
		// Button 6 cycles start then stop, and config_json sets LED 1 red and on for start.
		connect("", ",\"device\":{\"class_id\":\"it.zalderix.multimedia.vocal.device.SpeechMike\",\"button\":{\"6\":[\"start\",\"stop\"]},"
				+ "\"config_json\":\"{\\\"leds\\\":{\\\"start\\\":{\\\"id\\\":1,\\\"color\\\":\\\"spmLEDRed\\\",\\\"state\\\":\\\"spmLEDOn\\\"}}}\"}");
		cmd("audio.setAddressRemote", "127.0.0.1", String.valueOf(engine.stream.getLocalPort()));
		// The number of closes so far is the base that the later wait adds one to.
		int closed = printed().split("audio stream closed", -1).length;
		try (FileWriter w = new FileWriter(presses, true)) {
			// The first press of 6 runs start, which should light LED 1 and begin streaming.
			w.write("6\n");
		}
		await("LED of start", () -> printed().contains("SpeechMike LED 1 spmLEDRed spmLEDOn"));
		await("audio", () -> engine.decodedSeconds > 0.5);
		try (FileWriter w = new FileWriter(presses, true)) {
			// The second press of 6 runs stop, so the stream should close once more.
			w.write("6\n");
		}
		await("stream end", () -> printed().split("audio stream closed", -1).length == closed + 1);
		Thread vocal = (Thread) field(field(host.applet, "vcEngine"), "threadListener");
		// Closing the host must print the LED 5 blue-off line exactly once more and end the
		// listener thread.
		int off = printed().split("SpeechMike LED 5 spmLEDBlue spmLEDOff", -1).length;
		host.close();
		host = null;
		assertFalse(vocal.isAlive());
		assertEquals(off + 1, printed().split("SpeechMike LED 5 spmLEDBlue spmLEDOff", -1).length);
	}

	/**
	 * getDeclaredField looks only at the object's own class, not at inherited fields.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
