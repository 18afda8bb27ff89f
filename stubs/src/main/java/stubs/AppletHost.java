// Stand-in for the web page and its browser Java plug-in: a plain applet host.
//   java stubs.AppletHost <applet class> name=value ...
// It gives the applet its parameters and a context whose showDocument prints each "javascript:"
// call (the page's callbacks), handles the "javascript:" URL scheme as the plug-in did, shows the
// applet in a window, calls init and start, then passes each line of standard input
// ("name arg arg ...", or "name§arg§arg" to keep spaces inside arguments) to the applet's
// executeCommand and prints the answer. At the end of its input it calls stop and destroy and exits.
package stubs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletHost implements AppletStub, AppletContext {

	static {
		URL.setURLStreamHandlerFactory(protocol -> !"javascript".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) {
				throw new UnsupportedOperationException("javascript: URLs are only shown");
			}
		});
	}

	/** Every javascript: call the applet made, in order. */
	public final List<String> callbacks = new CopyOnWriteArrayList<>();
	public final Applet applet;
	private final Map<String, String> parameters = new HashMap<>();
	private JFrame frame;

	public AppletHost(Applet applet, String... nameValues) {
		this.applet = applet;
		for (String nv : nameValues) {
			int eq = nv.indexOf('=');
			parameters.put(nv.substring(0, eq), nv.substring(eq + 1));
		}
		applet.setStub(this);
	}

	/** Calls init, shows the applet in a window, then calls start. */
	public AppletHost open() throws Exception {
		applet.init();
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame(applet.getClass().getSimpleName());
			frame.add(applet);
			frame.setSize(700, 200);
			frame.setVisible(true);
		});
		applet.start();
		return this;
	}

	/**
	 * Passes one command line to the applet's executeCommand and gives its answer. A line that holds
	 * '§' is split on it alone, as the console test window splits its parameters.
	 */
	public Object command(String line) throws Exception {
		String[] words = line.contains("§") ? line.split("§", -1) : line.trim().split("\\s+");
		Object[] args = words.length > 1 ? Arrays.copyOfRange(words, 1, words.length, Object[].class) : null;
		return applet.getClass().getMethod("executeCommand", String.class, Object[].class).invoke(applet, words[0], args);
	}

	/** Calls stop and destroy and closes the window. */
	public void close() throws Exception {
		applet.stop();
		applet.destroy();
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	public static void main(String[] args) throws Exception {
		AppletHost host = new AppletHost((Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance(),
				Arrays.copyOfRange(args, 1, args.length));
		host.open();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) System.out.println("> " + host.command(line));
		}
		host.close();
		System.exit(0);
	}

	// AppletStub

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public URL getDocumentBase() {
		return getCodeBase();
	}

	@Override
	public URL getCodeBase() {
		try {
			return new File(".").toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String getParameter(String name) {
		return parameters.get(name);
	}

	@Override
	public AppletContext getAppletContext() {
		return this;
	}

	@Override
	public void appletResize(int width, int height) {
	}

	// AppletContext

	@Override
	public void showDocument(URL url) {
		callbacks.add(url.toString());
		System.out.println("JS " + url);
	}

	@Override
	public void showDocument(URL url, String target) {
		showDocument(url);
	}

	@Override
	public void showStatus(String status) {
		System.out.println("STATUS " + status);
	}

	@Override
	public AudioClip getAudioClip(URL url) {
		return null;
	}

	@Override
	public Image getImage(URL url) {
		return null;
	}

	@Override
	public Applet getApplet(String name) {
		return null;
	}

	@Override
	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(List.of(applet));
	}

	@Override
	public void setStream(String key, InputStream stream) {
	}

	@Override
	public InputStream getStream(String key) {
		return null;
	}

	@Override
	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
