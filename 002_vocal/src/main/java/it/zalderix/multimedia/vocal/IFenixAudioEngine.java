package it.zalderix.multimedia.vocal;

public interface IFenixAudioEngine extends IFenixVocalEngine {
	
	/**
	 * Impostazione dell'indirizzo remoto per l'invio dell'audio
	 * @param ip indirizzo ip della macchina remota
	 * @param port porta in cui la macchina remota è in ascolto dell'audio
	 * @return OK nel caso di operazione riuscita KO altrimenti
	 */
	public String setAddressRemote(String ip, String port);
	
	/**
	 * Abilitazione dell'invio dell'audio sullo stream remoto
	 * @return OK nel caso di operazione riuscita KO altrimenti
	 */
	public String start();
	
	/**
	 * Interruzione dell'invio dell'audio sullo stream remoto
	 * @return OK nel caso di operazione riuscita KO altrimenti
	 */
	public String stop();
}
