/*
 * Drives FenixAudio as a hosted applet through stubs.AppletHost, sending the page's commands as
 * text lines and reading the javascript: calls the host records. start resets the static
 * Configuration, adds the callback names to the config parameter, opens the host and waits for the
 * ready callback before any test step. The helpers then read the controller's ProcessStream and
 * PanelWave directly to compare bytes and pixel positions. A stubs.WebServer serves a temporary
 * folder for URL loads and uploads, and close stops host and server after each test. Input is the
 * Fixtures tone, so one second is 44100 bytes.
 */
package it.zalderix.multimedia.audio.controller;

import static it.zalderix.multimedia.audio.Fixtures.await;
import static it.zalderix.multimedia.audio.Fixtures.wav;
import static it.zalderix.multimedia.audio.utility.UtilityConvert.pixelsToByte;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.zalderix.multimedia.audio.Configuration;
import it.zalderix.multimedia.audio.FenixAudio;
import it.zalderix.multimedia.audio.utility.UtilityInvoker;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Security;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.AppletHost;
import stubs.WebServer;

/** The page's jobs, through FenixAudio as the page drives it. */
public class FenixAudioTest {

	/**
	 * Each event is mapped to a page function, so results show in host.callbacks as
	 * javascript:ready(...), loaded(...), changed(...) and saved(...).
	 */
	private static final String CALLBACKS = "\"callback\":{\"readyStatus\":\"ready\",\"loadStatus\":\"loaded\",\"changeStatus\":\"changed\",\"saveStatus\":\"saved\"}";
	/**
	 * Fixtures.wav writes 22050 frames a second of 2 bytes each, mono 16 bit.
	 */
	private static final int BYTES_PER_SECOND = 44100;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private AppletHost host;
	private ControllerAudio controller;
	private WebServer web;

	/**
	 * config is text placed after the callback object inside the braces, so it must start with a
	 * comma; params are name=value applet parameters.
	 */
	private void start(String config, String... params) throws Exception {
		// Configuration is static: each applet starts from the built-in values.
		Configuration.Engine.LIMIT_RECORD_TIME = 600;
		Configuration.Engine.RECORD_FROM_CURSOR_TO_END = true;
		Configuration.Device.CLASS_ID = null;
		Configuration.Engine.SHOW_WAVE = Configuration.Engine.SHOW_TIMER = true;
		Configuration.Audio.CHANNELS = 1;
		// List.of gives an immutable list, so it is copied before the config parameter is added.
		List<String> all = new ArrayList<>(List.of(params));
		all.add("config={" + CALLBACKS + config + "}");
		host = new AppletHost(new FenixAudio(), all.toArray(new String[0])).open();
		// The controller is the applet content pane's first component; tests then use its fields
		// directly.
		controller = (ControllerAudio) ((FenixAudio) host.applet).getContentPane().getComponent(0);
		// Exactly one ready callback means startup, including the initial load, has finished.
		await("ready", () -> count("ready(") == 1);
		// The first paint makes the wave panel's buffers, which record and play draw on.
		SwingUtilities.invokeAndWait(() -> { });
		// The extra pause lets work started after the ready callback run before the test acts.
		Thread.sleep(300);
	}

	/**
	 * TemporaryFolder.newFile fails when the name already exists, so a test may call this only
	 * once; the parameter holds the file's full path.
	 */
	private String fileAudio(double seconds) throws Exception {
		return "fileAudio=" + wav(tmp.newFile("in.wav"), seconds);
	}

	private Object cmd(String line) throws Exception {
		return host.command(line);
	}

	/**
	 * Matches on the prefix, so count("ready(") counts every javascript:ready('...') call whatever
	 * its argument.
	 */
	private int count(String call) {
		return (int) host.callbacks.stream().filter(c -> c.startsWith("javascript:" + call)).count();
	}

	private String last() {
		return host.callbacks.get(host.callbacks.size() - 1);
	}

	/**
	 * Stream length in bytes; a 1 s fixture loads as 44100.
	 */
	private int size() {
		return controller.processStream.getSizeStream();
	}

	/**
	 * Integer division: a 2 s stream of 88200 bytes on a 441-pixel panel gives 200 bytes per
	 * pixel.
	 */
	private int bytesPerPixel() {
		return size() / controller.panelWave.getWidth();
	}

