package it.zalderix.multimedia.audio.controller;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.JLabel;

/**
 * Panel timer, it displays the current time and the duration of the audio.
 */
public class PanelTimer extends BasePanel {
	// private var class
	private final DecimalFormat formatMinutes;
	private final DecimalFormat formatSeconds;
	private JLabel              output;
	private String              time_start;
	private String              time_end;

  /**
	 * Constructor.
	 *
	 * @param controllerAudio controller audio.
	 */
  public PanelTimer(final ControllerAudio controllerAudio) {
    super(controllerAudio);

    // setting panel attribute
    super.setBackground(Color.LIGHT_GRAY);
    super.setLayout(new GridLayout(1, 1));
    formatMinutes = new DecimalFormat("00");
    // Seconds get two integer digits and one decimal, so 5 seconds shows as "05.0".
    formatSeconds = new DecimalFormat("00.0");

    // configuration output label
    output = new JLabel("", JLabel.CENTER);
    super.add(output);

  }

  // processing method, set time format
	private String generateOutput(final double duration) {
		// Minutes come from the truncating cast and seconds from the remainder. For example, 75.3
		// gives "01:15.3", and -75.3 gives "-01:15.3" because abs drops the second minus sign.
		return formatMinutes.format((int) (duration / 60)) +
              ":" +
              formatSeconds.format(Math.abs(duration % 60));
	}

  @Override
  protected void paintComponent(final Graphics graphics) {
    // The label text is rebuilt on every repaint. A side whose setter has not run yet shows as
    // "null".
    super.paintComponent(graphics);

		// draw label time start | time end
    output.setText(time_start + " / " + time_end);
  }

	// setter method
	public void setTimeStart(final double duration) {
		this.time_start = generateOutput(duration);
	}

	public void setTimeEnd(final double duration) {
		this.time_end   = generateOutput(duration);
	}
}
