package it.zalderix.multimedia.vocal.gst;

/**
 * Error codes used by the vocal engine. Every value except ok is negative, grouped by origin:
 * engine (-1001 to -1100), socket (-1110 to -1112) and specific commands (-2000 and below). -1007
 * and -1009 are not defined here.
 */
public enum GSTEnumCodeError {

    // VALORI GENERALI
    ok(0), //nessun errore
    engineState(-100), //valore ritornato quando viene dato un comando non pertinente ad un particolare stato

    // VALORI DA MOTORE
    engineNull(-1001), //valore ritornato dal main loop in caso di errore non gestito
    engineInvalidCommand(-1002), //intero ricevuto non compreso tra quelli possibili
    engineInvalidParams(-1003), //numero dei parametri ricevuto non è uno di quelli possibili
    engineProcException(-1004), //caso di eccezione dopo aver fatto partire un processo
    engineFileNotFound(-1005), //se utilizza il comando URL e non trova il file specificato dall'URL
    engineNotInitialized(-1006), //engine non ancora inizializzato
    engineUnableToSetValue(-1008), //Comando non può essere eseguito per errore interno
    engineNotActiveClient(-1010),   // client non attivo, viene generato quando c'è stato un errore nel passare il clientID
    engineInvalidCommUnit(-1100), //codice errore ricevuto dal client comunication unit
    // VALORI DI SISTEMA
    socketException(-1110), //errore in lettura dalla socket
    socketNotConnected(-1111), //tentativo di scrivere su una socket non connessa
    socketConnectionFailed(-1112), //fallita la connessione in attivazione di una richiesta
    engineIsProperty(-2000), //valore ritornato da command SetParam per segnalare che un parametro era già stato settato
    engineInvalidDoc(-3000), //Valore ritornato da SetDocumentText quando il file XML passato non può essere caricato
    fileArchiveError(-4000), //Errore engine non riesce ad archiviare
    fileCopyError(-4001); //Errore engine non riesce a copiare il file
    private final int value;

    GSTEnumCodeError(int value) {
        this.value = value;
    }

    /**
     * Recupera il valore numerico dell'oggetto corrente.
     *
     * @return Valore numerico dell'oggetto corrente.
     */
    public int getValue() {
        return value;
    }

    /**
     * Verifica l'uguaglianza tra il valore corrente ed il valore numerico
     * passato.
     *
     * @param value Valore numerico da confrontare.
     * @return <b>true</b> i valori sono uguale; <b>false</b> se diverso.
     */
    public boolean equals(int value) {
        // This overloads equals rather than overriding Object.equals. It must be given an int, for
        // example equals(-1005) is true for engineFileNotFound. An Integer argument selects
        // equals(Object) and compares identity.
        return this.value == value;
    }
}
