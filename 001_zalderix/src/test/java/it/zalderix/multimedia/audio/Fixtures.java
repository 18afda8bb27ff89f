/*
 * Makes test audio files and waits on conditions that other threads make true; tests call wav for
 * input files and await to block until callbacks or threads settle.
 */
package it.zalderix.multimedia.audio;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** Test data and waiting. */
public final class Fixtures {

	private Fixtures() {
	}

	/** Writes a 440 Hz tone, 22050 Hz mono 16 bit, as the built-in audio format. */
	public static File wav(File file, double seconds) throws Exception {
		AudioFormat format = new AudioFormat(22050, 16, 1, true, false);
		// 1.5 s gives 33075 frames of two bytes each, written low byte first because the format is
		// little-endian.
		int frames = (int) (seconds * 22050);
		byte[] data = new byte[frames * 2];
		for (int i = 0; i < frames; i++) {
			short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 22050));
			data[2 * i] = (byte) v;
			data[2 * i + 1] = (byte) (v >> 8);
		}
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, frames), AudioFileFormat.Type.WAVE, file);
		return file;
	}

	public static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for up to 20 s; past the deadline the assertion fails the test with
		// the given label.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
