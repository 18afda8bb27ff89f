package it.zalderix.multimedia.vocal.gst;

import it.zalderix.multimedia.vocal.Configuration;
import it.zalderix.multimedia.vocal.logger.FenixLogger;
import it.zalderix.multimedia.vocal.toolkit.toolKitXML;
import it.zalderix.multimedia.vocal.utility.UtilityInvoker;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gestione del processo listener socket con il motore vocale.
 */
public class GSTListener implements Runnable {

    /**
     * Logger di sistema
     */
    private final Logger logger = FenixLogger.getInstanceLogger(this);
    /**
     * Id di connessione client.
     */
    private int clientID = -1;
    /**
     * Messaggio scritto sulla socket quando il canale è pronto in scrittura.
     */
    private String message = "";
    /**
     * Stream di connessione socket.
     */
    private SocketChannel channel = null;
    /**
     * Selettore di connessione.
     */
    private Selector selector = null;
    /**
     * Selezione corrente di connessione.
     */
    private SelectionKey keyConnect = null;
    /**
     * Stringa di callback della funzione js.
     */
    private final String responseJS;
    /**
     * Elenco dei frame (nome_tipo) da inoltrare alla callback js.
     */
    private final List<String> filter;
    /**
     * Byte ricevuti (un carattere ISO-8859-1 per byte) dopo l'ultimo frame completo.
     */
    private String received = "";

    /**
     * Costruttore esplicito.
     * @param message Messaggio da passare in lettura/scrittura alla socket;
     */
    public GSTListener(String message) {
        this.message = message;
        this.responseJS = Configuration.CALLBACK.LIST.get("vocal.read");
        // Without a configured filter, no frame except Connected reaches the js callback.
        if (Configuration.CALLBACK.FILTER.get("vocal.read") != null) {
            this.filter = Configuration.CALLBACK.FILTER.get("vocal.read");
        }
        else {
            this.filter = new ArrayList<>();
        }
    }

    /**
     * Costruttore esplicito di default.
     */
    public GSTListener() {
        this("");
    }

    /**
     * Evento generato dallo stato connectable del selettore di connessione.
     * @param key Selettore di connessione.
     * @throws IOException 
     */
    private void connect(SelectionKey key) throws IOException {
        logger.info("Inizio controllo connessione socket.");
        SocketChannel channel = (SocketChannel) key.channel();
        if (channel.isConnectionPending()) {
            logger.info("E' già in corso un'altra operazione nel canale, lo interrompo.");
            // Completes the non-blocking connect started in run(). An IOException here, such as a
            // refused connection, propagates out of run() and ends the loop.
            channel.finishConnect();
        }
        channel.configureBlocking(false);
        // The channel is already registered, so this changes its interest set to OP_WRITE and
        // returns the same key. The next pass therefore sends the default message once.
        channel.register(this.selector, SelectionKey.OP_WRITE);
        // write(String) relies on this key. It is null until the connection completes.
        this.keyConnect = key;
        logger.info("Controllo connessione socket completata.");
    }

    /**
     * Chiude tutte le risorse aperte dal processo (canale, selettore).
     */
    private void close() {
        logger.info("Chiusura in corso.");
        if (this.selector != null && this.selector.isOpen()) {
            try {
                this.selector.close();
                logger.info("Chiusura del selector avvenuta con successo.");
            }
            catch (IOException ex) {
                logger.severe("Errore durante la chiusura del selector, messaggio: " + ex.getMessage());
            }
        }
        else {
            logger.warning("Selector cià chiuso.");
        }
        // Anche un canale mai connesso (connessione rifiutata) va chiuso.
        if (this.channel != null && this.channel.isOpen()) {
            try {
                this.channel.close();
                logger.info("Chiusura della connessione avvenuta con successo.");
            }
            catch (IOException ex) {
                logger.severe("Errore durante la chiusura della connessione, messaggio: " + ex.getMessage());
            }
        }
        else {
            logger.warning("Connessione già chiusa.");
        }
        // Senza connessione il motore vocale non è più abilitato.
        this.clientID = -1;
        logger.info("Chiusura completata.");
    }

