/*
 * Maps each command name to the integer code carried in the "Name" field of engine frames, so that
 * code matching a received frame can test that integer with equals(int) instead of comparing raw
 * numbers.
 */
package it.zalderix.multimedia.vocal.gst;

public enum GSTEnumCommand {

    Null(0),
    Initialize(1),
    Deinitialize(2),
    LoadUser(3),
    CreateNewDocument(4),
    DeleteDocument(5),
    ActiveDocument(6),
    InitializeRecognizer(7),
    PlayDocument(8),
    ActiveRecognizer(9),
    ActiveClient(10),
    ClientTextChanged(11),
    ClientMoveCursor(12),
    GetDocumentText(13),
    SetDocumentText(14),
    SaveRecording(15),
    ActivateClient(16),
    SetEngineParam(17),
    /**
     * When a frame with this name and type Command passes the filter, GSTListener replaces the
     * macro XML in its third parameter with JSON before the callback.
     */
    GetEngineParam(18),
    Reset(19),
    ShowAlternatives(20),
    CtrlGrammar(21),
    GetGrammarsList(22),
    GetCommandsList(23),
    GetConceptsList(24),
    CtrlConcept(25),
    SaveDocument(26),
    LoadDocument(27),
    ShowHelp(28),
    ShowMacro(29),
    StopPlay(30),
    UpdateSayAndSelect(31),
    AudioWizard(32),
    SetAlternative(33),
    SaveUserData(34),
    LoadModeScript(35),
    QueryData(36),
    UpdateDocumentText(37),
    GetAlternativesCount(38),
    GetAudioQuality(39),
    GetUnprocessedAudioLength(40),
    ActiveMode(41),
    GetState(42),
    GetHelpContext(43),
    ArchiveDocument(44),
    /**
     * A received frame with this name is never forwarded to the filtered callback; its first
     * parameter is stored as the client id.
     */
    Connected(50),
    Disconnected(51),
    SetParam(52),
    GetParam(53),
    DownloadFile(54),
    UploadFile(55),
    CheckWord(56),
    CreateMacro(57),
    /**
     * Frames with Name 100 and Type 1 are not logged by GSTListener.read.
     */
    OnAudioLevel(100),
    OnCommand(101),
    OnDeviceEvent(102),
    OnError(103),
    OnMacro(104),
    OnPseudoDocText(105),
    OnText(106),
    OnSayAndSelect(107),
    OnStateChange(108),
    OnPlay(109),
    OnReconnectionRequired(110),
    LoadUserProfile(201),
    SetText(202),
    SetActiveRecognizer(203),
    SetActiveMode(204),
    SetIdleMode(205),
    SetCommandAndControlMode(206),
    SetDictationMode(207),
    Log(500);

    private final int value;


    GSTEnumCommand(int value) {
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
        // Overloads rather than overrides Object.equals, so Connected.equals(50) is true while
        // enum identity is unchanged.
        return this.value == value;
    }
}
