package it.zalderix.multimedia.vocal.gst;

/**
 * Codes for the frame "Type" field. Command frames carry Type 1.
 */
public enum GSTEnumType {

    Command(1);

    private final int value;

    GSTEnumType(int value) {
        this.value = value;
    }

    /** Recupera il valore numerico dell'oggetto corrente.
     *
     * @return Valore numerico dell'oggetto corrente. */
    public int getValue() {
        return value;
    }

    /** Verifica l'uguaglianza tra il valore corrente ed il valore numerico passato.
     *
     * @param value Valore numerico da confrontare.
     * @return <b>true</b> i valori sono uguale; <b>false</b> se diverso. */
    public boolean equals(int value) {
        return this.value == value;
    }
}
