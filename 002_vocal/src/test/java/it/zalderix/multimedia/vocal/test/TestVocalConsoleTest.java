/*
 * Opens FenixVocal with openConsoleTest=S and drives the TestVocal window as a user would. The
 * callbacks are renamed to the console's own methods setClientID and response, so FenixContext
 * routes them into the console. Frames are sent through the combo box, text field and Esegui
 * button, and the test then checks the output area, the level bar and the logger window.
 */
package it.zalderix.multimedia.vocal.test;

import static it.zalderix.multimedia.vocal.VocalFixture.await;
import static it.zalderix.multimedia.vocal.VocalFixture.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zalderix.multimedia.vocal.VocalFixture;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import stubs.AppletHost;
import stubs.EngineServer;

/** The console test window, as openConsoleTest=S opens it. */
public class TestVocalConsoleTest {

	private EngineServer engine;
	private AppletHost host;

	@After
	public void close() throws Exception {
		host.close();
		engine.close();
	}

	/**
	 * Collects components of the given type depth first, in layout order; indices such as get(3)
	 * below depend on that order.
	 */
	private static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all((Container) c, type));
		}
		return found;
	}

	private static void send(TestVocal console, String frame) throws Exception {
		// invokeAndWait runs the selection, typing and click on the Swing event thread and waits
		// for them to finish.
		SwingUtilities.invokeAndWait(() -> {
			JComboBox<?> vocal = all(console.getContentPane(), JComboBox.class).get(0);
			for (int i = 0; i < vocal.getItemCount(); i++) {
				// The "send" entry is chosen by its label, not its position.
				if (vocal.getItemAt(i).toString().equals("send")) vocal.setSelectedIndex(i);
			}
			all(console.getContentPane(), JTextField.class).get(0).setText(frame);
			all(console.getContentPane(), JButton.class).stream().filter(b -> "Esegui".equals(b.getText())).findFirst().get().doClick();
		});
	}

	@Test
	public void v6ShowsCallbacksTextLevelAndTheLog() throws Exception {
		engine = new EngineServer("127.0.0.1", 0, 0, 16000, 2);
		// The renamed callbacks make FenixVocal call the console's setClientID and response
		// methods.
		host = VocalFixture.start(config(engine, "\"106_1\",\"100_1\"", "").replace("\"cid\"", "\"setClientID\"").replace("\"read\"", "\"response\""),
				"initOnStart=S", "openConsoleTest=S");
		TestVocal console = (TestVocal) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof TestVocal).findFirst().get();
		await("client id", () -> console.textJS.getText().contains("javascript:setClientID(1)"));
		// The text holds an apostrophe and escaped double quotes, so the check below shows they
		// survive JavaScript escaping and FenixContext's unescaping.
		send(console, "<FRAME>{\"Name\":106,\"Type\":1,\"par\":[#CLIENTID#,0,\"it's \\\"said\\\"\"]}</FRAME>");
		// The fourth JTextArea in layout order is the output area.
		JTextArea textOut = all(console.getContentPane(), JTextArea.class).get(3);
		await("text out", () -> textOut.getText().equals("it's \"said\""));
		assertTrue(console.textJS.getText().contains("javascript:response('"));
		send(console, "<FRAME>{\"Name\":100,\"Type\":1,\"par\":[42]}</FRAME>");
		JProgressBar level = all(console.getContentPane(), JProgressBar.class).get(0);
		// Frame 100 with parameter 42 must set the level bar to 42.
		await("level", () -> level.getValue() == 42);
		List<JButton> buttons = all(console.getContentPane(), JButton.class);
		// The last button in layout order opens the logger window.
		SwingUtilities.invokeAndWait(() -> buttons.get(buttons.size() - 1).doClick());
		LoggerConsole logger = (LoggerConsole) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof LoggerConsole).findFirst().get();
		assertTrue(logger.isVisible());
		String first = logger.textLog.getText().split("\n")[0];
		// Each log line reads [HH:mm:ss.SSS, thread: "n", level: X] - message.
		assertTrue(first, first.matches("\\[\\d\\d:\\d\\d:\\d\\d\\.\\d{3}, thread: \"\\d+\", level: \\w+\\] - .*"));
		// Only the first two characters are compared, since the answer carries more text after OK.
		assertEquals("OK", host.command("vocal.isEnabled").toString().substring(0, 2));
	}
}
