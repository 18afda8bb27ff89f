package it.zalderix.multimedia.vocal.logger;

import java.util.logging.Logger;

/**
 * Logger di sistema: un java.util.logging.Logger per ogni classe, così gli handler del root logger
 * (come quello della console di test) ricevono tutti i record.
 */
public final class FenixLogger {

	private FenixLogger() {
	}

	/**
	 * @param owner Oggetto che scrive nel log.
	 * @return Logger con il nome della classe dell'oggetto.
	 */
	public static Logger getInstanceLogger(Object owner) {
		return getInstanceLogger(owner.getClass());
	}

	/**
	 * @param owner Classe che scrive nel log.
	 * @return Logger con il nome della classe.
	 */
	public static Logger getInstanceLogger(Class<?> owner) {
		return Logger.getLogger(owner.getName());
	}
}
