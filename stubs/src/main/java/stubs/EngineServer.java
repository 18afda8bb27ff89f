// Stand-in for the recognition engine.
//   java stubs.EngineServer [address] [service port] [stream port] [rate] [channels]
//   (defaults 127.0.0.1 4530 9001 16000 2, as FenixVocal's built-in configuration)
// Service port: each client gets <FRAME>{"Name":50,"Type":1,"par":[<client id>]}</FRAME> (Connected),
// then every byte it sends comes back to it. Stream port: it decodes the Speex stream (wideband,
// quality 10, as the applet encodes it), sends the decoded audio's level (0 to 100) to the service
// clients as <FRAME>{"Name":100,"Type":1,"par":[<level>]}</FRAME> and logs the seconds decoded.
package stubs;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xiph.speex.SpeexDecoder;
import org.xiph.speex.SpeexEncoder;

public class EngineServer {

	private static final int MODE = 1, QUALITY = 10;

	public final ServerSocket service, stream;
	private final int rate, channels;
	private final List<OutputStream> clients = new CopyOnWriteArrayList<>();
	private int nextClientId = 1;
	/** Seconds of audio decoded from the current or last stream. */
	public volatile double decodedSeconds;

	public EngineServer(String address, int servicePort, int streamPort, int rate, int channels) throws IOException {
		this.rate = rate;
		this.channels = channels;
		InetAddress bind = InetAddress.getByName(address);
		service = new ServerSocket(servicePort, 50, bind);
		stream = new ServerSocket(streamPort, 50, bind);
		accept(service, this::serve);
		accept(stream, this::decode);
		System.out.println("Engine on " + address + ", service port " + service.getLocalPort() + ", stream port " + stream.getLocalPort());
	}

	public static void main(String[] args) throws IOException {
		new EngineServer(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 4530,
				args.length > 2 ? Integer.parseInt(args[2]) : 9001, args.length > 3 ? Integer.parseInt(args[3]) : 16000,
				args.length > 4 ? Integer.parseInt(args[4]) : 2);
	}

	/** Closes both ports. */
	public void close() throws IOException {
		service.close();
		stream.close();
	}

	private interface Session {
		void run(Socket socket) throws IOException;
	}

	private static void accept(ServerSocket server, Session session) {
		Thread acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					Thread worker = new Thread(() -> {
						try (socket) {
							session.run(socket);
						} catch (IOException e) {
							System.out.println("Engine: " + e.getMessage());
						}
					});
					worker.setDaemon(true);
					worker.start();
				} catch (IOException e) {
					// closed
				}
			}
		});
		acceptor.start();
	}

	private void serve(Socket socket) throws IOException {
		OutputStream out = socket.getOutputStream();
		int id;
		synchronized (this) {
			id = nextClientId++;
		}
		send(out, "<FRAME>{\"Name\":50,\"Type\":1,\"par\":[" + id + "]}</FRAME>");
		System.out.println("Engine: client " + id + " connected");
		clients.add(out);
		try {
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				System.out.println("Engine: client " + id + " sent " + new String(buffer, 0, n, StandardCharsets.UTF_8));
				synchronized (out) {
					out.write(buffer, 0, n);
					out.flush();
				}
			}
		} finally {
			clients.remove(out);
		}
	}

	private static void send(OutputStream out, String frame) throws IOException {
		synchronized (out) {
			out.write(frame.getBytes(StandardCharsets.UTF_8));
			out.flush();
		}
	}

	private void decode(Socket socket) throws IOException {
		// The stream has no framing: every Speex frame has the same size, found by encoding one.
		SpeexEncoder probe = new SpeexEncoder();
		probe.init(MODE, QUALITY, rate, channels);
		probe.getEncoder().setComplexity(10);
		probe.processData(new byte[2 * probe.getFrameSize() * channels], 0, 2 * probe.getFrameSize() * channels);
		byte[] frame = new byte[probe.getProcessedDataByteSize()];
		SpeexDecoder decoder = new SpeexDecoder();
		decoder.init(MODE, rate, channels, false);
		DataInputStream in = new DataInputStream(socket.getInputStream());
		long samples = 0;
		int peak = 0;
		decodedSeconds = 0;
		System.out.println("Engine: audio stream opened");
		try {
			for (int count = 1;; count++) {
				in.readFully(frame);
				decoder.processData(frame, 0, frame.length);
				byte[] pcm = new byte[decoder.getProcessedDataByteSize()];
				decoder.getProcessedData(pcm, 0);
				for (int i = 0; i + 1 < pcm.length; i += 2) {
					peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))));
				}
				samples += pcm.length / 2 / channels;
				decodedSeconds = (double) samples / rate;
				if (count % 10 == 0) {
					for (OutputStream client : clients) {
						try {
							send(client, "<FRAME>{\"Name\":100,\"Type\":1,\"par\":[" + (peak * 100 / 32768) + "]}</FRAME>");
						} catch (IOException e) {
							clients.remove(client);
						}
					}
					peak = 0;
				}
			}
		} catch (EOFException e) {
			System.out.printf("Engine: audio stream closed, %.2f s of audio decoded%n", decodedSeconds);
		}
	}
}
