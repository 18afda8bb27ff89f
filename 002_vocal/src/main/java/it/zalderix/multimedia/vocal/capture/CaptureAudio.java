/*
 * Runs one capture session on its own thread. It connects a TCP socket, opens the given input line
 * with the given format, and reads PCM data in chunks that hold only whole Speex frames. It
 * encodes each frame and writes the encoded bytes to the socket until the thread is interrupted.
 * Then it closes the stream, the line and the socket. Each setup step that fails closes the socket
 * and ends the thread. Opening the socket, opening the line and closing it run inside
 * AccessController.doPrivileged.
 */
package it.zalderix.multimedia.vocal.capture;

import it.zalderix.multimedia.vocal.logger.FenixLogger;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import org.xiph.speex.SpeexEncoder;

public class CaptureAudio extends Thread {
	
	private final Logger logger = FenixLogger.getInstanceLogger(this);
	private final String address;
	private final int port;
	private final AudioFormat format;
	private final TargetDataLine line;
	private final int bufferSize;
	private final SpeexEncoder encoder = new SpeexEncoder();
	
	
	public CaptureAudio(String address, int port, AudioFormat format, TargetDataLine line) {
		this.address = address;
		this.port = port;
		this.format = format;
		this.line = line;
		// Derived from the line's buffer size: a line buffer of 32000 bytes with a 4-byte frame
		// gives 32000 / 8 * 4 = 16000 bytes per read buffer.
		this.bufferSize = line.getBufferSize() / 8 * format.getFrameSize();
	}
	
	
	@Override
	public void interrupt() {
		// Stopping the line lets a read that is blocking in run return, so the loop can see the
		// interrupt flag.
		if (this.line.isRunning()) this.line.stop();
		super.interrupt();
	}
	
	@Override
	public void run() {
		logger.info("Creazione e connessione al socket, indirizzo: " + this.address + ":" + this.port);
		
		// Recupero socket
		final Socket socket = AccessController.doPrivileged(new PrivilegedAction<Socket>() {
			public Socket run() {
				try {
					return new Socket(address, port);
				} catch (IOException e) {
					logger.severe("Errore durante la connessione per il remote audio, messaggio: " + e.getMessage());
					return null;
				}
			}
		});
		// A null socket means the constructor failed inside the privileged block. In that case
		// nothing else has been opened, so the thread just returns.
		if (socket == null || !socket.isConnected()) {
			logger.severe("Impossibile avviare il servizio remote audio: connessione non attiva.");
			return;
		}
		logger.info("Connessione avvenuta con successo.");
		
		// Inizializzazione encoder
		logger.info("Inizializzazione encoder speex.");
		// The encoder is set up with the line's sample rate and channel count, so the PCM fed to
		// it must match this format.
		if (!this.encoder.init(1, 10, (int) this.format.getSampleRate(), this.format.getChannels())) {
			logger.severe("SpeexEncoder non inizializzato correttamente, impossibile avviare il servizio di remote audio.");
			try { socket.close(); } catch (IOException e) { }
			return;
		}
		this.encoder.getEncoder().setComplexity(10);
		
		// Instanzia buffer
		BufferedOutputStream outputStream = null;
		try {
			outputStream = new BufferedOutputStream(socket.getOutputStream());
		} catch (IOException e) {
			logger.severe("Errore durante la creazione del buffer, messaggio: " + e.getMessage());
			try { socket.close(); } catch (IOException e1) { }
			return;
		}
		
		// Setting linea
		logger.info("Apertura della linea in ingresso.");
		// The exception is returned instead of thrown, because the privileged action cannot throw
		// checked exceptions. A non-null result means the line could not be opened.
		final LineUnavailableException exception = AccessController.doPrivileged(new PrivilegedAction<LineUnavailableException>() {
			public LineUnavailableException run() {
				try {
					line.open(format);
					logger.info("Apertura avvenuta con successo.");
					return null;
				} catch (LineUnavailableException e) {
					logger.severe("Errore durante l'apertura della linea, messaggio: " + e.getMessage());
					return e;
				}
			}
		});
		if (exception != null) {
			try { socket.close(); } catch (IOException e) { }
			return;
		}
		byte[] data = new byte[this.bufferSize];
		
		
		// Start capture
		logger.info("Avvio acquisizione linea in ingresso.");
		line.start();
		byte[] dataEncoder = null;
		// Un frame speex per tutti i canali; ogni lettura contiene solo frame interi
		int frameBytes = 2 * this.encoder.getFrameSize() * this.format.getChannels();
		// Rounds the read size down to whole frames: with a 16000-byte buffer and 1280-byte
		// frames, 16000 - 640 = 15360, which is 12 frames.
		int readSize = this.bufferSize - this.bufferSize % frameBytes;
		while (!Thread.interrupted()) {
			int read = this.line.read(data, 0, readSize);
			if (read == -1) {
				Thread.currentThread().interrupt();
				continue;
			}
			
			// Only complete frames are handed to the encoder. A read shorter than one frame
			// encodes nothing.
			for (int offset = 0; offset + frameBytes <= read; offset += frameBytes) {
				// A false return means no encoded packet is ready, so nothing is written for that
				// frame.
				if (this.encoder.processData(data, offset, frameBytes)) {
					dataEncoder = new byte[this.encoder.getProcessedDataByteSize()];
					this.encoder.getProcessedData(dataEncoder, 0);
					
					// Scrittura dati sull'outputstream
					try {
						outputStream.write(dataEncoder, 0, dataEncoder.length);
					} catch (Exception e) {
						logger.severe("Errore durante la scrittura dei byte sullo stream, messaggio: " + e.getMessage());
						// The interrupt flag makes the following sleep throw at once, and the
						// catch sets the flag again so the while test ends the loop.
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
			
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Thread.sleep clears the flag when it throws, so it is set again here for the
				// loop condition to see it.
				Thread.currentThread().interrupt();
			}
		}
		logger.info("Acquisizione interrotta.");
		
		// Chiudo buffer
		logger.info("Chiusura del buffer.");
		try {
			// The buffered stream is flushed on close, so encoded bytes still pending reach the
			// socket before the line and socket are closed.
			outputStream.close();
		} catch (IOException e) {
			logger.warning("Errore durante la chiusura del buffer, messaggio: " + e.getMessage());
		}
		
		// Chiudo linea in input
		logger.info("Stop e chiusura della linea in ingresso.");
		this.line.stop();
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
				line.close();
				return null;
			}
		});
		
		// Chiudo connessione socket
		logger.info("Chiusura della connessione al socket.");
		try {
			socket.close();
		} catch (IOException e) {
			logger.warning("Errore durante la chiusura della connessione socket, messaggio: " + e.getMessage());
		}
		
		logger.info("Chiusura acquisizione completata.");
	}
}
