package it.zalderix.multimedia.vocal.gst;

import it.zalderix.multimedia.vocal.IFenixVocalEngine;
import it.zalderix.multimedia.vocal.logger.FenixLogger;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Classe di interfaccia per la gestione dell'engine vocale.
 */
public class FenixGST implements IFenixVocalEngine {

    /**
     * Logger di sistema.
     */
    private final Logger logger = FenixLogger.getInstanceLogger(this);
    /**
     * Logica di ascolto del processo java.
     */
    private GSTListener listener = null;
    /**
     * Thread dedicato.
     */
    private Thread threadListener = null;

    /**
     * Esegue l'inizializzazione e l'avvio del processo di ascolto/scrittura
     * sullo stream socket.
     *
     * @return Stringa di status (OK).
     */
    @Override
    public String init() {
        logger.info("Inizializzazione listener engine vocale.");
        // An earlier listener is ended first, so end() always reaches the running thread.
        this.end();
        this.listener = new GSTListener();
        this.threadListener = new Thread(listener);
        logger.info("Avvio listener engine vocale.");
        this.threadListener.start();
        return "OK";
    }

    /**
     * Esegue la chiusura e l'interruzione del thread di ascolto/scrittura sullo
     * stream socket.
     *
     * @return Stringa di status (OK).
     */
    @Override
    public String end() {
        logger.info("Interruzione listener engine vocale.");
        if (threadListener != null) {
            threadListener.interrupt();
            try {
                // Waits for run() to leave its loop. The interrupt wakes a pending select and is
                // seen at the next loop check, so the wait is about one pass.
                threadListener.join();
            }
            catch (InterruptedException ex) {
            }
        }
        logger.info("Interruzione completata.");
        return "OK";
    }

    /**
     * Verifica che il motore vocale sia connesso.
     *
     * @return Stringa di status (OK§clientID | KO).
     */
    @Override
    public String isEnabled() {
        // Needs init() first. clientID stays -1 until the engine sends the Connected frame, so
        // this returns "KO" until then. For example, id 7 gives "OK§7".
        return (this.listener.getClientID() > 0) ? "OK§" + this.listener.getClientID() : "KO";
    }

    /**
     * Esegue l'invio del pacchetto json con dati incapsulati. <br/>
     * Utilizzato generalmente per l'esecuzione dei comandi, con opportuni
     * parametri.
     *
     * @param msg Js dei dati da inviare al gestore audio.
     * @return Stringa di status (OK | KO$ex).
     */
    public String send(String msg) {
        logger.info("Invio messaggio, contenuto: " + msg);
        try {
            // Writes through the key stored by connect(), so the socket connection must already be
            // complete.
            this.listener.write(msg);
            logger.info("Messaggio inviato");
            return "OK";
        }
        catch (IOException ex) {
            logger.severe("Errore durante l'invio del messaggio: " + ex.getMessage());
            return "KO$" + ex.getMessage();
        }
    }
}
