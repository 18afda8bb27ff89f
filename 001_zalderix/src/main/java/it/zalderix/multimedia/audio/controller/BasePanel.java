/*
 * Base for the controller's Swing panels, holding the owning controller and an enablePanel flag
 * the controller clears while recording or playing and sets on stop.
 */
package it.zalderix.multimedia.audio.controller;

import javax.swing.JPanel;

/**
 * Estende la gestione di JPanel con parametri extra.
 */
public abstract class BasePanel extends JPanel {

  protected final ControllerAudio controllerAudio;
  protected boolean enablePanel = true;

  protected BasePanel(ControllerAudio controllerAudio) {
    this.controllerAudio = controllerAudio;
  }


  public void setEnablePanel(boolean enablePanel) {
    this.enablePanel = enablePanel;
  }

}
