/*
 * Obtains, at construction, an audio line of the given class in the controller's stream format;
 * subclasses use dataLine only when enabled.
 */
package it.zalderix.multimedia.audio.controller;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;

/**
 * Interfaccia base per lavorare con le periferiche Java.
 */
public abstract class BaseManage extends BaseRunner {

  protected DataLine dataLine;
  protected DataLine.Info infoLine;

  protected BaseManage(ControllerAudio controllerAudio, Class<?> c) {
    super(controllerAudio);
    // The format comes from the controller's processStream, which must already exist when a
    // subclass is constructed.
    infoLine = new DataLine.Info(c, controllerAudio.processStream.getAudioFormat());
    if (AudioSystem.isLineSupported(infoLine)) {
      try {
        dataLine = (DataLine) AudioSystem.getLine(infoLine);
        // enabled turns true only after getLine succeeds; on failure dataLine stays null.
        this.enabled = true;
        System.out.println("\"" + c.getSimpleName() + "\" device detected.");
      } catch (Exception e) {
        System.err.println("Device error \"" + c.getSimpleName() + "\", message: " +e.getMessage());
      }
    } else {
      System.out.println("\"" + c.getSimpleName() + "\" device not detected, disabled.");
    }
  }

}
