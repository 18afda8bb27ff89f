/*
 * Builds a Swing test window with two command panels. Each panel lists the declared methods of a
 * target object in a combo box, invokes the chosen one by name through UtilityInvoker, and appends
 * the result or error to its own response area. The window also holds an audio-level bar, a
 * Javascript text area, an output area, and a button that toggles a LoggerConsole fed by a handler
 * on the root java.util.logging logger. Outside code pushes state in through two methods:
 * setClientID, whose value replaces #CLIENTID# in command parameters, and response, which parses
 * JSON messages into the output area or the level bar.
 */
package it.zalderix.multimedia.vocal.test;

import it.zalderix.multimedia.vocal.gst.GSTEnumCommand;
import it.zalderix.multimedia.vocal.gst.GSTEnumType;
import it.zalderix.multimedia.vocal.utility.UtilityInvoker;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestVocal
           extends JFrame {

  /**
   * Current client id, read on every button click, so a later setClientID affects the next
   * invocation; it stays -1 until set.
   */
  private int clientID = -1;

  /**
   * Combo entry pairing a method name, shown through toString, with whether that method declares
   * any parameters.
   */
  private class MyItem {

    private String  value;
    private boolean args;

    public MyItem(String value, boolean args) {
      this.value = value;
      this.args = args;
    }

    @Override
    public String toString() {
      return value;
    }

    public boolean haveArgs() {
      return args;
    }

  }

  /**
   * Button listener for one command panel; each instance holds its target and that panel's own
   * widgets, so the two panels never share input or output.
   */
  private class EventoBT
            implements ActionListener {

    private final Object target;
    private final JComboBox<MyItem> cmbCommand;
    private final JTextField txtParameter;
    private final JTextArea txtResponse;

    public EventoBT(Object target, JComboBox<MyItem> cmb, JTextField txtP, JTextArea txtR) {
      this.target = target;
      this.cmbCommand = cmb;
      this.txtParameter = txtP;
      this.txtResponse = txtR;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      try {
        MyItem mi = (MyItem) this.cmbCommand.getSelectedItem();
        // Arguments are passed only when the method takes parameters and the field is not blank;
        // otherwise the method is invoked with none, even if it declares some, and a failure from
        // that call lands in the catch below.
        if(mi.haveArgs() && (this.txtParameter.getText().trim().length() > 0)) {
          // #CLIENTID# is replaced by the current clientID before splitting on §, and limit -1
          // keeps empty fields, e.g. "#CLIENTID#§§x" with id 7 gives ["7", "", "x"] and "a§" gives
          // ["a", ""]; the untrimmed text is what gets split.
          this.txtResponse.append(UtilityInvoker.invokeMethod(this.target, mi.toString(), this.txtParameter.getText().replaceAll("#CLIENTID#", String.valueOf(clientID)).split("§", -1)) + "\n");
        }
        else {
          this.txtResponse.append(UtilityInvoker.invokeMethod(this.target, mi.toString()) + "\n");
        }
      }
      catch(Exception ex) {
        // Any exception, including the null selection of an empty combo, is appended as a line
        // instead of reaching the event thread.
        this.txtResponse.append("ERRORE: " + ex.getMessage() + "\n");
      }
    }

  }

  /**
   * Separate window that receives root-logger records; created once in the constructor and shown
   * or hidden by the Logger button.
   */
  private LoggerConsole winLogger  = null;
  private JTextArea     textOut    = null;
  /**
   * Level bar set by response; its paint override picks the colour from the current value.
   */
  private JProgressBar  PBAudioLevel = null;

  public JTextArea      textJS     = null;

  /**
   * Lays out rows on a GridBagLayout by reusing one GridBagConstraints, so each row must set
   * gridx, gridwidth and gridy itself; whatever the previous add left carries into the next one.
   * Closing the window only hides it.
   */
  public TestVocal(Object target, Object targetAudio) {
    super();
    super.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    super.setResizable(false);
    super.setLayout(new GridBagLayout());
    MouseAdapter mouseAdapter = null;
    CompoundBorder border = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK), BorderFactory.createEmptyBorder(10, 10, 10, 10));
    JTextField textParameter = new JTextField(40);
    JTextArea textResponse = new JTextArea(5, 40);
    JButton bt = new JButton("Esegui");
    GridBagConstraints gbc = new GridBagConstraints();
    Label label = new Label("Commando vocale: ");
    // A null target gives an empty combo, see getAllMethodsFromObject.
    JComboBox<MyItem> combo = new JComboBox<MyItem>(this.getAllMethodsFromObject(target));
    // Shared by the response areas, the Javascript area and the output area: a double click clears
    // the area that was clicked.
    mouseAdapter = new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        if(e.getClickCount() == 2) {
          // Doppio click
          ((JTextArea) e.getSource()).setText("");
        }
      }
    };
    /*
     * Evemto pulsante vocale...
     */
    bt.addActionListener(new EventoBT(target, combo, textParameter, textResponse));
    /*
     * Evemto parametri vocale...
     */
    textParameter.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        // A right click replaces the whole field content with the clipboard text when the
        // clipboard holds a string; read errors are ignored and the field stays as it was. This
        // listener is attached only to the first panel's parameter field.
        if(e.getButton() == MouseEvent.BUTTON3) {
          // Pulsante a destra
          final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
          final Transferable contents = clipboard.getContents(null);
          if((contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
              ((JTextField) e.getSource()).setText((String) contents.getTransferData(DataFlavor.stringFlavor));
            }
            catch(UnsupportedFlavorException ex1) {
              // ignore
            }
            catch(IOException ex2) {
              // ignore
            }
          }
        }
      }
    });
    /*
     * Primo gruppo vocale...
     */
    gbc.gridx = 0;
    gbc.gridy = 0;
    // Row 0 holds the first panel: label, combo, parameter label, parameter field and button in
    // columns 0 to 4.
    gbc.fill = GridBagConstraints.BOTH;
    super.add(label, gbc);
    gbc.gridx = 1;
    super.add(combo, gbc);
    label = new Label("Parametri: ");
    gbc.gridx = 2;
    super.add(label, gbc);
    gbc.gridx = 3;
    super.add(textParameter, gbc);
    gbc.gridx = 4;
    super.add(bt, gbc);
    label = new Label("Risposta vocale: ");
    textResponse.setLineWrap(true);
    textResponse.setBorder(border);
    textResponse.addMouseListener(mouseAdapter);
    gbc.gridx = 0;
    gbc.gridy++;
    super.add(label, gbc);
    gbc.gridx = 1;
    // The response area spans columns 1 to 4, from the combo to the button.
    gbc.gridwidth = 4;
    super.add(new JScrollPane(textResponse), gbc);
    /*
     * Cordini divisori...
     */
    gbc.gridx = 0;
    gbc.gridy++;
    // Separators span all five columns.
    gbc.gridwidth = 5;
    super.add(new JSeparator(), gbc);
    /*
     * Secondo gruppo audio...
     */
    textParameter = new JTextField(40);
    textResponse = new JTextArea(5, 40);
    bt = new JButton("Esegui");
    label = new Label("Commando audio: ");
    combo = new JComboBox<MyItem>(this.getAllMethodsFromObject(targetAudio));
    /*
     * Evemto dell'audio...
     */
    bt.addActionListener(new EventoBT(targetAudio, combo, textParameter, textResponse));
    gbc.gridx = 0;
    gbc.gridy++;
    // The separator left gridwidth at 5, so it must return to 1 for the single-cell widgets.
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.BOTH;
    super.add(label, gbc);
    gbc.gridx = 1;
    super.add(combo, gbc);
    label = new Label("Parametri: ");
    gbc.gridx = 2;
    super.add(label, gbc);
    gbc.gridx = 3;
    super.add(textParameter, gbc);
    gbc.gridx = 4;
    super.add(bt, gbc);
    // Colour bands on the 0 to 100 range: below 34 green, 34 to 66 yellow, 67 and up red, e.g. a
    // value of 50 paints yellow; the foreground is set before super.paint so the current paint
    // already uses it.
    this.PBAudioLevel = new JProgressBar(0, 100) {
      @Override
      public void paint(Graphics g) {
        if(this.getValue() < 34) {
          this.setForeground(Color.GREEN);
        }
        else if(this.getValue() < 67) {
          this.setForeground(Color.YELLOW);
        }
        else {
          this.setForeground(Color.RED);
        }
        super.paint(g);
      }
    };
    this.PBAudioLevel.setStringPainted(true);
    this.PBAudioLevel.setValue(0);
    // The bar gets its own row under the audio panel, starting at column 1.
    gbc.gridx = 1;
    gbc.gridy++;
    gbc.gridwidth = 4;
    super.add(this.PBAudioLevel, gbc);
    label = new Label("Risposta audio: ");
    textResponse.setLineWrap(true);
    textResponse.setBorder(border);
    textResponse.addMouseListener(mouseAdapter);
    gbc.gridx = 0;
    gbc.gridy++;
    gbc.gridwidth = 1;
    super.add(label, gbc);
    gbc.gridx = 1;
    gbc.gridwidth = 4;
    super.add(new JScrollPane(textResponse), gbc);
    /*
     * Cordini divisori...
     */
    gbc.gridx = 0;
    gbc.gridy++;
    gbc.gridwidth = 5;
    super.add(new JSeparator(), gbc);
    /*
     * Javascript...
     */
    label = new Label("Javascript: ");
    // Public field; apart from the double-click clear, this class only creates it.
    this.textJS = new JTextArea(5, 40);
    this.textJS.setLineWrap(true);
    this.textJS.setBorder(border);
    this.textJS.addMouseListener(mouseAdapter);
    gbc.gridx = 0;
    gbc.gridy++;
    gbc.gridwidth = 1;
    super.add(label, gbc);
    gbc.gridx = 1;
    gbc.gridwidth = 4;
    super.add(new JScrollPane(this.textJS), gbc);
    /*
     * Cordini divisori...
     */
    gbc.gridx = 0;
    gbc.gridy++;
    gbc.gridwidth = 5;
    super.add(new JSeparator(), gbc);
    /*
     * Parte in uscita...
     */
    label = new Label("Testo in uscita: ");
    // Receives the OnText text appended by response.
    this.textOut = new JTextArea(5, 40);
    this.textOut.setLineWrap(true);
    this.textOut.setBorder(border);
    this.textOut.addMouseListener(mouseAdapter);
    gbc.gridx = 0;
    gbc.gridy++;
    gbc.gridwidth = 1;
    super.add(label, gbc);
    gbc.gridx = 1;
    gbc.gridwidth = 4;
    super.add(new JScrollPane(this.textOut), gbc);
    /*
     * Istanzio il WinLogger...
     */
    this.winLogger = new LoggerConsole("Console Logger");
    /*
     * Evemto cattura del logger...
     */
    AccessController.doPrivileged(new PrivilegedAction<Object>() {
      public Object run() {
        // The handler goes on the root logger, so records from every logger that passes records to
        // its parents reach the console window as well; one handler is added per TestVocal
        // instance.
        Logger.getLogger("").addHandler(new Handler() {
          public void publish(LogRecord record) {
            // The record's thread id, level, source class, source method and message fill the
            // format's placeholders in that order.
            TestVocal.this.winLogger.log(", thread: \"%s\", level: %s] - %s.%s() --> %s", record.getThreadID(), record.getLevel().toString(), record.getSourceClassName(), record.getSourceMethodName(), record.getMessage());
          }

          @Override
          public void flush() {
            // Niente da fare...
          }

          @Override
          public void close() throws SecurityException {
            // Niente da fare...
          }

        });
        return null;
      }
    });
    /*
     * Pulsante finestra del Logger...
     */
    bt = new JButton("Logger");
    bt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Toggles the logger window according to its current visibility.
        if(TestVocal.this.winLogger.isVisible()) {
          TestVocal.this.winLogger.hideForm();
        }
        else {
          TestVocal.this.winLogger.showForm();
        }
      }
    });
    // Column 6 at row 0 with a height of ten rows places the button to the right of every form
    // row.
    gbc.gridx = 6;
    gbc.gridy = 0;
    gbc.gridheight = 10;
    super.add(bt, gbc);
  }

  /**
   * Restituisce i nomi di tutti i metodi che verranno invocati dal form con questo oggetto...
   * @param target Oggetto target bersaglio...
   * @return vettore dei nomi di metodi...
   */
  private MyItem[] getAllMethodsFromObject(Object target) {
    MyItem[] rets = null;
    if(target != null) {
      // getDeclaredMethods returns only methods declared by the target's own class, private ones
      // included and inherited ones not, in no fixed order; overloads appear as separate entries
      // with the same name.
      Method[] mets = target.getClass().getDeclaredMethods();
      rets = new MyItem[mets.length];
      for(int i = 0; i < rets.length; i++) {
        // The flag is true when the method has at least one parameter, e.g. foo(String) gives true
        // and bar() gives false; EventoBT uses it to decide whether the parameter text is passed.
        rets[i] = new MyItem(mets[i].getName(), (mets[i].getParameterTypes().length > 0));
      }
    }
    else {
      rets = new MyItem[0];
    }
    return rets;
  }
  
  /**
   * Setto il ClientID...
   * @param id
   */
  public void setClientID(int id) {
    this.clientID = id;
  }
  
  /**
   * Setto il ClientID...
   * @param id
   */
  public void setClientID(String id) {
    // Integer.valueOf throws NumberFormatException for null or non-numeric text, and clientID then
    // stays unchanged.
    this.setClientID(Integer.valueOf(id).intValue());
  }

  /**
   * Simulazione risposta del Server...
   * @param param Dati...
   */
  public void response(String param) {
    // Null input is ignored. One single quote is stripped from each end, e.g. "'{...}'" becomes
    // "{...}"; each end is checked on its own, so a quote on only one side is also removed.
    if(param != null) {
      if(param.startsWith("'")) {
        param = param.substring(1, param.length());
      }
      if(param.endsWith("'")) {
        param = param.substring(0, param.length() - 1);
      }
      try {
        JSONObject json = new JSONObject(param);
        JSONArray par = json.getJSONArray("par");
        // The message must carry integer Name and Type and a par array; a missing key, a wrong
        // type or a too-short par throws JSONException, which is swallowed, so such a message
        // leaves the window unchanged.
        int name = json.getInt("Name");
        int type = json.getInt("Type");
        if(GSTEnumCommand.OnText.equals(name) && GSTEnumType.Command.equals(type)) {
          // The third par element holds the text; each run of two backslash characters followed by
          // n in it becomes a real line break before it is appended.
          this.textOut.append(par.getString(2).replaceAll("\\\\\\\\n", "\n"));
        }
        else if(GSTEnumCommand.OnAudioLevel.equals(name) && GSTEnumType.Command.equals(type)) {
          // The first par element is the level, shown on the bar's 0 to 100 scale.
          this.PBAudioLevel.setValue(par.getInt(0));
        }
      }
      catch(JSONException ex) {
        // Niente da fare...
      }
    }
  }

}
