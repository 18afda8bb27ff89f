package it.zalderix.multimedia.audio.controller;

import static it.zalderix.multimedia.audio.utility.UtilityConvert.frameToPixel;
import static it.zalderix.multimedia.audio.utility.UtilityConvert.pixelToFrame;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Object for playback audio, with control on panel display.
 *
 */
public class ManagePlayback extends BaseManage {

  private Clip clipAudio;
  private volatile boolean loopPlayBack = true;
  private volatile boolean paused = false;
  private int totalSize = 0;

  public ManagePlayback(ControllerAudio controllerAudio) {
    super(controllerAudio, Clip.class);
    if (super.isEnabled()) {
      clipAudio = (Clip) dataLine;
      // loopPlayBack stays true only for OPEN and START events. A STOP or CLOSE ends the run loop.
      clipAudio.addLineListener(new LineListener() {
        public void update(LineEvent event) {
          LineEvent.Type type = event.getType();
          loopPlayBack = type.equals(LineEvent.Type.OPEN)
                  |
                  type.equals(LineEvent.Type.START);
        }
      });
    }
  }

  /**
   * Pause audio.
   */
  public void pauseIt() {
    // paused is set before stopping, so run() resumes from the cursor rather than the selection
    // start.
    paused = true;
    loopPlayBack = false;
    clipAudio.stop();
  }

  public boolean isPaused() {
    return paused;
  }

  /**
   * Shift position of cursor in single step.
   * @param shift frames of shift.
   */
  public synchronized void shiftCursor(int shift) {
    // The target is the cursor converted to frames plus the shift. The cursor is then re-read from
    // the clip's actual position. Without the wave there is no cursor to move.
    if (controllerAudio.panelWave == null) return;
    clipAudio.setFramePosition(
            pixelToFrame(controllerAudio.panelWave.getPositionCursor(), totalSize)+shift);
    controllerAudio.panelWave.setPositionCursor(frameToPixel(clipAudio.getLongFramePosition(), totalSize));
  }

  /**
   * Routine di manipolazione cursore playback.
   */
  @Override
  public void run() {
    ProcessStream stream = controllerAudio.processStream;
    PanelWave panelWave = controllerAudio.panelWave;
    AudioInputStream inputStream = stream.getAudioInputStream();
    // totalSize is assigned inside the argument, so it is set before frameEnd and every later
    // conversion.
    long frameEnd = pixelToFrame(panelWave != null ? panelWave.getPositionEndSelect() : 0,
            this.totalSize = stream.getSizeStream());
    if (!clipAudio.isOpen()) {
      try {
        clipAudio.open(inputStream);
      } catch (Exception e) {
        System.err.println("Error starting speaker audio, message: " + e.getMessage());
        controllerAudio.responseEvent("stop", runner);
        return;
      }
    } else {
      System.out.println("Clip audio is already open.");
    }
    // After a pause, playback resumes at the cursor instead of the selection start. Without the
    // wave it starts at the beginning.
    if (panelWave == null) {
      clipAudio.setFramePosition(0);
    } else if (panelWave.getPositionStartSelect() > 0 && !paused) {
      clipAudio.setFramePosition(pixelToFrame(panelWave.getPositionStartSelect(), totalSize));
    } else {
      clipAudio.setFramePosition(pixelToFrame(panelWave.getPositionCursor(), totalSize));
    }
    paused = false;
    float freq = stream.getAudioFormat().getSampleRate();
    // Set here, since the OPEN and START events may arrive after the loop's first check.
    loopPlayBack = true;
    clipAudio.start();
    // Loops without sleeping. It exits on stopIt(), on pauseIt(), or on a STOP event, including
    // the stop at frameEnd.
    while (runner && loopPlayBack) {
      if (panelWave != null) panelWave.setPositionCursor(frameToPixel(clipAudio.getLongFramePosition(), totalSize));
      controllerAudio.refreshComponent.setTimeStart((float)clipAudio.getLongFramePosition()/freq);
      controllerAudio.refreshComponents();
      if (frameEnd > 0 && frameEnd < clipAudio.getLongFramePosition()) {
        clipAudio.stop();
      }
    }
    // runner is still true only when playback ended by itself. The cursor then returns to 0 unless
    // paused. Only a line still running is drained: drain would block on a stopped one that has
    // data queued.
    if (runner) {
      if (!paused && panelWave != null) panelWave.setPositionCursor(0);
      if (clipAudio.isActive()) clipAudio.drain();
    }
    clipAudio.stop();
    clipAudio.close();
    // The ui flag is runner, so stop() runs only when playback ended by itself; after stopIt()
    // only the device is notified.
    controllerAudio.responseEvent("stop", runner);
  }

}
