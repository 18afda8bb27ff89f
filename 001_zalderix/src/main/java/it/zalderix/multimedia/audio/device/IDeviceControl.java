package it.zalderix.multimedia.audio.device;

import java.util.Map;

/**
 * Interfaccia dispositivo
 *
 */
public interface IDeviceControl {

	/**
	 * Inizializzazione
	 */
	public void init();
	
	/**
	 * Inserimento configurazione JSON
	 * @param configJSON
	 */
	public void setConfigJSON(String configJSON);
	
	/**
	 * Inserimento eventi
	 * @param eventButtons
	 * @param receiverEventButtons
	 */
	public void setEventButtons(Map<Integer, String[]> eventButtons, Object receiverEventButtons);
	
	/**
	 * Risposta ad un evento
	 * @param event
	 */
	public void responseEvent(String event);
	
	/**
	 * Reset di un evento
	 * @param event
	 */
	public void resetEvent(String event);
	
	/**
	 * Fine applicazione
	 */
	public void end();
	
}
