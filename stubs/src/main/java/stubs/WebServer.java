// Stand-in for the page's web server.
//   java stubs.WebServer <folder> <port>
// On 127.0.0.1 it serves the folder's files (GET) and takes the multipart POST of a save: the
// "fileAudio" part is stored in the folder under the form's "fileName", and the answer is one line,
// "OK$<name>", or "KO$<reason>" when the part or the name is missing.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class WebServer {

	public final HttpServer server;
	private final File folder;

	public WebServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		System.out.println("Web server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + folder);
	}

	public static void main(String[] args) throws IOException {
		new WebServer(new File(args[0]), Integer.parseInt(args[1]));
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		if ("POST".equals(exchange.getRequestMethod())) {
			body = (save(exchange) + "\n").getBytes(StandardCharsets.UTF_8);
		} else {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				body = "Not found\n".getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String save(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || !type.contains("boundary=")) return "KO$not a multipart request";
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		// ISO-8859-1 keeps one char per byte, so the file part's bytes come back unchanged.
		String data = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<>();
		for (String part : data.split(boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (headerEnd < 0 || name < 0 || name > headerEnd) continue;
			String value = part.substring(headerEnd + 4);
			fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
					value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
		}
		String fileName = fields.get("fileName");
		if (!fields.containsKey("fileAudio")) return "KO$missing fileAudio part";
		if (fileName == null || fileName.isEmpty()) return "KO$missing fileName";
		File target = new File(folder, new File(fileName).getName());
		Files.write(target.toPath(), fields.get("fileAudio").getBytes(StandardCharsets.ISO_8859_1));
		System.out.println("Stored " + target + " (" + target.length() + " bytes), fields " + fields.keySet());
		return "OK$" + target.getName();
	}
}