    /**
     * Esegue la lettura dallo stream della socket e inoltra il frame ricevuto
     * alla callback js.
     * @param key Selezionatore della socket corrente.
     * @throws IOException 
     */
    private void read(SelectionKey key) throws IOException {
        SocketChannel channel = (SocketChannel) key.channel();
        ByteBuffer readBuffer = ByteBuffer.allocate(Configuration.Connect.READ_BUFFER_SIZE);
        String strMessage = "";
        readBuffer.clear();
        try {
            int length;
            // Reads while bytes are available. Each byte is kept as one ISO-8859-1 char until its
            // frame is complete, then the frame is decoded as UTF-8.
            while ((length = channel.read(readBuffer)) > 0) {
                readBuffer.flip();
                byte[] buff = new byte[length];
                readBuffer.get(buff, 0, length);
                strMessage = strMessage.concat(new String(buff, "ISO-8859-1"));
                readBuffer.clear();
            }
            // The engine closed the connection.
            if (length < 0) {
                throw new EOFException("connessione chiusa dal motore vocale");
            }
        }
        catch (IOException ex) {
            // The error ends the listening loop in run(), which then closes the channel.
            logger.severe("Errore durante la lettura della dimensione dei byte, messaggio: " + ex.getMessage());
            throw ex;
        }
        this.received = this.received.concat(strMessage);
        int end;
        // Every complete frame is handled in turn; a frame not yet complete waits for the next
        // pass.
        while ((end = this.received.indexOf("</FRAME>")) >= 0) {
            end += "</FRAME>".length();
            strMessage = this.received.substring(0, end);
            this.received = this.received.substring(end);
            strMessage = new String(strMessage.getBytes("ISO-8859-1"), "UTF-8");
            // i frame di livello audio non vengono loggati
            if (strMessage.contains("\"Name\":100,\"Type\":1") == false) {
                logger.info("Contenuto dei byte ricevuti: \"" + strMessage + "\"");
            }
            // Only the tags are removed. Any other text around the JSON makes the parse fail, which
            // is logged below.
            strMessage = strMessage.replace("<FRAME>", "").replace("</FRAME>", "");
            try {
                GSTFrameData frameData = new GSTFrameData(new JSONObject(strMessage));
                if (GSTEnumCommand.Connected.equals(frameData.getName())) {
                    // The first param of Connected is the client id. The cast relies on org.json
                    // returning an Integer. Connected frames bypass the filter and go to the
                    // "vocal.clientId" callback, not responseJS.
                    this.clientID = (int) frameData.getParams()[0];
                    logger.info("Connessione effetuata, client id: " + this.clientID);
                    try {
                        UtilityInvoker.invokeJavascript(Configuration.CALLBACK.LIST.get("vocal.clientId"), this.clientID);
                    }
                    catch (Exception ex) {
                        logger.severe("Errore durante la chiamata js (" + Configuration.CALLBACK.LIST.get("vocal.clientId") + "), messaggio: " + ex.getMessage());
                    }
                }
                else {
                    try {
                        // Filter entries are "Name_Type", for example Name 106 and Type 2 give
                        // "106_2". Frames not listed are dropped without logging.
                        if (this.filter.contains(frameData.getName() + "_" + frameData.getType())) {
                            // The macro XML is in the first element of the JSONArray at params[2]. It
                            // is always replaced by a one-element array holding an object keyed by
                            // macro NAME with category, description and text. If the XML does not
                            // open, that object is empty.
                            if (GSTEnumCommand.GetEngineParam.equals(frameData.getName()) && GSTEnumType.Command.equals(frameData.getType())) {
                                JSONObject jsonParam = new JSONObject();
                                toolKitXML tkXml = new toolKitXML();
                                if (tkXml.openXml((String) ((JSONArray) frameData.getParams()[2]).get(0))) {
                                    logger.info("Conversione macro da xml a json.");
                                    tkXml.readNode("//Macro/COMMAND");
                                    int j = tkXml.getSizeNodeList();
                                    for (int i = 0; i < j; i++) {
                                        // Starting the search at each COMMAND node makes the relative
                                        // paths below read that node's children.
                                        toolKitXML tk = new toolKitXML(tkXml.getNode(i)).setStartNodeSearch(tkXml.getNode(i));
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("category", tk.readNode("CATEGORY/text()").getNodeValue());
                                        jsonObject.put("description", tk.readNode("DESCRIPTION/text()").getNodeValue());
                                        jsonObject.put("text", tk.readNode("TEXT/text()").getNodeValue());
                                        jsonParam.put(tk.readNode("NAME/text()").getNodeValue(), jsonObject);
                                    }
                                }
                                Object[] aParams = frameData.getParams();
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(jsonParam);
                                aParams[2] = jsonArray;
                            }
                            UtilityInvoker.invokeJavascript(this.responseJS, frameData.getJSONData().toString());
                        }
                    }
                    catch (Exception ex) {
                        // This also catches cast or index errors from unexpected param shapes. The
                        // frame is then dropped and logged.
                        logger.severe("Errore durante la la chiamata js (" + this.responseJS + "), messaggio: " + ex.getMessage());
                    }
                }
            }
            catch (JSONException ex) {
                logger.severe("Errore durante la parserizzazione del json, messaggio: " + ex.getMessage());
            }
        }
    }

