package it.zalderix.multimedia.vocal.gst;

import it.zalderix.multimedia.vocal.logger.FenixLogger;

import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Oggetto di transcodifica di dati tra il motore vocale e java.
 */
public class GSTFrameData {

    private static final Logger logger = FenixLogger.getInstanceLogger(GSTFrameData.class);
    /**
     * -1 means not set. The JSON constructor leaves it at -1 when the key is missing or is not an
     * int.
     */
    private int name = -1;
    private int type = -1;
    private Object[] params = null;

    /** Costruttore implicito.*/
    public GSTFrameData() {
    }

    /**
     * Costruttore esplicito.
     * @param name Nome dell'oggetto.
     * @param type Tipo dell'oggetto.
     * @param params Oggetto array contenente i parametri per l'esecuzione del comando.
     */
    public GSTFrameData(int name, int type, Object... params) {
        this.name = name;
        this.type = type;
        // The array is stored as passed, not copied. Calling with no params gives an empty array,
        // not null.
        this.params = params;
    }

    /**
     * Costruttore esplicito tramite parsing dell'oggetto json.
     * @param json Oggetto JSONObject di partenza e di utilizzo per parserizzare l'oggetto.
     */
    public GSTFrameData(JSONObject json) {
        // Each key is parsed in its own try, so one missing key does not lose the others. A
        // missing "par" leaves params null.
        try {
            this.name = json.getInt("Name");
        } catch (JSONException ex) {
            logger.warning("Frame.Name: " + ex.getMessage());
        }
        try {
            this.type = json.getInt("Type");
        } catch (JSONException ex) {
            logger.warning("Frame.Type: " + ex.getMessage());
        }
        try {
            JSONArray array = json.getJSONArray("par");
            this.params = new Object[array.length()];
            int i = 0;
            while (i < this.params.length) {
                // Elements keep the org.json types (Integer, String, JSONArray, ...), so callers
                // cast them, as read() does with params[0].
                this.params[i] = array.get(i++);
            }
        } catch (JSONException ex) {
            logger.warning("Frame.par: " + ex.getMessage());
        }
    }

    /**
     * Imposta le informazioni identificative del comando
     * @param name Informazione identificativa del comando
     */
    public void setName(int name) {
        this.name = name;
    }
    
    /**
     * Recupera le informazioni identificative del comando
     * @return Informazione identificativa del comando
     */
    public int getName() {
        return this.name;
    }

    /**
     * Imposta il tipo di comando
     * @param type Identificativo del tipo di comando
     */
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * Recupera il tipo di comando
     * @return Identificativo del tipo di comando
     */
    public int getType() {
        return this.type;
    }

    /**
     * Imposta l'oggetto parametri del comando.
     * @param params Oggetto array parametri.
     */
    public void setParams(Object... params) {
        this.params = params;
    }

    /**
     * Recupera l'oggetto array parametri del comando.
     * @return Oggetto array parametri.
     */
    public Object[] getParams() {
        // Returns the internal array. read() replaces element 2 through it, which changes what
        // getJSONData() produces afterwards.
        return this.params;
    }
    
    /**
     * Ritorna il JsonObject completo del comando.
     * @return Oggetto json con nome, tipo e parametri del comando.
     * @throws JSONException 
     */
    public JSONObject getJSONData() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Name", this.name);
        json.put("Type", this.type);
        JSONArray array = new JSONArray();
        // Null params are written as an empty "par", so the output always has all three keys.
        if (this.params != null) {
            for (Object obj : this.params) {
                array.put(obj);
            }
        }
        json.put("par", array);
        return json;
    }

    /**
     * Genera il messaggio compatibile per il motore vocale.
     * @return Json del comando racchiuso tra i tag FRAME.
     * @throws JSONException 
     */
    public String generateMessageFrameData() throws JSONException {
        // For example, name 13 and type 1 with no params give
        // <FRAME>{"Name":13,"Type":1,"par":[]}</FRAME>. Key order can vary.
        return "<FRAME>" + this.getJSONData().toString() + "</FRAME>";
    }
}
