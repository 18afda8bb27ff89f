package it.zalderix.multimedia.vocal.test;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Finestra "Console Logger": una riga per ogni record di log, preceduta dall'ora.
 */
public class LoggerConsole
           extends JFrame {

  final JTextArea textLog = new JTextArea(25, 100);

  public LoggerConsole(String title) {
    super(title);
    super.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    this.textLog.setEditable(false);
    super.add(new JScrollPane(this.textLog));
    super.pack();
  }

  /**
   * Aggiunge una riga: "[ora" seguita dal formato con i suoi argomenti.
   * @param format Formato (String.format).
   * @param args Argomenti del formato.
   */
  public void log(String format, Object... args) {
    this.textLog.append("[" + new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + String.format(format, args) + "\n");
  }

  public void showForm() {
    super.setVisible(true);
  }

  public void hideForm() {
    super.setVisible(false);
  }

}