	/**
	 * Runs the command for about millis, stops it, then joins the recorder's thread for up to 10 s
	 * so later reads see every recorded byte.
	 */
	private void recordFor(String command, long millis) throws Exception {
		assertEquals("OK", cmd(command));
		Thread.sleep(millis);
		assertEquals("OK", cmd("stop"));
		// stop only clears the flag: the recorder ends after its current read.
		Field thread = BaseRunner.class.getDeclaredField("localThread");
		thread.setAccessible(true);
		((Thread) thread.get(controller.recorder)).join(10000);
	}

	private byte[] audio() throws Exception {
		return controller.processStream.getAudioInputStream().readAllBytes();
	}

	/**
	 * Compares length bytes of expected from index from with length bytes of actual from index at;
	 * despite the JUnit name it compares contents.
	 */
	private static void assertSame(byte[] expected, int from, byte[] actual, int at, int length) {
		assertArrayEquals(Arrays.copyOfRange(expected, from, from + length), Arrays.copyOfRange(actual, at, at + length));
	}

	/**
	 * Dispatches a left-button mouse event at (x, 10) on the event thread and returns once it is
	 * handled; clicks is the click count, so 2 makes a double click.
	 */
	private void mouse(int id, int x, int clicks) throws Exception {
		SwingUtilities.invokeAndWait(() -> controller.panelWave.dispatchEvent(
				new MouseEvent(controller.panelWave, id, System.currentTimeMillis(), 0, x, 10, clicks, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Makes an MP3 of the given length by loading a fixture WAV into a separate ProcessStream and
	 * exporting it; the name is always in.mp3, so one call per test.
	 */
	private File mp3(double seconds) throws Exception {
		ProcessStream stream = new ProcessStream(null);
		stream.loadStreamAudio(wav(tmp.newFile(), seconds));
		File mp3 = tmp.newFile("in.mp3");
		stream.exportAudio(mp3);
		return mp3;
	}

	@After
	public void close() throws Exception {
		// host is null when a test has already closed it itself.
		if (host != null) host.close();
		if (web != null) web.server.stop(0);
	}

	@Test
	public void a1StartLoadsThenCallsLoadAndReady() throws Exception {
		start("", fileAudio(1));
		// The loaded callback comes first and ready second.
		assertTrue(host.callbacks.get(0).startsWith("javascript:loaded('{\"status\" : \"OK\""));
		assertEquals("javascript:ready('{\"status\" : \"OK\", \"message\" : \"ready\"}')", host.callbacks.get(1));
		assertNotNull(controller.panelTimer);
		assertNotNull(controller.panelWave);
		// A bare function name becomes the call javascript:ping() on the host.
		UtilityInvoker.invokeJavascript("ping");
		assertEquals("javascript:ping()", last());
	}

	@Test
	public void a1HiddenTimerOrWaveLeavesTheRestWorking() throws Exception {
		// With show_timer false there is no timer panel, yet two refresh passes still run to their
		// end.
		start(",\"engine\":{\"show_timer\":false}", fileAudio(1));
		assertNull(controller.panelTimer);
		await("refresh pass end", () -> !controller.refreshComponent.isRunner());
		controller.refreshComponents();
		await("second refresh pass end", () -> !controller.refreshComponent.isRunner());
		host.close();
		// The named file does not exist and show_wave is false, so the applet starts empty with no
		// wave panel.
		start(",\"engine\":{\"show_wave\":false}", "fileAudio=" + tmp.getRoot() + "/none.wav");
		assertNull(controller.panelWave);
		assertEquals("OK", controller.record());
		Thread.sleep(300);
		assertEquals("OK", controller.stop());
		// Waits both for the recorder thread to end and for bytes to reach the stream.
		await("recorded", () -> !controller.recorder.isRunner() && size() > 0);
		// Without a wave panel delete answers KO while record, play and clear still answer OK.
		assertEquals("KO", controller.delete());
		assertEquals("OK", controller.play());
		await("played to the end", () -> !controller.playback.isRunner());
		assertEquals("OK", controller.clear());
		assertEquals(0, size());
	}

	@Test
	public void a2LoadsLocalWavAndConvertsMp3() throws Exception {
		start("", fileAudio(1));
		// The WAV loads unchanged; the MP3 may decode at another sample rate, so its length is
		// checked in seconds as bytes / 2 / rate within 0.1 s.
		assertEquals(BYTES_PER_SECOND, size());
		controller.loadLocal(mp3(1).getPath(), "x");
		float rate = controller.processStream.getAudioFormat().getSampleRate();
		assertEquals(1.0, size() / 2 / rate, 0.1);
	}

	@Test
	public void a3LoadsFromUrlAndConvertsMp3() throws Exception {
		File folder = tmp.newFolder();
		wav(new File(folder, "tone.wav"), 1);
		Files.copy(mp3(2).toPath(), new File(folder, "tone.mp3").toPath());
		web = new WebServer(folder, 0);
		String url = "http://127.0.0.1:" + web.server.getAddress().getPort();
		// The first security provider is noted so the test can check that loading from a URL
		// leaves the provider order as it was.
		String provider = Security.getProviders()[0].getName();
		start("", "urlAudio=" + url + "/tone.wav");
		assertEquals(BYTES_PER_SECOND, size());
		assertEquals(provider, Security.getProviders()[0].getName());
		controller.loadURL(url + "/tone.mp3", "x");
		float rate = controller.processStream.getAudioFormat().getSampleRate();
		assertEquals(2.0, size() / 2 / rate, 0.1);
	}

	@Test
	public void a4RecordAppendsWithCallbacks() throws Exception {
		start("", fileAudio(1));
		byte[] before = audio();
		recordFor("record", 500);
		byte[] now = audio();
		// Half a second recorded must add more than 11025 bytes, a quarter second, while every
		// loaded byte stays at the front.
		assertTrue(now.length > before.length + BYTES_PER_SECOND / 4);
		assertSame(before, 0, now, 0, before.length);
		// Starting reports paused to recording, and after stop the last callback reports recording
		// to paused.
		assertTrue(host.callbacks.contains("javascript:changed('{\"old\" : \"paused\", \"new\" : \"recording\", \"status\": \"OK\"}')"));
		assertEquals("javascript:changed('{\"old\" : \"recording\", \"new\" : \"paused\", \"status\": \"OK\"}')", last());
	}

	@Test
	public void a4StereoRecordingShowsItsLength() throws Exception {
		// Two channels make 4-byte frames, so the recorded length in seconds is size / 22050 / 4,
		// e.g. 52920 bytes gives 0.6 and the text "00:00.6".
		start(",\"audio\":{\"channels\":2}", "fileAudio=" + tmp.getRoot() + "/none.wav");
		recordFor("record", 600);
		String length = "00:" + new DecimalFormat("00.0").format(size() / 22050.0 / 4);
		await("length " + length, () -> {
			// refreshComponents is called on each poll so the label is redrawn with the new
			// length.
			controller.refreshComponents();
			return ((JLabel) controller.panelTimer.getComponent(0)).getText().endsWith("/ " + length);
		});
	}

	@Test
	public void a4RecordReplacesTheSelection() throws Exception {
		// record_from_cursor_to_end false makes record replace only the selection; the 2 s fixture
		// is 88200 bytes.
		start(",\"engine\":{\"record_from_cursor_to_end\":false}", fileAudio(2));
		int width = controller.panelWave.getWidth();
		byte[] before = audio();
		// pixelsToByte turns the quarter and three-quarter panel positions into byte offsets in
		// the loaded audio, the bounds the checks use.
		int from = pixelsToByte(width / 4, before.length), to = pixelsToByte(width * 3 / 4, before.length);
		controller.panelWave.setPositionStartSelect(width / 4);
		controller.panelWave.setPositionEndSelect(width * 3 / 4);
		recordFor("record", 300);
		byte[] now = audio();
		// The result holds the kept head and tail plus new audio: bytes before from and the last
		// before.length - to bytes must match the original.
		assertTrue(now.length > from + before.length - to);
		assertSame(before, 0, now, 0, from);
		assertSame(before, to, now, now.length - (before.length - to), before.length - to);
	}

	@Test
	public void a4RecordFromTheCursorReplacesTheRest() throws Exception {
		start("", fileAudio(2));
		byte[] before = audio();
		// By default recording replaces everything from the cursor, so the head up to the cursor
		// byte matches while the last 1000 bytes no longer match the tone.
		int cursor = pixelsToByte(controller.panelWave.getWidth() / 2, before.length);
		controller.panelWave.setPositionCursor(controller.panelWave.getWidth() / 2);
		recordFor("record", 300);
		byte[] now = audio();
		assertSame(before, 0, now, 0, cursor);
		assertFalse(Arrays.equals(Arrays.copyOfRange(before, before.length - 1000, before.length),
				Arrays.copyOfRange(now, now.length - 1000, now.length)));
	}

	@Test
	public void a4RecordStopsAtTheLengthLimit() throws Exception {
		// A one-second limit makes recording stop by itself at 44100 bytes or more; up to half a
		// second over is allowed, and the final callback reports paused.
		start(",\"engine\":{\"limit_record_time\":1}", "fileAudio=" + tmp.getRoot() + "/none.wav");
		assertEquals("OK", cmd("record"));
		await("recording to stop itself", () -> !controller.recorder.isRunner());
		Thread.sleep(500);
		assertTrue(size() >= BYTES_PER_SECOND && size() < 1.5 * BYTES_PER_SECOND);
		assertTrue(last().contains("\"new\" : \"paused\""));
	}

	@Test
	public void a5InsertRecordsAtTheCursor() throws Exception {
		// Insert keeps both halves: new audio goes in at the cursor byte and the bytes after it
		// end the result unchanged.
		start("", fileAudio(1));
		int width = controller.panelWave.getWidth();
		byte[] before = audio();
		int cut = pixelsToByte(width / 2, before.length);
		controller.panelWave.setPositionCursor(width / 2);
		recordFor("insert", 300);
		byte[] now = audio();
		assertTrue(now.length > before.length);
		assertSame(before, 0, now, 0, cut);
		assertSame(before, cut, now, now.length - (before.length - cut), before.length - cut);
	}

	@Test
	public void a6PlayPauseResumeStopAndSelection() throws Exception {
		// Ten seconds keeps playback running across the pause and resume.
		start("", fileAudio(10));
		assertEquals("OK", cmd("play"));
		Thread.sleep(300);
		assertEquals("OK", cmd("pause"));
		// The pause must report playing to paused exactly once before resuming.
		await("pause", () -> count("changed('{\"old\" : \"playing\", \"new\" : \"paused\"") == 1);
		assertEquals("OK", cmd("play"));
		await("resume", () -> !controller.playback.isPaused());
		assertEquals("OK", cmd("stop"));
		await("playback end", () -> !controller.playback.isRunner());
		// The first play and the resume each report paused to playing, two in all.
		assertEquals(2, count("changed('{\"old\" : \"paused\", \"new\" : \"playing\""));
		assertTrue(last().contains("\"new\" : \"paused\""));
		// A twentieth of the 10 s plays alone, then playback stops by itself.
		controller.panelWave.setPositionStartSelect(1);
		controller.panelWave.setPositionEndSelect(controller.panelWave.getWidth() / 20);
		long begin = System.currentTimeMillis();
		assertEquals("OK", cmd("play"));
		Thread.sleep(200);
		await("selection end", () -> !controller.playback.isRunner());
		// The selection is half a second of the 10 s, so ending within 6 s shows playback stopped
		// at the selection end.
		assertTrue(System.currentTimeMillis() - begin < 6000);
		assertTrue(last().contains("\"old\" : \"playing\", \"new\" : \"paused\""));
	}

	@Test
	public void a7MovesThePlaybackCursor() throws Exception {
		start("", fileAudio(20));
		// 20 s over the panel width makes width / 20 pixels one second; singleForward 4 must move
		// at least four of these, less a pixel for rounding.
		int second = controller.panelWave.getWidth() / 20;
		assertEquals("OK", cmd("play"));
		Thread.sleep(200);
		int at = controller.panelWave.getPositionCursor();
		assertEquals("OK", cmd("singleForward 4"));
		int forward = controller.panelWave.getPositionCursor();
		assertTrue(forward >= at + 4 * second - 1);
		assertEquals("OK", cmd("singleBack 2"));
		int back = controller.panelWave.getPositionCursor();
		assertTrue(back < forward && back >= forward - 2 * second - 1);
		// forward keeps moving until stopMove; together with playback it must carry the cursor at
		// least two seconds past back.
		assertEquals("OK", cmd("forward"));
		Thread.sleep(600);
		assertEquals("OK", cmd("stopMove"));
		Thread.sleep(400);
		int moved = controller.panelWave.getPositionCursor();
		assertTrue(moved >= back + 2 * second);
		// The applet's executeCommand is called directly with the number as a separate argument
		// instead of in the text line.
		assertEquals("OK", ((FenixAudio) host.applet).executeCommand("back", 2));
		Thread.sleep(600);
		assertEquals("OK", cmd("stopMove"));
		assertTrue(controller.panelWave.getPositionCursor() < moved);
		cmd("stop");
	}

	@Test
	public void a8MouseSelectsSetsTheCursorAndClears() throws Exception {
		start("", fileAudio(2));
		// A press at 100 dragged to 200 selects pixels 100 to 200 and leaves the cursor at 0.
		mouse(MouseEvent.MOUSE_PRESSED, 100, 1);
		mouse(MouseEvent.MOUSE_DRAGGED, 200, 1);
		mouse(MouseEvent.MOUSE_RELEASED, 200, 1);
		assertEquals(100, controller.panelWave.getPositionStartSelect());
		assertEquals(200, controller.panelWave.getPositionEndSelect());
		assertEquals(0, controller.panelWave.getPositionCursor());
		// A single click at 350 moves the cursor there and clears the selection end to 0.
		mouse(MouseEvent.MOUSE_PRESSED, 350, 1);
		mouse(MouseEvent.MOUSE_RELEASED, 350, 1);
		mouse(MouseEvent.MOUSE_CLICKED, 350, 1);
		assertEquals(350, controller.panelWave.getPositionCursor());
		assertEquals(0, controller.panelWave.getPositionEndSelect());
		// The timer follows the cursor: 350 of the panel's pixels into 2 s.
		double seconds = 2.0 * 350 / controller.panelWave.getWidth();
		// The format uses the default locale, so a decimal comma becomes a point; only six
		// characters are compared, e.g. 1.0 s on a 700-pixel panel must show "00:01." whatever the
		// tenth.
		await("timer", () -> ((JLabel) controller.panelTimer.getComponent(0)).getText()
				.startsWith(String.format("00:%04.1f", seconds).replace(',', '.').substring(0, 6)));
		// A double click puts the cursor back to 0.
		mouse(MouseEvent.MOUSE_CLICKED, 350, 2);
		assertEquals(0, controller.panelWave.getPositionCursor());
	}

	@Test
	public void a8WaveRepaintsWholeWhenUncoveredOrNarrowed() throws Exception {
		start("", fileAudio(2));
		controller.panelWave.setPositionCursor(50);
		BufferedImage[] shown = new BufferedImage[3];
		SwingUtilities.invokeAndWait(() -> {
			PanelWave wave = controller.panelWave;
			int width = wave.getWidth(), height = wave.getHeight();
			for (int i = 0; i < 3; i++) {
				// The third paint follows a resize to a narrower width.
				if (i == 2) wave.setSize(width - 40, height);
				shown[i] = new BufferedImage(wave.getWidth(), height, BufferedImage.TYPE_INT_RGB);
				wave.paint(shown[i].getGraphics());
			}
		});
		// The narrowed image's last column holds the ends of the antialiased lines.
		int width = shown[2].getWidth() - 1, height = shown[2].getHeight();
		assertArrayEquals(shown[0].getRGB(0, 0, width, height, null, 0, width), shown[1].getRGB(0, 0, width, height, null, 0, width));
		assertArrayEquals(shown[0].getRGB(0, 0, width, height, null, 0, width), shown[2].getRGB(0, 0, width, height, null, 0, width));
	}

	@Test
	public void a9DeletesTheSelectionAndA10ClearsAll() throws Exception {
		start("", fileAudio(2));
		int width = controller.panelWave.getWidth();
		int perPixel = bytesPerPixel();
		controller.panelWave.setPositionStartSelect(width / 4);
		controller.panelWave.setPositionEndSelect(width / 2);
		assertEquals("OK", cmd("delete"));
		// Delete removes the selected pixels' bytes: on a 441-pixel panel with 200 bytes per
		// pixel, pixels 110 to 220 remove 22000 of 88200 bytes, leaving 66200 within 2 bytes.
		assertEquals(2 * BYTES_PER_SECOND - (width / 2 - width / 4) * perPixel, size(), 2);
		assertEquals("OK", cmd("clear"));
		assertEquals(0, size());
	}

	@Test
	public void a11SavesMp3ToTheLocalFile() throws Exception {
		// save writes MP3 to the fileAudio path even though it ends in .wav; the file must start
		// with an ID3 tag or an MPEG frame sync byte 0xFF.
		start("", fileAudio(1));
		assertEquals("OK", cmd("save"));
		File saved = new File(tmp.getRoot(), "in.wav");
		assertEquals("javascript:saved('OK$" + saved + "')", last());
		byte[] head = Files.readAllBytes(saved.toPath());
		assertTrue(new String(head, 0, 3, "ISO-8859-1").equals("ID3") || (head[0] & 0xFF) == 0xFF);
		// ffmpeg cannot write into a folder that is not there: the page hears its reason.
		File missing = new File(tmp.getRoot(), "missing");
		// addParameter replaces fileAudio, so the next save targets a folder that does not exist;
		// the KO text after the $ carries the error and the folder stays absent.
		controller.addParameter("fileAudio", missing + "/out.wav");
		assertEquals("OK", cmd("save"));
		assertTrue(last(), last().matches("javascript:saved\\('KO\\$.*No such file or directory.*'\\)"));
		assertFalse(missing.exists());
	}

	@Test
	public void a12SavesToTheUrlAndLocalSaveStillWorks() throws Exception {
		File folder = tmp.newFolder();
		wav(new File(folder, "tone.wav"), 1);
		web = new WebServer(folder, 0);
		// With urlAudio and idFile set, save uploads and answers with the idFile name, and the
		// file must then appear in the served folder with over 1000 bytes.
		start("", "urlAudio=http://127.0.0.1:" + web.server.getAddress().getPort() + "/tone.wav", "idFile=up.mp3");
		assertEquals("OK", cmd("save"));
		assertEquals("javascript:saved('OK$up.mp3')", last());
		assertTrue(new File(folder, "up.mp3").length() > 1000);
		// saveLocal writes to the given path and answers OK$ followed by it.
		assertEquals("OK$" + tmp.getRoot() + "/local.mp3", controller.saveLocal(tmp.getRoot() + "/local.mp3"));
	}

	@Test
	public void a13SpeechMikeCyclesCommandsWithLedsAndA14DestroyReleases() throws Exception {
		// Button presses are lines written to the file named by the speechmike.events property;
		// LED output goes to System.out, captured here and restored in finally.
		File presses = tmp.newFile();
		System.setProperty("speechmike.events", presses.getPath());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// Button 6 cycles record then stop, and config_json is a JSON string nested in the
			// device object that sets LED 2 red and on for record.
			start(",\"device\":{\"class_id\":\"it.zalderix.multimedia.audio.device.SpeechMike\",\"button\":{\"6\":[\"record\",\"stop\"]},"
					+ "\"config_json\":\"{\\\"leds\\\":{\\\"record\\\":{\\\"id\\\":2,\\\"color\\\":\\\"spmLEDRed\\\",\\\"state\\\":\\\"spmLEDOn\\\"}}}\"}", fileAudio(1));
			try (FileWriter w = new FileWriter(presses, true)) {
				w.write("6\n");
			}
			await("record by button", () -> controller.recorder.isRunner());
			await("record LED", () -> out.toString().contains("SpeechMike LED 2 spmLEDRed spmLEDOn"));
			// stop from the page rewinds the cycle, so the button records again.
			cmd("stop");
			await("stop", () -> !controller.recorder.isRunner());
			try (FileWriter w = new FileWriter(presses, true)) {
				w.write("6\n");
			}
			await("record again", () -> controller.recorder.isRunner());
			// Closing the host must stop the recorder; host is cleared so close after the test
			// does not close it again.
			host.close();
			host = null;
			assertFalse(controller.recorder.isRunner());
			// All LEDs are switched off at init and again at destroy.
			assertEquals(2, out.toString().split("SpeechMike LED 5 spmLEDBlue spmLEDOff", -1).length - 1);
		} finally {
			System.setOut(console);
		}
	}
}
