package it.zalderix.multimedia.audio.controller;

import static it.zalderix.multimedia.audio.utility.UtilityConvert.byteToPixels;
import static it.zalderix.multimedia.audio.utility.UtilityConvert.pixelToFrame;
import static it.zalderix.multimedia.audio.utility.UtilityConvert.pixelsToByte;
import static it.zalderix.multimedia.audio.utility.UtilityInvoker.invokeJavascript;
import static it.zalderix.multimedia.audio.utility.UtilityInvoker.invokeMethod;

import com.sun.net.ssl.internal.ssl.Provider;

import it.zalderix.multimedia.audio.Configuration;
import it.zalderix.multimedia.audio.device.IDeviceControl;
import it.sauronsoftware.jave.EncoderException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Object controller of Audio application.
 */
public class ControllerAudio extends JPanel {

  final String LOCK_BT = "LOCK";
  final ProcessStream processStream;
  final ManageRecorder recorder;
  final ManagePlayback playback;

  PanelTimer panelTimer;
  PanelWave panelWave;
  private IDeviceControl device = null;
  private String fileName = null, pathFile = null, statusPreview = "paused";
  private Map<String, String> parameterExtern = new HashMap<>();
  RefreshPanelComponent refreshComponent = new RefreshPanelComponent();
  MoveCursorPlayback manageCursor = new MoveCursorPlayback();

  /**
   *  Object base of controller.
   */
  public ControllerAudio() {
    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    this.processStream = new ProcessStream(this);
    this.recorder = new ManageRecorder(this);
    this.playback = new ManagePlayback(this);
    // The wave is shown only if the recorder or playback line is available, and the timer only if
    // the wave is shown.
    Configuration.Engine.SHOW_WAVE = Configuration.Engine.SHOW_WAVE
            & (recorder.isEnabled()|playback.isEnabled());
    Configuration.Engine.SHOW_TIMER = Configuration.Engine.SHOW_TIMER
            & Configuration.Engine.SHOW_WAVE;


    super.setLayout(gridBagLayout);

    gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // gridy advances only when the timer is added, so the wave takes row 0 when there is no timer.
    if (Configuration.Engine.SHOW_TIMER) {
      gridBagConstraints.ipady = 10;
      super.add(panelTimer = new PanelTimer(this), gridBagConstraints);
      gridBagConstraints.gridy++;
    }
    if (Configuration.Engine.SHOW_WAVE) {
      gridBagConstraints.ipady = 75;
      super.add(panelWave = new PanelWave(this), gridBagConstraints);
    }
    // The first resize or show event runs load() and the ready callback once. Later events only
    // update the sizes and refresh.
    super.addComponentListener(new ComponentListener() {
      private boolean first_time = true;
      // synchronized so that concurrent events cannot both see first_time as true.
      private synchronized void resettings(int width, int height) {
        Configuration.DisplayWave.WIDTH = width;
        Configuration.DisplayWave.HEIGHT = height;
        if (first_time) {
          first_time = false;
          ControllerAudio.this.load();
          try {
            invokeJavascript(Configuration.CALLBACKS.get("readyStatus"), "{\"status\" : \"OK\", \"message\" : \"ready\"}");
          } catch (Exception ex) {
            System.err.println("Error callback, message: " + ex.getMessage());
          }
        }
        ControllerAudio.this.refreshComponents();
      }
      public void componentResized(ComponentEvent e) {
        resettings(e.getComponent().getWidth(), e.getComponent().getHeight());
      }
      public void componentMoved(ComponentEvent e) { }
      public void componentShown(ComponentEvent e) {
        resettings(e.getComponent().getWidth(), e.getComponent().getHeight());
      }
      public void componentHidden(ComponentEvent e) { }
    });
  }

