package it.zalderix.multimedia.vocal;

public interface IFenixVocalEngine {
	
	/**
	 * Inizializzazione dell'engine contenente le librerie del riconoscimento vocale.
	 * @return OK nel caso di operazione riuscita KO altrimenti
	 */
	public String init();
	
	/**
	 * Distruzione dell'engine contenente le librerie, in questo caso non è possibile riconoscere l'audio.
	 * Libera tutte le risorse.
	 * @return OK nel caso di operazione riuscita KO altrimenti
	 */
	public String end();
	
	/**
	 * Controllo se è possibile eseguire o meno il riconoscimento audio
	 * @return OK nel caso si sia attivi KO altrimenti
	 */
	public String isEnabled();
}
