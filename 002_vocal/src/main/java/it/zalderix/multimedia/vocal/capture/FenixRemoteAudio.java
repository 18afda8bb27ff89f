/*
 * Audio engine that captures from the local input line and streams it to a remote address. init
 * builds the AudioFormat from Configuration.Audio and acquires a matching TargetDataLine. start
 * runs a CaptureAudio thread with the current address, port, format and line, and stop interrupts
 * that thread and waits for it to finish. Only one capture thread runs at a time, because start
 * always stops the previous one first.
 */
package it.zalderix.multimedia.vocal.capture;

import it.zalderix.multimedia.vocal.Configuration;
import it.zalderix.multimedia.vocal.IFenixAudioEngine;
import it.zalderix.multimedia.vocal.logger.FenixLogger;

import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;

public class FenixRemoteAudio implements IFenixAudioEngine {
	private final Logger logger = FenixLogger.getInstanceLogger(this);
	private String enabled = "KO";
	/**
	 * The address and port are copied from Configuration when the object is created, so the
	 * configuration must be applied before instantiation. setAddressRemote can change them
	 * afterwards.
	 */
	private String remoteIP = Configuration.Connect.STREAM_ADDRESS;
	private int remotePORT = Configuration.Connect.STREAM_PORT;
	private AudioFormat audioFormat = null;
	private DataLine.Info infoLine = null;
	private TargetDataLine targetLine = null;
	private Thread threadCapture = null;
	
	
	@Override
	public String init() {
		logger.info("Inizializzazione remote audio.");
		// The engine is reset to "KO" so that a repeated init reports success only if a line is
		// found again.
		this.enabled = "KO";
		
		// Istanzio formato
		this.audioFormat = new AudioFormat(
				Configuration.Audio.ENCODING,
				Configuration.Audio.RATE,
				Configuration.Audio.SAMPLE_SIZE,
				Configuration.Audio.CHANNELS,
				Configuration.Audio.SAMPLE_SIZE / 8 * Configuration.Audio.CHANNELS,
				Configuration.Audio.RATE,
				Configuration.Audio.BIG_ENDIAN);
		logger.info("Formato audio: " + this.audioFormat.toString());
		
		// Controllo l'esistenza della linea in input
		logger.info("Controllo della linea di ingresso.");
		this.infoLine = new DataLine.Info(TargetDataLine.class, this.audioFormat);
		if (AudioSystem.isLineSupported(this.infoLine)) {
			try {
				this.targetLine = (TargetDataLine) AudioSystem.getLine(this.infoLine);
				// "OK" is set only after a line was actually obtained. start checks targetLine
				// itself rather than this flag.
				this.enabled = "OK";
				logger.info("Linea d'ingresso trovata, acquisizione audio abilitata.");
			} catch (Exception e) {
				logger.severe("Errore durante ricerca della linea d'ingresso, messaggio: " + e.getMessage());
			}
		} else {
			logger.warning("Linea d'ingresso non trovata, acquisizione audio non disponibile.");
		}
		
		return this.enabled;
	}

	@Override
	public String end() {
		return this.stop();
	}
	
	@Override
	public String isEnabled() { return this.enabled; }
	

	@Override
	public String setAddressRemote(String ip, String port) {
		logger.info("Settaggio indirizzo e porta per lo streaming remoto (" + ip + ":" + port + ").");
		try {
			// The port is parsed before anything is stored, so "abc" returns "KO" and leaves both
			// the address and the port unchanged. New values take effect at the next start.
			this.remotePORT = Integer.valueOf(port);
		} catch (NumberFormatException e) {
			logger.warning("Porta non valida: " + port);
			return "KO";
		}
		this.remoteIP = ip;
		return "OK";
	}
	
	@Override
	public String start() {
		// Stopping first ensures the new thread does not share the line with a running one.
		this.stop(); // Se era in esecuzione lo fermo
		if (this.targetLine == null) return "KO"; // Nessuna linea d'ingresso
		
		this.threadCapture = new CaptureAudio(
				this.remoteIP,
				this.remotePORT,
				this.audioFormat,
				this.targetLine);
		this.threadCapture.start();
		return "OK";
	}

	@Override
	public String stop() {
		// interrupt stops the line and flags the thread, and join waits until run has closed the
		// stream, line and socket. The method returns "OK" whether or not a thread was running.
		if (this.threadCapture != null && !this.threadCapture.isInterrupted()) {
			this.threadCapture.interrupt();
			try {
				this.threadCapture.join();
			} catch (InterruptedException e) {
				// Non dovrebbe accadere
			}
		}
		return "OK";
	}
}