  /**
   * Respond to event programmatic.
   * @param eventName
   * @param ui
   */
  public void responseEvent(String eventName, boolean ui) {
    // Each target's exceptions are swallowed, so a failing device still lets the UI method run.
    // The device is notified first.
    if (device != null) {
      try {
        device.responseEvent(eventName);
      } catch (Exception e) { }
    }
    if (ui) {
      try {
        // eventName is passed to invokeMethod as the method name on this controller.
        invokeMethod(this, eventName);
      } catch (Exception e) { }
    }
  }

  /**
   * Respond to event programmatic.
   * @param eventName
   */
  public void responseEvent(String eventName) {
    this.responseEvent(eventName, false);
  }

  /**
   * Refresh panels.
   */
  void refreshComponents() {
    // One refresh pass runs per start. A request made while a pass is running is dropped, not
    // queued.
    if (Configuration.Engine.SHOW_WAVE && !refreshComponent.isRunner()) {
      refreshComponent.startIt();
    }
  }

  /**
   * Reset event of press button on device hardware.
   * @param eventName id name of button.
   */
  void resetEventDevice(String eventName) {
    if (device != null) device.resetEvent(eventName);
  }

  /**
   * Invoke a callback.
   * @param currentStatus current status of controller.
   * @param operation operation for change status.
   * @param result result of process.
   */
  void invokeCallback(String currentStatus, String operation, String result) {
    try {
      invokeJavascript(Configuration.CALLBACKS.get("changeStatus"), "{\"old\" : \""+ currentStatus +"\", \"new\" : \"" + operation + "\", \"status\": \"" + result + "\"}");
    } catch (Exception ex) {
      System.err.println("Error callback, message: " + ex.getMessage());
    }
  }

  /**
   * Initialize external device.
   */
  public void init() {
    // The class needs a no-argument constructor and must implement IDeviceControl. If a later
    // setup step throws, device stays assigned although init() did not complete.
    if (Configuration.Device.CLASS_ID != null && Configuration.Device.CLASS_ID.length() > 0) {
      try {
        this.device = (IDeviceControl) Class.forName(Configuration.Device.CLASS_ID).newInstance();
        this.device.setConfigJSON(Configuration.Device.CONFIG_JSON);
        this.device.setEventButtons(Configuration.Device.BUTTONS, this);
        this.device.init();
      } catch (Exception e) {
        System.err.println("Error init device, message: " + e.getMessage());
      }
    }
  }

  /**
   * Release hardware device.
   */
  public void end() {
    // Each release step has its own try, so one failure does not skip the others.
    if (device != null) {
      try {
        device.end();
      } catch (Exception e) { }
    }
    try {
      playback.stopIt();
    } catch (Exception e) { }
    try {
      recorder.stopIt();
    } catch (Exception e) { }
  }

  /**
   * Add external parameter.
   * @param key
   * @param value
   */
  public void addParameter(String key, String value) {
    parameterExtern.put(key, value);
  }

  /**
   * Record audio.
   */
  public String record() {
    System.out.println("CMD --> RECORD");
    // Needs an available line and neither recorder nor playback running. Otherwise returns "KO"
    // with no side effects.
    if (recorder.isEnabled() && !recorder.isRunner() && !playback.isRunner()) {
      if (panelWave != null) {
        panelWave.setEnablePanel(false);
        panelWave.setGlassLayer(Configuration.DisplayWave.BLOCK_RECORDER);
      }
      // From the cursor to the right edge when the cursor is past 0 and the option is on, else the
      // selection, else nothing (as without the wave). Pixels are scaled to bytes using the total
      // stream size.
      if (panelWave != null && panelWave.getPositionCursor() > 0 && Configuration.Engine.RECORD_FROM_CURSOR_TO_END) {
        int division_value = processStream.getSizeStream();
        processStream.preparedRecordStream(
          pixelsToByte(panelWave.getPositionCursor(), division_value),
          pixelsToByte(panelWave.getWidth(), division_value));
        // Marks only the last pixel, so the refresh keeps the selection at the right edge.
        refreshComponent.setAreaSelect(panelWave.getWidth()-1, panelWave.getWidth());
      } else if (panelWave != null && panelWave.getPositionStartSelect() > 0) {
        int division_value = processStream.getSizeStream();
        processStream.preparedRecordStream(
          pixelsToByte(panelWave.getPositionStartSelect(), division_value),
          pixelsToByte(panelWave.getPositionEndSelect(), division_value));
        refreshComponent.setAreaSelect(panelWave.getPositionStartSelect(), panelWave.getPositionEndSelect());
      }
      // The callback receives the old status before statusPreview is updated.
      invokeCallback(statusPreview, "recording", "OK");
      statusPreview = "recording";
      recorder.runIt();
      return "OK";
    } else {
      return "KO";
    }
  }

