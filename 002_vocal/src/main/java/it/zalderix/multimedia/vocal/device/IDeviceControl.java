package it.zalderix.multimedia.vocal.device;

import java.util.Map;

/**
 * Contract for a dictation device with buttons and LEDs. Each button maps to an ordered list of
 * method names on a target object. Successive successful presses step through that list, and the
 * per-button position can be reset or set by command name.
 */
public interface IDeviceControl {
	
	/**
	 * Inizializzazione del dispositivo.
	 */
	public void init();
	/**
	 * Configurazione dei led del dispositivo.
	 * @param config JSON di configurazione.
	 */
	public void setConfigJSON(String config);
	/**
	 * Configurazione degli eventi collegati ad un oggetto.
	 * @param action String[] di eventi, un evento per ogni pulsante del dispositivo.
	 * 				 In caso di più azioni collegate allo stesso pulsante, l'ordine di esecuzione sarà lo stesso
	 * 				 che si trova nel vettore.
	 * @param target Oggetto dove sono contenuti i metodi.
	 */
	public void setEventButtons(Map<Integer, String[]> action, Object target);
	/**
	 * Metodo che indica che l'evento da luogo ad un resultato andato a buon fine.
	 * @param cmd Evento da eseguire.
	 */
	public void responseEvent(String cmd);
	/**
	 * Metodo che reimposta l'indice di un evento contrassegnato da più eventi.
	 * @param cmd Evento da eseguire.
	 */
	public void resetEvent(String cmd);
	/**
	 * Metodo che imposta l'indice di un evento contrassegnato da più eventi.
	 * @param cmd Evento da eseguire.
	 * @param index Nuovo indice.
	 */
	public void setEventIndex(String cmd, int index);
	/**
	 * Chiusura del dispositivo.
	 */
	public void end();

}
