/*
 * Calls public methods on objects by name through reflection, either on the calling thread or on a
 * new thread that the caller waits for, and asks a stored applet context to show a javascript: URL
 * that calls a named browser function. initContext sets the shared static context and target
 * frame, and invokeJavascript does nothing until a context is set. invokeMethod finds parameter
 * types with generateClassParams from the runtime arguments, then looks the method up with them.
 */
package it.zalderix.multimedia.vocal.utility;

import it.zalderix.multimedia.vocal.logger.FenixLogger;

import java.applet.AppletContext;
import java.io.IOException;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.logging.Logger;

public class UtilityInvoker {

  private static final Logger logger = FenixLogger.getInstanceLogger(UtilityInvoker.class);

  private static AppletContext appletContext = null;

  /**
   * Frame name passed to showDocument; it stays "_top" unless initContext is given a non-null
   * target.
   */
  private static String targetPage = "_top";

  public static void initContext(AppletContext context, String target) {
    appletContext = context;
    // A null target keeps whatever target was set before.
    if (target != null) {
      targetPage = target;
    }
  }

  /**
   * The parameter types of the first public method with this name that takes these arguments: a
   * boxed value fits its primitive parameter, and a null fits any parameter that is not primitive.
   */
  private static Class[] generateClassParams(Class clazz, String method_name, Object[] params) throws NoSuchMethodException {
    for (Method method : clazz.getMethods()) {
      Class[] ret = method.getParameterTypes();
      boolean match = method.getName().equals(method_name) && ret.length == params.length;
      for (int i = 0; match && i < ret.length; i++) {
        // wrap() maps a primitive to its boxed type, so int becomes Integer and an Integer
        // argument matches an int parameter; other types pass through unchanged.
        match = (params[i] == null) ? !ret[i].isPrimitive() : MethodType.methodType(ret[i]).wrap().returnType().isInstance(params[i]);
      }
      if (match) {
        return ret;
      }
    }
    throw new NoSuchMethodException(clazz.getName() + "." + method_name + Arrays.toString(params));
  }

  public static <T> T invokeMethod(final Object obj, final String method_name, final Object... params) throws Exception {
    if (obj != null && method_name != null) {
      logger.info("Inizio esecuzione del metodo (object: [\"" + obj + "\"]; method_name: [\"" + method_name + "\"]; params: [\"" + Arrays.toString(params) + "\"]).");
      Class clazz = obj.getClass();
      // Null params means a method with no arguments, which the two-argument overload relies on;
      // an empty array instead goes through generateClassParams and matches a zero-parameter
      // method.
      Method method = (params != null ? clazz.getMethod(method_name, generateClassParams(clazz, method_name, params)) : clazz.getMethod(method_name));
      if (params == null)
        return (T) method.invoke(obj);
      else
        return (T) method.invoke(obj, params);
    }
    else
      throw new NullPointerException("Oggetto o nome del metodo null!");
  }

  public static <T> T invokeMethodNewThread(final Object obj, final String method_name, final Object... params) throws Exception {
    if (obj != null && method_name != null) {
      logger.info("Esecuzione del metodo in una nuova thread (object: [\"" + obj + "\"]; method_name: \"" + method_name + "\"; params: [\"" + Arrays.toString(params) + "\"]).");
      // One-element array lets the anonymous thread hand its result or exception back, since
      // captured locals must be final.
      final Object ret[] = new Object[1];
      Thread thread = new Thread() {
        @Override
          public void run() {
          super.run();
          try {
            ret[0] = invokeMethod(obj, method_name, params);
          }
          catch (Exception ex) {
            // Any exception from the call is stored rather than lost with the thread, so it can be
            // rethrown to the caller.
            ret[0] = ex;
          }
        }
      };
      thread.start();
      // join blocks until the thread ends, making the call synchronous and making the write to
      // ret[0] visible here.
      thread.join();
      if (ret[0] instanceof Throwable) {
        throw (Exception) ret[0];
      }
      else {
        return (T) ret[0];
      }
    }
    else
      throw new NullPointerException("Oggetto o nome del metodo null!");
  }

  public static <T> T invokeMethod(Object obj, String method_name) throws Exception {
    return invokeMethod(obj, method_name, (Object[]) null);
  }

  /**
   * Always returns null. For example, ("f", "a'b", 3, null) builds javascript:f('a\'b',3,null),
   * which quotes text and inserts other values with their string form.
   */
  public static <T> T invokeJavascript(String js, Object... params) throws Exception {
    if (appletContext != null && js != null && js.length() > 0) {
      String cmd = "javascript:" + js + "(";
      if (params != null) {
        for (Object value : params) {
          if (value != null) {
            if (value instanceof CharSequence) {
              // escape backslashes first so later escapes cannot be undone by the input
              cmd += "'" + value.toString().replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "'";
            }
            else {
              cmd += value;
            }
          }
          else {
            cmd += "null";
          }
          cmd += ",";
        }
        // Drops the comma left after the last argument before closing the call.
        cmd = cmd.substring(0, cmd.length() - 1) + ")";
      }
      else {
        cmd += ")";
      }
      logger.info("Esecuzione commando: " + cmd);
      final String finalCmd = cmd;
      AccessController.doPrivileged(new PrivilegedAction<String>() {
        @Override
        public String run() {
          URL javascript;
          URLStreamHandler streamHandler;
          // The default URL handlers do not accept the javascript: scheme, so this handler lets
          // the URL be built; it is never used to open a connection here.
          streamHandler = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
              return null;
            }
          };
          try {
            javascript = new URL(null, finalCmd, streamHandler);
            appletContext.showDocument(javascript, targetPage);
          }
          catch (MalformedURLException ex) {
            // A malformed command is only logged, so the caller still gets null and no exception.
            logger.severe(ex.getMessage());
          }
          return null;
        }
      });
    }
    return null;
  }
}