  /**
   * Record audio inserted at the cursor position.
   */
  public String insert() {
    System.out.println("CMD --> INSERT");
    if (recorder.isEnabled() && !recorder.isRunner() && !playback.isRunner()) {
      // Unlike record(), this fires no change-status callback and leaves statusPreview unchanged.
      // Without the wave there is no cursor, and the recording is appended.
      if (panelWave != null) {
        processStream.preparedInsertStream(pixelsToByte(panelWave.getPositionCursor(), processStream.getSizeStream()));
        panelWave.setEnablePanel(false);
        panelWave.setGlassLayer(Configuration.DisplayWave.BLOCK_RECORDER);
        // A one-pixel selection at the cursor.
        refreshComponent.setAreaSelect(panelWave.getPositionCursor(), panelWave.getPositionCursor()+1);
      }
      recorder.runIt();
      return "OK";
    } else {
      return "KO";
    }
  }

  /**
   * Clear buffer.
   */
  public String clear() {
    System.out.println("CMD --> CLEAR");
    if (!recorder.isRunner() && !playback.isRunner()) {
      processStream.clearStream();
      refreshComponent.setTimeStart(0);
      refreshComponent.setTimeEnd(0);
      refreshComponent.setAreaSelect(-1, -1);
      if (panelWave != null) panelWave.clearBuffer();
      refreshComponents();
      return "OK";
    } else {
      return "KO";
    }
  }

  /**
   * Delete cuted part.
   */
  public String delete() {
    System.out.println("CMD --> DELETE");
    // Needs a selection starting past pixel 0, so the wave; position 0 counts as no selection.
    if (!recorder.isRunner() && !playback.isRunner() && panelWave != null && panelWave.getPositionStartSelect() > 0) {
      int division_value = processStream.getSizeStream();
      processStream.preparedRecordStream(
        pixelsToByte(panelWave.getPositionStartSelect(), division_value),
        pixelsToByte(panelWave.getPositionEndSelect(), division_value));
      processStream.rebuildStream();
      refreshComponent.setTimeStart(0);
      // Seconds = bytes / sampleRate / frame size. For example, 88200 bytes at 44100 Hz with
      // 2-byte frames give 1.0 s.
      refreshComponent.setTimeEnd((float)processStream.getSizeStream()/processStream.getAudioFormat().getSampleRate()/processStream.getAudioFormat().getFrameSize());
      refreshComponent.setAreaSelect(-1, -1);
      panelWave.setPositionStartSelect(-1);
      panelWave.setPositionEndSelect(-1);
      refreshComponents();
      return "OK";
    } else {
      return "KO";
    }
  }

  /**
   * Stop any operation of controller.
   */
  public String stop() {
    System.out.println("CMD --> STOP");
    // Always re-enables the panel, fires the paused callback and returns "OK", even when nothing
    // was running.
    if (panelWave != null) {
      panelWave.setEnablePanel(true);
      panelWave.setGlassLayer(null);
    }
    // Stops only one of them; the recorder is checked first.
    if (recorder.isRunner()) {
      resetEventDevice("record");
      recorder.stopIt();
    } else if (playback.isRunner()) {
      resetEventDevice("play");
      playback.stopIt();
    }
    refreshComponent.setAreaSelect(-1, -1);
    refreshComponents();
    invokeCallback(statusPreview, "paused", "OK");
    statusPreview ="paused";
    return "OK";
  }

