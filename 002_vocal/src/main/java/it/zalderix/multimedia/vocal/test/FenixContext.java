/*
 * Wraps an applet context for the test console. showDocument on a "javascript:" URL writes the
 * call to the text area and turns it into a reflective call on the target object. The method name
 * is the text between the prefix and the first "(", and the argument is everything between that
 * "(" and the last ")", passed as one string with backslash escapes resolved and quotes kept.
 * Every other URL, and every other AppletContext method, goes unchanged to the wrapped context. A
 * call the target cannot serve is only logged as a warning.
 */
package it.zalderix.multimedia.vocal.test;

import it.zalderix.multimedia.vocal.logger.FenixLogger;
import it.zalderix.multimedia.vocal.utility.UtilityInvoker;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JTextArea;

/**
 * Contesto della console di test: ogni chiamata "javascript:funzione(argomenti)" viene scritta
 * nell'area Javascript e girata al metodo omonimo della console, con il testo degli argomenti (le
 * sequenze di escape javascript risolte, gli apici mantenuti). Il resto va al contesto dell'applet.
 */
public class FenixContext
           implements AppletContext {

  private final Logger logger = FenixLogger.getInstanceLogger(this);
  private final AppletContext context;
  private final JTextArea textJS;
  private final Object target;

  public FenixContext(AppletContext context, JTextArea textJS, Object target) {
    this.context = context;
    this.textJS = textJS;
    this.target = target;
  }

  @Override
  public void showDocument(URL url, String targetPage) {
    String js = url.toString();
    if (!js.startsWith("javascript:")) {
      this.context.showDocument(url, targetPage);
      return;
    }
    this.textJS.append(js + "\n");
    // The URL must hold a "(" and a later ")": open ends the method name and starts the argument
    // text, and both substrings run outside the try block below.
    int open = js.indexOf('(');
    StringBuilder args = new StringBuilder();
    String text = js.substring(open + 1, js.lastIndexOf(')'));
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // An escaped n or r becomes a newline or carriage return, and any other escaped character
      // stands for itself. For example, it\'s \"x\" becomes it's "x". A backslash in the last
      // position has no following character and is kept as is.
      if (c == '\\' && i + 1 < text.length()) {
        c = text.charAt(++i);
        c = (c == 'n') ? '\n' : (c == 'r') ? '\r' : c;
      }
      args.append(c);
    }
    try {
      // For example, "javascript:setClientID(1)" calls setClientID on the target with the string
      // "1".
      UtilityInvoker.invokeMethod(this.target, js.substring("javascript:".length(), open), args.toString());
    }
    catch (Exception ex) {
      this.logger.warning("Chiamata js non gestita dalla console (" + js + "), messaggio: " + ex);
    }
  }

  @Override
  public void showDocument(URL url) {
    // The one-argument form is treated as a "_self" target, so javascript URLs take the same
    // route.
    this.showDocument(url, "_self");
  }

  @Override
  public AudioClip getAudioClip(URL url) {
    return this.context.getAudioClip(url);
  }

  @Override
  public Image getImage(URL url) {
    return this.context.getImage(url);
  }

  @Override
  public Applet getApplet(String name) {
    return this.context.getApplet(name);
  }

  @Override
  public Enumeration<Applet> getApplets() {
    return this.context.getApplets();
  }

  @Override
  public void showStatus(String status) {
    this.context.showStatus(status);
  }

  @Override
  public void setStream(String key, InputStream stream) throws java.io.IOException {
    this.context.setStream(key, stream);
  }

  @Override
  public InputStream getStream(String key) {
    return this.context.getStream(key);
  }

  @Override
  public Iterator<String> getStreamKeys() {
    return this.context.getStreamKeys();
  }

}