    /**
     * Esegue la scrittura del messaggio passato sullo stream della socket corrente.
     * @param key Selezionatore della socket corrente.
     * @param message Stringa di comando da eseguire.
     * @throws IOException 
     */
    public void write(SelectionKey key, String message) throws IOException {
        logger.info("Inizio scrittura nella connessione socket, messaggio da spedire: " + message);
        SocketChannel channel = (SocketChannel) key.channel();
        // Encoded as UTF-8, as frames are read. A non-blocking channel may take part of the
        // buffer at a time, so it is written until nothing remains.
        ByteBuffer buffer = ByteBuffer.wrap(message.getBytes("UTF-8"));
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
        // Every write switches the key to read-only. Only the default message goes out through the
        // selector, and later messages are written directly by write(String).
        key.interestOps(SelectionKey.OP_READ);
        logger.info("Scrittura nella connessione socket completata.");
    }

    /**
     * Esegue la richiesta di scrittura sullo stream socket corrente con il messaggio di default.
     * @param key Selezionatore della socket corrente.
     * @throws IOException 
     */
    public void write(SelectionKey key) throws IOException {
        this.write(key, this.message);
    }

    /**
     * Esegue la richiesta di scrittura sullo stream socket corrente.
     * @param message Stringa di comando da eseguire.
     * @throws IOException 
     */
    public void write(String message) throws IOException {
        // Called from the caller's thread while run() uses the same key.
        this.write(this.keyConnect, message);
    }

    /**
     * Recupera il clientId originato dalla connessione.
     * @return Identificativo del client.
     */
    public int getClientID() {
        return this.clientID;
    }

    /**
     * Esegue l'apertura del canale socket di connessione ed il ciclo di ascolto.
     */
    @Override
    @SuppressWarnings("SleepWhileInLoop")
    public void run() {
        try {
            logger.info("Apertura del canale socket.");
            this.channel = SocketChannel.open();
            logger.info("Apertura del selettore.");
            this.selector = Selector.open();
            this.channel.configureBlocking(false);
            this.channel.register(selector, SelectionKey.OP_CONNECT);
            logger.info("Connessione al canale (ip: " + Configuration.Connect.SERVICE_ADDRESS + ", port: " + Configuration.Connect.SERVICE_PORT + ").");
            // Runs under doPrivileged so the permission checks use this class's protection domain
            // rather than those of the callers on the stack.
            final InetSocketAddress inet = AccessController.doPrivileged(new PrivilegedAction<InetSocketAddress>() {
                @Override
                public InetSocketAddress run() {
                    return new InetSocketAddress(Configuration.Connect.SERVICE_ADDRESS, Configuration.Connect.SERVICE_PORT);
                }
            });
            // The exception is returned, not thrown, because PrivilegedAction.run cannot throw
            // checked exceptions. It is rethrown just below.
            final IOException exception = AccessController.doPrivileged(new PrivilegedAction<IOException>() {
                @Override
                public IOException run() {
                    try {
                        channel.connect(inet);
                        return null;
                    }
                    catch (IOException ex) {
                        return ex;
                    }
                }
            });
            if (exception != null) {
                throw exception;
            }
            logger.info("Inizio ciclo di ascolto.");
            // Thread.interrupted() clears the flag, so the loop ends on the first check after
            // end() interrupts.
            while (!Thread.interrupted()) {
                selector.select(Configuration.Connect.TIMEOUT);
                // Only the keys selected in this pass are handled, and the selected set is then
                // cleared, so a ready state is acted on once. Only one channel is registered.
                for (SelectionKey key : selector.selectedKeys()) {
                    if (!key.isValid()) {
                        continue;
                    }
                    if (key.isConnectable()) {
                        connect(key);
                    }
                    if (key.isWritable()) {
                        write(key);
                    }
                    if (key.isReadable()) {
                        read(key);
                    }
                }
                selector.selectedKeys().clear();
                try {
                    Thread.sleep(10);
                }
                catch (InterruptedException ex) {
                    // Restores the flag cleared by the interrupted sleep so the loop condition
                    // sees it.
                    Thread.currentThread().interrupt();
                }
            }
        }
        catch (IOException ex) {
            logger.severe("Errore durante l'apertura del canale o del selettore, messaggio: " + ex.getMessage());
        }
        finally {
            // Closes the selector and channel whatever the exit cause, including a failed connect.
            this.close();
        }
    }
}
