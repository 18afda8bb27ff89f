package it.zalderix.multimedia.audio.controller;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

/**
 * Records audio through a TargetDataLine, the line used for capturing
 * audio data from the system audio input device.
 */
public class ManageRecorder extends BaseManage {

  /**
	 * Constructor.
	 *
	 * @param controllerAudio controller audio.
	 */
  public ManageRecorder(final ControllerAudio controllerAudio) {
    // The TargetDataLine class is handed to BaseManage, which supplies the dataLine cast in run().
    super(controllerAudio, TargetDataLine.class);
  }

  /**
   * Captures until runner turns false or read returns -1, then stops and closes the line and sends
   * the "stop" event.
   */
  @Override
  public void run() {
    // get processStream
    ProcessStream stream = controllerAudio.processStream;

    // get audioFormat
    AudioFormat audioFormat = stream.getAudioFormat();

    TargetDataLine targetDataLine = (TargetDataLine) this.dataLine;

    try {
      // open line
      targetDataLine.open(audioFormat, targetDataLine.getBufferSize());
    } catch (LineUnavailableException e) {
			System.err.println(
	                    "Error starting the microphone, message: " + e.getMessage());
			// If the line cannot be opened, nothing is captured and the "stop" event ends the
			// recording state.
			controllerAudio.responseEvent("stop", runner);
			return;
    }

    int sizeStreamLimit       = stream.getLimitSize();
    // The integer division runs first, so the read size is always a whole number of frames, as
    // TargetDataLine.read requires. For example, a 16000-byte line buffer with 4-byte frames gives
    // 16000 / 8 * 4 = 8000 bytes.
    int sizeBuffer            = targetDataLine.getBufferSize() / 8 * audioFormat.getFrameSize();
    int sizeStream            = stream.getSizeStream();
    float sampleRate          = stream.getAudioFormat().getSampleRate();
		byte[] buffer             = new byte[sizeBuffer];

    // start of targetDataLine
    targetDataLine.start();

    while (runner) {
      // stop record, size is maxim!
      if (sizeStream >= sizeStreamLimit) {
				System.err.println("Stop record, limit size overflow!");
        controllerAudio.stop();
				// continue checks runner again without reading. The line is still stopped and
				// closed after the loop.
				continue;
      }

      // target data read byte an stop in end line.
      if (targetDataLine.read(buffer, 0, buffer.length) == -1) {
        break;
      }

			// append buffer in processStream.
      stream.appendByte(buffer);
      // The time set next assumes 2 bytes per sample: 176400 bytes at 44100 Hz with 2 channels
      // give 176400 / 44100 / 4 = 1.0 s.
      sizeStream += buffer.length;

      // refresh component
      controllerAudio.refreshComponent
              .setTimeEnd(sizeStream /
                      sampleRate /
                      (2 * controllerAudio.processStream.getAudioFormat().getChannels()));
      controllerAudio.refreshComponents();
    }

    // stop and close targetDataLine
    targetDataLine.stop();
    targetDataLine.close();

    // rebuild stream in the end of record
    stream.rebuildStream();

    // refresh component
    controllerAudio.refreshComponent
            .setTimeEnd(stream.getSizeStream() /
                    stream.getAudioFormat().getSampleRate() /
                    (2 * stream.getAudioFormat().getChannels()));
    controllerAudio.refreshComponents();

    // send message end record
    controllerAudio.responseEvent("stop", runner);

  }
}
