package it.zalderix.multimedia.vocal;

import static it.zalderix.multimedia.vocal.VocalFixture.await;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import stubs.AppletHost;
import stubs.EngineServer;

/** Without a usable config FenixVocal runs on its built-in defaults (engine on 127.0.0.1:4530/9001). */
public class FenixVocalDefaultsTest {

	private EngineServer engine;
	private AppletHost host;

	@After
	public void close() throws Exception {
		host.close();
		engine.close();
	}

	@Test
	public void v1StartsWithoutConfigAndV2Connects() throws Exception {
		engine = new EngineServer("127.0.0.1", 4530, 9001, 16000, 2);
		host = VocalFixture.start("initOnStart=S");
		// The part after "§" is the client id the engine assigned. It is 1 here and 2 for the
		// second client below.
		await("Connected", () -> "OK§1".equals(((FenixVocal) host.applet).executeCommand("vocal.isEnabled")));
		assertEquals("OK", host.command("audio.isEnabled"));
		host.close();
		host = VocalFixture.start("initOnStart=S", "config={bad");
		await("second client", () -> "OK§2".equals(((FenixVocal) host.applet).executeCommand("vocal.isEnabled")));
	}
}
