/*
 * Applet entry point that wires the engines together. init applies the JSON from the "config"
 * parameter and creates the vocal and audio engines from the class names in Configuration. It then
 * optionally opens a test console, optionally starts the vocal engine, and creates an external
 * device bound to the audio engine. executeCommand lets the page call engine methods by name, and
 * destroy releases the device, the audio engine and the vocal engine in that order.
 */
package it.zalderix.multimedia.vocal;

import it.zalderix.multimedia.vocal.device.IDeviceControl;
import it.zalderix.multimedia.vocal.logger.FenixLogger;
import it.zalderix.multimedia.vocal.test.FenixContext;
import it.zalderix.multimedia.vocal.test.TestVocal;
import it.zalderix.multimedia.vocal.utility.UtilityInvoker;

import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.JApplet;

import org.json.JSONObject;

public class FenixVocal extends JApplet {
	private final Logger logger = FenixLogger.getInstanceLogger(this);
	private IFenixVocalEngine vcEngine = null;
	private IFenixAudioEngine audioEngine = null;
	private IDeviceControl device = null;
	
	@Override
	public void init() {
		logger.info("Inizializzazione applet \"FenixVocal\" (versione: \"" + Configuration.VERSION + "\").");
		JSONObject json = null;
		TestVocal fv_test = null;
		super.init();
		
		// Inizializza contesto per invocazione dei metodi
		UtilityInvoker.initContext(super.getAppletContext(), super.getParameter("targetPage"));
		
		// Imposta le configurazioni
		try {
			logger.info("Parser del json di configurazione (config: \"" + super.getParameter("config") + "\").");
			json = new JSONObject(super.getParameter("config"));
			// This must come before the reflective instantiations below, since they read
			// Configuration. Any exception from parsing or applying is logged and the built-in
			// defaults stay.
			Configuration.setConfiguration(json);
		} catch (Exception e) {
			logger.warning("Errore durante il caricamento delle configurazioni (verrà utilizzato lo standard interno), messaggio: " + e.getMessage());
		}
		
		// Instanzio classe
		logger.info("Instanzio la classe del vocale.");
		try {
			// On failure vcEngine stays null, and the later steps check for that before using it.
			vcEngine = (IFenixVocalEngine) Class.forName(Configuration.Engine.CLASS_VOCAL).newInstance();
		} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			logger.severe("Errore durante la creazione dell'oggetto vocale, messaggio: " + e.getMessage());
		}
		
		try {
			audioEngine = (IFenixAudioEngine) Class.forName(Configuration.Engine.CLASS_AUDIO).newInstance();
			// The audio engine is always initialised here, unlike the vocal engine, which waits
			// for initOnStart. Its "OK"/"KO" result is not checked.
			audioEngine.init();
		} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			logger.severe("Errore durante la creazione dell'oggetto audio remote (class: '" + Configuration.Engine.CLASS_AUDIO + "'), messaggio: " + e.getMessage());
		}
		
		// Instanzio pagina di test
		if (super.getParameter("openConsoleTest") != null && super.getParameter("openConsoleTest").equals("S")) {
			fv_test = new TestVocal(vcEngine, audioEngine);
			UtilityInvoker.initContext(new FenixContext(super.getAppletContext(), fv_test.textJS, fv_test), super.getParameter("targetPage"));
			fv_test.pack();
			fv_test.setVisible(true);
		}
		
		// Avvio del vocale dopo la console, così le sue callback arrivano anche alla console
		if (vcEngine != null && (super.getParameter("initOnStart") != null) && super.getParameter("initOnStart").equals("S")) {
			vcEngine.init();
		}
		
		// Dispositivo esterno, con i pulsanti sui metodi dell'audio remoto
		if (Configuration.Device.CLASS_ID != null && Configuration.Device.CLASS_ID.length() > 0) {
			try {
				device = (IDeviceControl) Class.forName(Configuration.Device.CLASS_ID).newInstance();
				device.setConfigJSON(Configuration.Device.CONFIG_JSON);
				device.setEventButtons(Configuration.Device.BUTTONS, audioEngine);
				device.init();
			} catch (Exception e) {
				logger.severe("Errore durante l'inizializzazione del dispositivo, messaggio: " + e.getMessage());
			}
		}
		
		logger.info("Inizializzazione completata.");
	}
	
	
	@Override
	public void destroy() {
		super.destroy();
		
		// Rilascio del dispositivo
		if (device != null) {
			// Release runs in the reverse order of creation: the device first, since it holds the
			// audio engine for its buttons.
			device.end();
		}
		
		// Distruzione oggetto audio
		if (audioEngine != null) {
			audioEngine.end();
		}
		
		// Distruzione oggetto vocale
		if (vcEngine != null) {
			vcEngine.end();
		}
	}
	
	
	/**
	 * A command starting with "audio." goes to the audio engine, and any other goes to the vocal
	 * engine, with the prefix stripped: "audio.start" invokes start, and "vocal.init" or plain
	 * "init" invokes init. The invoked result is returned as a String. Any exception, including a
	 * non-String result or a null cmd, is logged and yields "KO".
	 */
	public String executeCommand(String cmd, Object...params) {
		Object obj = null;
		try {
			if (cmd.startsWith("audio.")) {
				obj = UtilityInvoker.invokeMethodNewThread(audioEngine, cmd.replace("audio.", ""), params);
			} else {
				obj = UtilityInvoker.invokeMethodNewThread(vcEngine, cmd.replace("vocal.", ""), params);
			}
			return (String) obj;
		} catch (Exception e) {
			logger.severe("Errore durante l'esecuzione del commando (command: \"" + cmd + "\"; params: [\"" + Arrays.toString(params) + "\"]), messaggio: " + e.getMessage());
		}
		return "KO";
	}
	/**
	 * Passes a null parameter array, which the logging path prints as "null".
	 */
	public String executeCommand(String cmd) { return executeCommand(cmd, (Object[]) null); }
}
