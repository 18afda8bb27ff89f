package it.zalderix.multimedia.audio.controller;

/**
 * Interfaccia base per lavorare con i thread.
 */
public abstract class BaseRunner implements Runnable {

  protected final ControllerAudio controllerAudio;
  protected boolean enabled = false;
  protected volatile boolean runner = false;
  private Thread localThread = null;

  protected BaseRunner(ControllerAudio controllerAudio) {
    this.controllerAudio = controllerAudio;
  }

  /**
   * Avvia il thread.
   */
  public void runIt() {
    // A previous thread still ending (after stopIt or a pause) finishes first, so that it cannot
    // read the new run's flag and stop or close what the new run uses.
    try {
      if (localThread != null) localThread.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    // runner is set before the thread starts, so run() sees true on its first check.
    runner = true;
    localThread = new Thread(this);
    localThread.start();
  }

  /**
   * Stoppa il thread.
   */
  public void stopIt() {
    // Only clears the flag. The thread ends when its loop next reads runner, so this returns
    // before it has stopped.
    runner = false;
  }

  public boolean isRunner() {
    return runner;
  }

  public boolean isEnabled() {
    return enabled;
  }

}