  /**
   * Start audio playback.
   */
  public String play() {
    System.out.println("CMD --> PLAY");
    // A paused playback is accepted while isRunner is still true, so play can resume it.
    if (playback.isEnabled() && (!playback.isRunner() || playback.isPaused()) && !recorder.isRunner()) {
      if (panelWave != null) {
        panelWave.setEnablePanel(false);
        panelWave.setGlassLayer(Configuration.DisplayWave.BLOCK_PLAYBACK);
      }
      invokeCallback(statusPreview, "playing", "OK");
      statusPreview = "playing";
      playback.runIt();
      return "OK";
    } else
      return "KO";
  }

  /**
   * Pause audio playback.
   */
  public String pause() {
    System.out.println("CMD --> PAUSE");
    // Returns "OK" even when nothing is playing.
    if (playback.isRunner() && !playback.isPaused()) {
      playback.pauseIt();
    }
    return "OK";
  }

  /**
   * Start moving the playback cursor forward.
   */
  public String forward() {
    return this.forward(Configuration.Engine.SHIFT_CURSOR);
  }

  /**
   * Start moving the playback cursor forward.
   * @param extraSize seconds of each shift.
   */
  public String forward(int extraSize) {
    System.out.println("CMD --> FORWARD");
    // Repeats until stopMove(); each call starts a new thread.
    manageCursor.startIt(extraSize);
    return "OK";
  }

  /**
   * Shift cursor of playback audio in forward single position.
   */
  public String singleForward() {
    return this.singleForward(String.valueOf(Configuration.Engine.SHIFT_CURSOR));
  }

  /**
   * Shift cursor of playback audio in forward single position.
   * @param extraSize seconds of shift.
   */
  public String singleForward(String extraSize) {
    System.out.println("CMD --> SINGLEFORWARD");
    // Seconds become frames. For example, "2" at 44100 Hz shifts 88200 frames. Non-numeric text
    // throws NumberFormatException.
    playback.shiftCursor((int)(Integer.valueOf(extraSize)*processStream.getAudioFormat().getSampleRate()));
    refreshComponents();
    return "OK";
  }

  /**
   * Start moving the playback cursor backward.
   */
  public String back() {
    return this.back(Configuration.Engine.SHIFT_CURSOR);
  }

  /**
   * Start moving the playback cursor backward.
   * @param extraSize seconds of each shift.
   */
  public String back(int extraSize) {
    System.out.println("CMD --> BACK");
    manageCursor.startIt(-extraSize);
    return "OK";
  }

  /**
   * Shift cursor of playback audio in backward single position.
   */
  public String singleBack() {
    return this.singleBack(String.valueOf(Configuration.Engine.SHIFT_CURSOR));
  }

  /**
   * Shift cursor of playback audio in backward single position.
   * @param extraSize seconds of shift.
   */
  public String singleBack(String extraSize) {
    System.out.println("CMD --> SINGLEBACK");
    // The sign is applied before multiplying, so "2" at 44100 Hz shifts -88200 frames.
    playback.shiftCursor((int)(-Integer.valueOf(extraSize)*processStream.getAudioFormat().getSampleRate()));
    refreshComponents();
    return "OK";
  }

  /**
   * Stop moving the playback cursor.
   */
  public String stopMove() {
    System.out.println("CMD --> STOPMOVE");
    manageCursor.stopIt();
    return "OK";
  }

  /**
   * Background thread for shift cursor.
   *
   */
  class MoveCursorPlayback implements Runnable {

    private volatile Thread thread = null;
    private volatile boolean runner = false;
    private int seconds;

    /**
     * Start shift.
     * @param seconds seconds of shift.
     */
    public void startIt(int seconds) {
      this.runner = true;
      this.seconds = seconds;
      this.thread = new Thread(this);
      this.thread.start();
    }

    /**
     * Stop shift.
     */
    public void stopIt() {
      this.runner = false;
    }

