/*
 * Applet entry point that applies the JSON in the config parameter to Configuration, then builds
 * the audio controller, adds it to the applet and passes it the urlAudio, fileAudio and idFile
 * parameters. executeCommand calls controller methods by name, and destroy stops and ends the
 * controller.
 */
package it.zalderix.multimedia.audio;

import it.zalderix.multimedia.audio.controller.ControllerAudio;
import it.zalderix.multimedia.audio.utility.UtilityInvoker;

import javax.swing.JApplet;

import org.json.JSONObject;

public class FenixAudio extends JApplet {

	private ControllerAudio controller;

	@Override
	public void init() {
		super.init();

		UtilityInvoker.initContext(super.getAppletContext());

		try {
			// A null or invalid config makes the JSONObject constructor throw, so every setting
			// keeps its default; this runs before ControllerAudio is constructed.
			Configuration.setConfiguration(new JSONObject(super.getParameter("config")));
		} catch (Exception e) {
			System.err.println("Error load parameters (json is null or invalid), value of 'config': \"" + super.getParameter("config") + "\"");
		}

		controller = new ControllerAudio();
		controller.init();
		super.add(controller);

		controller.addParameter("urlAudio", super.getParameter("urlAudio"));
		controller.addParameter("fileAudio", super.getParameter("fileAudio"));
		controller.addParameter("idFile", super.getParameter("idFile"));
	}

	public String executeCommand(String name, Object... args) {

		try {

			UtilityInvoker.invokeMethod(controller, name, args);
			return "OK";

		} catch (Exception e) {
			System.err.println("Command \""+name+"\" failed execution. message: " + e.getMessage());
			// Failures never propagate: any exception from the reflective call becomes "KO".
			return "KO";
		}

	}
	
	public String executeCommand(String name) {
		// The cast passes a null args array, not a one-element array holding null.
		return executeCommand(name, (Object[]) null);
	}	

	@Override
	public void destroy() {
		super.destroy();

		controller.stop();

		try {
			controller.end();
			// Waits 250 ms after end; if end throws, the wait is skipped and the message logged.
			Thread.sleep(250);
		} catch (Exception e) {
			System.err.println("Controller end: " + e.getMessage());
		}

	}	

}
