// Stand-in for JAVE 1.x (not served here): runs the ffmpeg bundled with ws.schild's jave-core on the
// target as given (no folders are made for it) and fails with ffmpeg's own reason when ffmpeg
// exits with an error or writes no target.
package it.sauronsoftware.jave;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ws.schild.jave.process.ProcessWrapper;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

public class Encoder {

	public void encode(File source, File target, EncodingAttributes attributes) throws EncoderException {
		List<String> arguments = new ArrayList<>(List.of("-i", source.getAbsolutePath()));
		arguments.addAll(attributes.audio.options);
		if (attributes.format != null)
			arguments.addAll(List.of("-f", attributes.format));
		arguments.addAll(List.of("-y", target.getAbsolutePath()));
		try (ProcessWrapper ffmpeg = new DefaultFFMPEGLocator().createExecutor()) {
			arguments.forEach(ffmpeg::addArgument);
			ffmpeg.execute();
			// ffmpeg ends its error output with the reason it stopped.
			String reason = "ffmpeg wrote no target";
			BufferedReader errors = new BufferedReader(new InputStreamReader(ffmpeg.getErrorStream()));
			for (String line; (line = errors.readLine()) != null;)
				if (!line.isBlank())
					reason = line.trim();
			if (ffmpeg.getProcessExitCode() != 0 || !target.isFile())
				throw new EncoderException(reason);
		} catch (IOException e) {
			throw new EncoderException(e);
		}
	}
}