    /**
     * Execute background shift.
     */
    public void run() {
      // Each pass shifts seconds*sampleRate frames, then sleeps SHIFT_INTERVAL milliseconds. An
      // interrupt, or a newer thread started by startIt, ends the loop.
      while (runner && thread == Thread.currentThread()) {
        playback.shiftCursor(
          (int)(seconds*processStream.getAudioFormat().getSampleRate()));
        refreshComponents();
        try {
          Thread.sleep(Configuration.Engine.SHIFT_INTERVAL);
        } catch (InterruptedException e) {
          runner = false;
        }
      }
    }

  }

  /**
   * Save audio stream to the URL or to the local file.
   * @return result status string.
   */
  public String save() {
    System.out.println("CMD --> SAVE");
    String resultStatus = "KO";
    // urlAudio takes precedence over fileAudio when both are set.
    if (parameterExtern.get("urlAudio") != null) {
      resultStatus = saveURL(parameterExtern.get("urlAudio"), this.fileName);
    } else {
      resultStatus = saveLocal(parameterExtern.get("fileAudio"));
    }
    try {
      // This callback gets the raw "OK$..." or "KO$..." string, not JSON like the other callbacks.
      invokeJavascript(Configuration.CALLBACKS.get("saveStatus"), resultStatus);
    } catch (Exception ex) {
      System.err.println("Error callback, message: " + ex.getMessage());
    }
    return resultStatus;
  }

  /**
   * Returns "OK$<path>" on success or "KO$<message>" on failure.
   */
  public String saveLocal(String fileSave) {
    File fileTemp = new File(fileSave);
    try {
      this.processStream.exportAudio(fileTemp);
    } catch (IOException | EncoderException ioe) {
      System.err.println("Error export file, message: " + ioe.getMessage());
      return "KO$" + ioe.getMessage();
    }
    return "OK$" + fileSave;
  }

  public String saveURL(String urlPath, String urlFile) {
    try {
      System.out.println("Save url '" + urlPath + "', file '" + urlFile + "'");
      return this.processStream.exportAudio(new URL(urlPath), urlFile, parameterExtern);
    } catch (IOException | EncoderException ioe) {
      System.err.println("Error export file, message: " + ioe.getMessage());
      return "KO$" + ioe.getMessage();
    }
  }

  /**
   * Load audio on control for modify it.
   */
  public String load() {
    // loadURL returns "KO" only when urlAudio is absent, and "OK" even if loading threw, so the
    // local fallback runs only for a missing URL. loadLocal returns "KO$<message>" when its file
    // fails to load.
    String resultStatus = loadURL(parameterExtern.get("urlAudio"), parameterExtern.get("idFile"));
    if (resultStatus.startsWith("KO")) {
      resultStatus = loadLocal(parameterExtern.get("fileAudio"), parameterExtern.get("idFile"));
    }
    // The appended "$" ensures result[1] exists: "KO" becomes "KO$", which splits into ["KO", ""].
    String[] result = (resultStatus + "$").split("\\$", -1);
    try {
      invokeJavascript(Configuration.CALLBACKS.get("loadStatus"), "{\"status\" : \"" + result[0] + "\", \"message\" : \"" + result[1] + "\"}");
    } catch (Exception ex) {
      System.err.println("Error callback, message: " + ex.getMessage());
    }
    return resultStatus;
  }

  public String loadLocal(String path, String idFile) {
    // The buffer is cleared and the identifiers overwritten before loading, so a failed load
    // leaves an empty stream.
    processStream.clearStream();
    this.fileName = idFile;
    this.pathFile = path;
    String resultStatus = "OK";
    try {
      File fromLoad = new File(path);
      processStream.loadStreamAudio(fromLoad);
      refreshComponent.setTimeEnd((float)processStream.getSizeStream()/processStream.getAudioFormat().getSampleRate()/processStream.getAudioFormat().getFrameSize());
    } catch (Exception ex) {
      System.err.println("Error load file '"+path+"', message: " + ex.getMessage());
      // Without a path there is nothing to load, and the panel starts empty.
      if (path != null) resultStatus = "KO$" + ex.getMessage();
    }
    refreshComponents();
    return resultStatus;
  }

