/*
 * Tests ProcessStream's byte editing and file handling on instances built with null. Bytes
 * appended after preparedRecordStream or preparedInsertStream are kept in a temporary stream, and
 * rebuildStream splices them into the main one, so the tests append, prepare, append and rebuild
 * in that order before reading the content. Other tests check that the record limit and frame size
 * follow the static Configuration at construction, that stereo samples give nonzero amplitudes,
 * that failed loads throw IOException and that an exported MP3 reloads at the same length.
 */
package it.zalderix.multimedia.audio.controller;

import static it.zalderix.multimedia.audio.Fixtures.wav;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.zalderix.multimedia.audio.Configuration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessStreamTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ProcessStream stream = new ProcessStream(null);

	/**
	 * Yields to - from bytes counting up from from, e.g. bytes(200, 203) is 200, 201, 202 cast to
	 * byte, so each range stays recognisable in a joined result.
	 */
	private byte[] bytes(int from, int to) {
		byte[] b = new byte[to - from];
		for (int i = 0; i < b.length; i++) b[i] = (byte) (from + i);
		return b;
	}

	private byte[] content() throws Exception {
		return stream.getAudioInputStream().readAllBytes();
	}

	private static byte[] join(byte[]... parts) {
		int n = 0;
		for (byte[] p : parts) n += p.length;
		byte[] all = new byte[n];
		n = 0;
		for (byte[] p : parts) {
			System.arraycopy(p, 0, all, n, p.length);
			n += p.length;
		}
		return all;
	}

	@Test
	public void recordReplacesTheRangeAndCountsTheSidesMeanwhile() throws Exception {
		stream.appendByte(bytes(0, 100));
		// Marks bytes 20 to 50 for replacement: the main stream counts the 80 kept bytes and the
		// 10 new ones stay apart until rebuildStream puts them at 20.
		stream.preparedRecordStream(20, 50);
		stream.appendByte(bytes(200, 210));
		assertEquals(80, stream.getSizeStream());
		assertEquals(10, stream.getSizeTemporaryStream());
		stream.rebuildStream();
		assertArrayEquals(join(bytes(0, 20), bytes(200, 210), bytes(50, 100)), content());
	}

	@Test
	public void recordFromZeroAppends() throws Exception {
		stream.appendByte(bytes(0, 10));
		// With the range 0 to 10 all ten bytes stay and the recording lands after them, as the
		// expected content shows.
		stream.preparedRecordStream(0, 10);
		stream.appendByte(bytes(50, 54));
		stream.rebuildStream();
		assertArrayEquals(join(bytes(0, 10), bytes(50, 54)), content());
	}

	@Test
	public void insertKeepsBothHalves() throws Exception {
		stream.appendByte(bytes(0, 10));
		stream.preparedInsertStream(4);
		stream.appendByte(bytes(90, 92));
		stream.rebuildStream();
		assertArrayEquals(join(bytes(0, 4), bytes(90, 92), bytes(4, 10)), content());
	}

	@Test
	public void deleteIsARecordOfNothing() throws Exception {
		stream.appendByte(bytes(0, 10));
		// Nothing is appended between prepare and rebuild, so bytes 2 to 8 are simply removed,
		// leaving 4.
		stream.preparedRecordStream(2, 8);
		stream.rebuildStream();
		assertArrayEquals(join(bytes(0, 2), bytes(8, 10)), content());
	}

	@Test
	public void limitAndFrameFollowTheConfiguration() {
		// Set before construction and restored after; the expected limit is 2 * 22050 * 2 = 88200
		// bytes while the frame size is 4.
		Configuration.Engine.LIMIT_RECORD_TIME = 2;
		Configuration.Audio.CHANNELS = 2;
		ProcessStream configured = new ProcessStream(null);
		assertEquals(2 * 22050 * 2, configured.getLimitSize());
		assertEquals(4, configured.getAudioFormat().getFrameSize());
		Configuration.Engine.LIMIT_RECORD_TIME = 600;
		Configuration.Audio.CHANNELS = 1;
	}

	@Test
	public void stereoSamplesHaveTheirAmplitude() {
		Configuration.Audio.CHANNELS = 2;
		// The stream takes the channel count when built, so the static value is reset straight
		// after to keep other tests mono.
		ProcessStream stereo = new ProcessStream(null);
		Configuration.Audio.CHANNELS = 1;
		byte[] tone = new byte[4 * 2205];
		// i / 4 is the frame index, so bytes i and i + 2 hold the same sample in both channels.
		for (int i = 0; i < tone.length; i += 2) {
			short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * (i / 4) / 22050));
			tone[i] = (byte) v;
			tone[i + 1] = (byte) (v >> 8);
		}
		stereo.appendByte(tone);
		// The tone must give some nonzero amplitude between positions 20 and 100.
		assertTrue(Arrays.stream(stereo.getAudioSampled(20, 100)).anyMatch(a -> a != 0));
	}

	@Test
	public void loadsThatFailThrowTheirReason() throws Exception {
		File text = tmp.newFile("notes.txt");
		Files.writeString(text.toPath(), "not audio");
		assertThrows(IOException.class, () -> stream.loadStreamAudio(text));
		// A download cut short by the server is not converted.
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			// The thread promises 100000 bytes but sends 5000 zeros, then closes with linger 0,
			// which resets the connection; it returns once the server socket closes.
			new Thread(() -> {
				while (true) {
					try (Socket socket = server.accept()) {
						BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
						// Reads request header lines up to the blank line that ends them.
						while (!request.readLine().isEmpty()) { }
						socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n").getBytes());
						socket.getOutputStream().write(new byte[5000]);
						Thread.sleep(200);
						socket.setSoLinger(true, 0);
					} catch (Exception e) {
						return;
					}
				}
			}).start();
			URL url = new URL("http://127.0.0.1:" + server.getLocalPort() + "/cut.mp3");
			assertThrows(IOException.class, () -> stream.loadStreamAudio(url));
		}
	}

	@Test
	public void exportsMp3ThatLoadsBackAtTheSameLength() throws Exception {
		// 1.5 s of tone is exported; the MP3 must start with an ID3 tag or frame sync and reload
		// to bytes / frame size / rate of 1.5 s within 0.1.
		stream.loadStreamAudio(wav(tmp.newFile("in.wav"), 1.5));
		File mp3 = tmp.newFile("out.mp3");
		stream.exportAudio(mp3);
		byte[] head = Files.readAllBytes(mp3.toPath());
		assertTrue(new String(head, 0, 3, "ISO-8859-1").equals("ID3") || (head[0] & 0xFF) == 0xFF);
		ProcessStream back = new ProcessStream(null);
		back.loadStreamAudio(mp3);
		float seconds = (float) back.getSizeStream() / back.getAudioFormat().getFrameSize() / back.getAudioFormat().getSampleRate();
		assertEquals(1.5, seconds, 0.1);
	}
}