  public String loadURL(String urlPath, String idFile) {
    processStream.clearStream();
    this.fileName = idFile;
    this.pathFile = urlPath;
    if (urlPath == null) {
      return "KO";
    }
    // https
    if (urlPath.toLowerCase().startsWith("https")) {
      System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
      Security.addProvider(new Provider());
    } else {
      System.clearProperty("java.protocol.handler.pkgs");
    }
    // load
    try {
      URL fromUrl = new URL(urlPath);
      processStream.loadStreamAudio(fromUrl);
      refreshComponent.setTimeEnd((float)processStream.getSizeStream()/processStream.getAudioFormat().getSampleRate()/processStream.getAudioFormat().getFrameSize());
    } catch (Exception ex) {
      System.err.println("Error load url '"+urlPath+"', message: " + ex.getMessage());
    }
    refreshComponents();
    return "OK";
  }

  /**
   * Background thread for refresh panels.
   *
   */
  class RefreshPanelComponent implements Runnable {

    private Thread thread = null;
    private boolean runner = false;
    private float time_start = 0f;
    private float time_end = 0f;
    private int pixelStartSelect = -1;
    private int pixelEndSelect = -1;

    /**
     * x <= 0 clears the selection; -1 means no selection.
     */
    public void setAreaSelect(int x, int y) {
      if (x > 0) {
        this.pixelStartSelect = x;
        this.pixelEndSelect = y;
      } else {
        this.pixelStartSelect = -1;
        this.pixelEndSelect = -1;
      }
    }

    /**
     * Negative times are clamped to 0.
     */
    public void setTimeStart(float t) {
      this.time_start = t > 0 ? t : 0;
    }

    public void setTimeEnd(float t) {
      this.time_end = t > 0 ? t : 0;
    }

    public void startIt() {
      this.thread = new Thread(this);
      this.runner = true;
      this.thread.start();
    }

    public boolean isRunner() {
      return runner;
    }

    public void run() {
      // Holds the processStream monitor for the whole pass, excluding other code that locks the
      // same object.
      synchronized (processStream) {
        int correction;
        if (pixelStartSelect > 0) {
          // Widens the selection on each side by half the pixel width of the temporary stream.
          correction = byteToPixels(processStream.getSizeTemporaryStream(), processStream.getSizeStream())/2;
          if ((pixelStartSelect-correction) > 0) {
            panelWave.setPositionStartSelect(pixelStartSelect-correction);
          } else {
            // Clamps to 1, not 0, because position 0 means no selection elsewhere.
            panelWave.setPositionStartSelect(1);
          }
          if ((pixelEndSelect+correction) <= panelWave.getWidth()) {
            panelWave.setPositionEndSelect(pixelEndSelect+correction);
          } else {
            panelWave.setPositionEndSelect(panelWave.getWidth());
            // When the end is pinned to the right edge, the start moves left by the full widening
            // instead, down to 1 at the most.
            panelWave.setPositionStartSelect(Math.max(1, pixelStartSelect-(correction*2)));
          }
          panelWave.setPositionCursor(panelWave.getPositionStartSelect());
        }
        // Time is taken from the cursor only when not playing; playback sets it from the clip
        // position.
        if (panelWave.getPositionCursor() > 0 && !playback.isRunner()) {
          setTimeStart(((float)pixelToFrame(panelWave.getPositionCursor(), processStream.getSizeStream())/processStream.getAudioFormat().getSampleRate()));
        }
        panelWave.setStreamSampled(
          processStream.getAudioSampled(panelWave.getWidth(), panelWave.getHeight()/2)
        );
        panelWave.repaint();
        // The timer may be hidden while the wave is shown.
        if (panelTimer != null) {
          panelTimer.setTimeStart(time_start);
          panelTimer.setTimeEnd(time_end);
          panelTimer.repaint();
        }
      }
      // Cleared after the lock is released, so the next refreshComponents() can start another
      // pass.
      runner = false;
    }

  }


}
