package it.zalderix.multimedia.audio.controller;

import it.zalderix.multimedia.audio.Configuration;
import it.zalderix.multimedia.audio.utility.MultipartUtility;
import it.sauronsoftware.jave.AudioAttributes;
import it.sauronsoftware.jave.Encoder;
import it.sauronsoftware.jave.EncoderException;
import it.sauronsoftware.jave.EncodingAttributes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class ProcessStream {
	
	private final String _FILE_TEMPORARY_PREFIX = "aurevo";
	private final String _FILE_TEMPORARY_SUFFIX = ".tmp";

	private final ControllerAudio controllerAudio;
	
	private AudioFormat audioFormat;
	private byte[] bytesBefore;
	private byte[] bytesAfter;
	private ByteArrayOutputStream stream;

	// The maximum volume.
	private int maxAmplitude;
	// Bytes for sample.
	private int bytePerSample;
	// For count of max size sample range.
	private int sampleSize;
	
	// Position of high byte of sample value.
	private int offsetIndexSampleHigh;
	// Position of low byte of sample value.
	private int offsetIndexSampleLow;
	
	// True if the encoding is signed PCM.
	private boolean signed;
	
	// Limit size array, for create stream.
	private int limit_size;
	
	/**
	 *  Constructor of primary class object.
	 *  
	 *  @param controllerAudio	Object ControllerAudio.
	 */
	public ProcessStream(ControllerAudio controllerAudio) {
		this.controllerAudio = controllerAudio;
		
		// Initiliazate.
		init();
	}
	
	/**
	 * Joins before, middle and after into a new array without changing any field. This lets the
	 * waveform include the untouched parts during a partial recording.
	 */
	private byte[] getTemporaryArrayBytes() {
		byte[] bytes = stream.toByteArray();
		int sizeBytes =  bytes.length + bytesBefore.length + bytesAfter.length;
		byte[] bytesJoined = new byte[sizeBytes];
		if(bytesBefore.length > 0)
			System.arraycopy(bytesBefore, 0, bytesJoined, 0, bytesBefore.length);
		if(bytes.length > 0)
			System.arraycopy(bytes, 0, bytesJoined, bytesBefore.length, bytes.length);
		if(bytesAfter.length > 0)
			System.arraycopy(bytesAfter, 0, bytesJoined, bytes.length+bytesBefore.length, bytesAfter.length);
		return bytesJoined;
	}
	
	private void initializateFormat(AudioFormat audioFormat) {
		this.audioFormat = audioFormat;
		int channel = this.audioFormat.getChannels();
		signed = this.audioFormat.getEncoding().equals(AudioFormat.Encoding.PCM_SIGNED);
		// Uses the configured sample size, not the given format. Example: 16 bits gives 2 << 14 =
		// 32768.
		maxAmplitude = (2 << (Configuration.Audio.SAMPLE_SIZE - 2));
		// Bytes of one channel's sample. Example: 16 bits give 2 bytes, whatever the channels.
		bytePerSample = this.audioFormat.getSampleSizeInBits() / 8;
		// This is the byte stride between read samples. Example: mono 16-bit gives 2 * 1 * 8 = 16.
		sampleSize = bytePerSample * channel * 8;
		// The product is truncated to int before doubling. Example: 10 s at 44100 Hz gives 882000.
		limit_size = (int) (Configuration.Engine.LIMIT_RECORD_TIME * this.audioFormat.getSampleRate()) * 2;
		
		// Byte positions of the high and low half of a 2-byte sample depend on endianness.
		if (this.audioFormat.isBigEndian()) {
			offsetIndexSampleHigh = 0;
			offsetIndexSampleLow = 1;
		}
		else {
			offsetIndexSampleHigh = 1;
			offsetIndexSampleLow = 0;
		}
	}
	
	private void loadAudioInputStream(AudioInputStream audioInputStream) {
		// Initiliazate format.
		initializateFormat(audioInputStream.getFormat());
		
		int byteSize = (int) (audioInputStream.getFrameLength()*audioFormat.getFrameSize());
		byte[] audioBytes = new byte[Math.max(byteSize, 0)];
		
		// The stream, and its file or connection, is closed once read.
		try	(audioInputStream) {
			if (audioInputStream.getFrameLength() == AudioSystem.NOT_SPECIFIED) {
				// An unknown length, as for some URL streams, is read to the end.
				audioBytes = audioInputStream.readAllBytes();
			} else {
				// read may return fewer bytes than asked, so keep reading until the buffer is full
				// or the stream ends.
				int currentIndexByte = 0, read;
				while (currentIndexByte < audioBytes.length && (read = audioInputStream.read(audioBytes, currentIndexByte, audioBytes.length-currentIndexByte)) != -1)
					currentIndexByte += read;
			}
		}
		catch(Exception e) {
			// On a read error nothing is appended, and the old stream is still rebuilt.
			audioBytes = new byte[0];
			System.err.println("Error read audio stream, message: " + e.getMessage());
		}

		// Copied byte.
		appendByte(audioBytes);
				
		// Prepared stream.
		rebuildStream();
	}
	
	private void convertFileAudioForImport(File sourceFile, File targetFile) throws EncoderException {
		// Audio Attributes.
		AudioAttributes audio = new AudioAttributes();
		
		// Encoding attributes.
		EncodingAttributes attrs = new EncodingAttributes();
		
		// Encoder.
		Encoder encoder = new Encoder();

		// Set codec audio.
		audio.setCodec(Configuration.Encoder.CODEC);
		
		// Set bitrate for audio.
		if(Configuration.Encoder.BIT_RATE != null)	
			audio.setBitRate(Configuration.Encoder.BIT_RATE);
		
		// Set channels for audio.
		audio.setChannels(Configuration.Encoder.CHANNELS);
		
		// Set rate for audio.
		audio.setSamplingRate(Configuration.Encoder.RATE);
		
		// Set format for audio.
		attrs.setFormat(Configuration.Encoder.FORMAT);
		attrs.setAudioAttributes(audio);
		
		// Execute conversion.
		encoder.encode(sourceFile, targetFile, attrs);
	}
	
	private void convertFileAudioForExport(File sourceFile, File targetFile) throws EncoderException {
		// Audio Attributes.
		AudioAttributes audio = new AudioAttributes();
		
		// Encoding attributes.
		EncodingAttributes attrs = new EncodingAttributes();
		
		// Encoder.
		Encoder encoder = new Encoder();

		// Set codec audio.
		audio.setCodec(Configuration.Decoder.CODEC);
		
		// Set bitrate for audio.
		if(Configuration.Decoder.BIT_RATE != null)	
			audio.setBitRate(Configuration.Decoder.BIT_RATE);
		
		// Set channels for audio.
		audio.setChannels(Configuration.Decoder.CHANNELS);
		
		// Set rate for audio.
		audio.setSamplingRate(Configuration.Decoder.RATE);
		
		// Set format for audio.
		attrs.setFormat(Configuration.Decoder.FORMAT);
		attrs.setAudioAttributes(audio);
		
		// Execute conversion.
		encoder.encode(sourceFile, targetFile, attrs);
	}

	/**
	 *  Delete file temporary.
	 * 
	 *  @param file			File to delete.
	 */
	private void deleteFileTemporary(File file) {
	     if(file != null) {
	    	 // If the delete fails, for example while the file is still open, it is removed when
	    	 // the JVM exits.
	    	 if(!file.delete() || file.exists()) 
	    	 	file.deleteOnExit();
	     }
	}
	
	/**
	 * Initializate format and stream.
	 */
	public void init() {
		// Initializate format audio stream.
		initializateFormat(new AudioFormat(Configuration.Audio.ENCODING, 
				Configuration.Audio.RATE, 
				Configuration.Audio.SAMPLE_SIZE, 
				Configuration.Audio.CHANNELS, 
				Configuration.Audio.SAMPLE_SIZE/8*Configuration.Audio.CHANNELS, 
				Configuration.Audio.RATE, 
				Configuration.Audio.BIG_ENDIAN));
		
		// Initializate.
		clearStream();
	}
	
	/**
	 * End class.
	 */
	public void end() {
	}
	
	/**
	 * Clear all stream of audio.
	 */
	public void clearStream() {
		// New stream.
		stream = new ByteArrayOutputStream();
		
		// Cleared buffer.
		bytesBefore = new byte[0];
		bytesAfter = new byte[0];
	}
	
	/**
	 * Prepared partial array stream for record range values.
	 * 
	 * @param start			Value start range.
	 * @param end			Value end range.
	 */
	public void preparedRecordStream(int start, int end) {
		// Only a start above 0 splits the stream, so a start of 0 leaves everything as it is.
		// Needs start <= end <= stream size, or copyOfRange throws. Example: 100 bytes, start 20,
		// end 50 keep bytes 0..19 before and 50..99 after, and the new recording replaces 20..49.
		if(start > 0) {
			// Read byteStream, temporary bytes.
			byte[] bytes = stream.toByteArray();
			
			// Prepared buffer.
			bytesBefore = Arrays.copyOfRange(bytes, 0, start);
			bytesAfter = Arrays.copyOfRange(bytes, end, bytes.length);

			// Clear stream.
			stream = new ByteArrayOutputStream();
		}
	}
	
	/**
	 * Prepared array stream for insert value to index of array, restore before and after array to buffer.
	 * 
	 * @param index			Index of array to prepared.
	 */
	public void preparedInsertStream(int index) {
		// An empty range removes nothing, so the new bytes are placed between the two halves.
		preparedRecordStream(index, index);
	}
	
	/**
	 * Add all array byte to stream.
	 * 
	 * @param byteArray		Array to copied.
	 */
	public synchronized void appendByte(byte[] byteArray) {
		// Shares a monitor with getAudioSampled, so sampling never reads while this write runs.
		stream.write(byteArray, 0, byteArray.length);
	}
	
	/**
	 * Rebuild stream.
	 */
	public void rebuildStream() {
		// Read byteStream, temporary bytes.
		byte[] bytes = stream.toByteArray();

		// Rebuild.
		stream = new ByteArrayOutputStream();
		
		// The order before, new, after restores the split made by preparedRecordStream.
		if(bytesBefore.length > 0)
			stream.write(bytesBefore, 0, bytesBefore.length);
		if(bytes.length > 0)
			stream.write(bytes, 0, bytes.length);
		if(bytesAfter.length > 0)
			stream.write(bytesAfter, 0, bytesAfter.length);
		
		// Close stream.
		try	{
			// Closing a ByteArrayOutputStream has no effect, so the stream stays writable for
			// later appends.
			stream.flush();
			stream.close();
		} 
		catch (IOException e) {
			System.err.println(e.getMessage());
		}
		
		// Clear buffer.
		bytesBefore = new byte[0];
		// Emptied so getSizeStream does not count these bytes twice after the merge.
		bytesAfter = new byte[0];
	}
	
	/**
	 * Load file.
	 * 
	 * @param file			Object File for read.
	 * 
	 * @throws IOException	When the file can be neither read nor converted.
	 */
	public void loadStreamAudio(File file) throws IOException {
		AudioInputStream audioInputStream = null;
		
		// Formats AudioSystem cannot read are first converted with the import encoder settings
		// into a temporary file.
		try {
			audioInputStream = AudioSystem.getAudioInputStream(file);
		}
		catch(Exception e) {
			System.err.println("Error load file, message: " + e.getMessage());
			System.err.println("Try converting...");
			File fileCopy = null;
			try {
				fileCopy = File.createTempFile(_FILE_TEMPORARY_PREFIX, _FILE_TEMPORARY_SUFFIX);
				convertFileAudioForImport(file, fileCopy);
				audioInputStream = AudioSystem.getAudioInputStream(fileCopy);
			} 
			catch (EncoderException | IOException | UnsupportedAudioFileException e1) {
				System.err.println("Error convert or load file '" + ((fileCopy != null) ? fileCopy.getAbsolutePath() : null) + "', message: " + e1.getMessage());
				throw new IOException(e1.getMessage(), e1);
			}
			finally {
				// The temporary file is deleted right after the stream is opened. The data is read
				// later in loadAudioInputStream.
				deleteFileTemporary(fileCopy);
			}
		}
		
		// Prepared stream.
		loadAudioInputStream(audioInputStream);
	}
	
	/**
	 * Load file from url.
	 * 
	 * @param url			URL object audio.
	 * 
	 * @throws IOException	When the data can be neither read, downloaded whole nor converted.
	 */
	public void loadStreamAudio(URL url) throws IOException {
		AudioInputStream audioInputStream = null;
		
		try {
			audioInputStream = AudioSystem.getAudioInputStream(url);
		}
		catch(Exception e) {
			System.err.println("Error load url, message: " + e.getMessage());
			System.err.println("Try converting...");
			File fileCopySource = null;
			File fileCopyTarget = null;
			try {
				// Create temporary file for copy url file.
				fileCopySource = File.createTempFile(_FILE_TEMPORARY_PREFIX, _FILE_TEMPORARY_SUFFIX);
				fileCopyTarget = File.createTempFile(_FILE_TEMPORARY_PREFIX, _FILE_TEMPORARY_SUFFIX);
				
				// Copy file from url; both streams are closed even when the copy fails.
				try (InputStream in = url.openConnection().getInputStream();
						FileOutputStream out = new FileOutputStream(fileCopySource)) {
					byte[] buffer = new byte[4096];
					int n = -1;
					// Copies in 4096-byte blocks until read returns -1.
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				}
			}
			catch (IOException e1) {
				// A partial copy is not converted.
				System.err.println("Error create temporary file or read data from '" + url  + "', message: " + e1.getMessage());
				deleteFileTemporary(fileCopyTarget);
				deleteFileTemporary(fileCopySource);
				throw e1;
			}
			
			try {
				convertFileAudioForImport(fileCopySource, fileCopyTarget);
				audioInputStream = AudioSystem.getAudioInputStream(fileCopyTarget);
			} 
			catch (EncoderException e1) {
				System.err.println("Error convert file '" + ((fileCopySource != null) ? fileCopySource.getAbsolutePath() : null) + "', message: " + e1.getMessage());
				throw new IOException(e1.getMessage(), e1);
			} 
			catch (UnsupportedAudioFileException | IOException e1) {
				System.err.println("Error read file '" + ((fileCopySource != null) ? fileCopySource.getAbsolutePath() : null) + "' from AudioSystem, message: " + e1.getMessage());
				throw new IOException(e1.getMessage(), e1);
			}
			finally {
				// Both temporary files are removed whether the conversion succeeded or not.
				deleteFileTemporary(fileCopyTarget);
				deleteFileTemporary(fileCopySource);
			}
		}

		// Prepared stream.
		loadAudioInputStream(audioInputStream);
	}
	
	/**
	 * Export audio in file.
	 * 
	 * @param fileTarget	Target file convert.
	 * 
	 * @throws IOException 			Exceptions for error write or read file.
	 * @throws EncoderException 	Exceptions for error filter audio.
	 */
	public void exportAudio(File fileTarget) throws IOException, EncoderException {
		// Create file temporary.
		File fileCopy = File.createTempFile(_FILE_TEMPORARY_PREFIX, _FILE_TEMPORARY_SUFFIX);
		try {
			// There is nothing to write while the stream is empty.
			AudioInputStream audio = getAudioInputStream();
			if (audio == null) throw new IOException("No audio to export");
	    	// Create wav file.
			AudioSystem.write(audio, AudioFileFormat.Type.WAVE, fileCopy);
			// Convert in audio selectioned.
			convertFileAudioForExport(fileCopy, fileTarget);
		} finally {
			// Delete temporary file.
			deleteFileTemporary(fileCopy);
		}
	}
	
	/**
	 * Export audio with send post.
	 * 
	 * @param endPoint 		End point for send part.
	 * @param nameFile		Name for file to send.
	 * @param fields		Additional form fields, may be null.
	 * 
	 * @return Last line of the response.
	 * 
	 * @throws IOException 			Exceptions for error write or read file.
	 * @throws EncoderException 	Exceptions for error filter audio.
	 */
	@SuppressWarnings("resource")
	public String exportAudio(URL endPoint, String nameFile, Map<String, String> fields) throws IOException, EncoderException {
		// Returned when the response has no lines.
		String response = "KO$No response";
		// Create file temporary.
		File fileCopy = File.createTempFile(_FILE_TEMPORARY_PREFIX, _FILE_TEMPORARY_SUFFIX);

		// Crate multipart handler as call endpoint file.
		MultipartUtility multipart = new MultipartUtility(endPoint);
		
		// All write all info for file export.
		exportAudio(fileCopy);
		
     	// Set headers.
		multipart.addHeaderField("User-Agent", "Aurevo");
		multipart.addHeaderField("Test-Header", "Header-Value");

     	// Set type of file, this use by server side for read file type.
		multipart.addFormField("type", "wav");
		multipart.addFormField("fileName", nameFile);
		
		// Add all additional fields.
		if(fields != null) {
		   	for (String key : fields.keySet()) {
		   		multipart.addFormField(key, fields.get(key));
		   	}
		}

     	// Add part field for send.
		multipart.addFilePart("fileAudio", nameFile, fileCopy);
		
		// Call endpoint service for send file.
		for (String line : multipart.finish()) {
			System.out.println("Response send file: " + line);
			
			// Only the last response line is kept.
			response = line;
		}
		
		// Delete temporary file.
		deleteFileTemporary(fileCopy);
		
		return response;
	}
	
	/**
	 * Export audio with send post.
	 * 
	 * @param endPoint 		End point for send part.
	 * @param nameFile		Name for file to send.
	 * 
	 * @throws IOException 			Exceptions for error write or read file.
	 * @throws EncoderException 	Exceptions for error filter audio.
	 */
	public void exportAudio(URL endPoint, String nameFile) throws IOException, EncoderException {
		exportAudio(endPoint, nameFile, null);
	}

	/**
	 * @return Audio format.
	 */
	public AudioFormat getAudioFormat() {
		return audioFormat;
	}
	
	/**
	 * @return Input audio stream audio.
	 */
	public AudioInputStream getAudioInputStream() {
		// Returns null while the middle stream is empty.
		if(stream.size() < 1) return null;

		byte[] b = stream.toByteArray();
		// Integer division drops a trailing partial frame. Example: 101 bytes with 2-byte frames
		// give 50 frames.
		return new AudioInputStream(new ByteArrayInputStream(b), audioFormat, b.length/audioFormat.getFrameSize());
	}
	
	/**
	 * Get audio sample at number of value.
	 * 
	 * @param	numSamples		The number of sample to be return.
	 * @param	scale			The scale for return sample.
	 * 
	 * @return Audio sample at number of value.
	 */
	public synchronized int[] getAudioSampled(int numSamples, int scale) {
		// Returns null when only the middle stream is empty, even if bytesBefore or bytesAfter
		// still hold data. numSamples must be above zero, or the modulo below throws
		// ArithmeticException.
		int[] amplitudes = null;
		if(stream.size() > 0) {
			// Bytes to analize.
			byte[] bytes = getTemporaryArrayBytes();
				
			// Total size of sample.
			int totalSize = bytes.length / sampleSize;
			// Round totalSize down to a multiple of numSamples so the samples spread evenly.
			// Example: 1050 units and 100 samples give 1000 and a step of 10. With fewer units
			// than samples the step is 0, and every entry reads byte 0.
			int normalizedTotalSize =  totalSize - (totalSize % numSamples);
			// Number sample to skipped.
			int step = normalizedTotalSize / numSamples;
			
			amplitudes = new int[numSamples];
			
			// Read bytes
			for (int i = 0; i < numSamples; ++i) {
				int byteIndex = i * step * sampleSize;
				// For 16bit, have high and low bytes, for 8bit, have one byte.
				int sampleValue = 0;
				switch (bytePerSample) {
					case 1:
						sampleValue = bytes[byteIndex];
						break;
					case 2:
						// The high byte keeps its sign and the low byte is masked so it is not
						// sign-extended. Example: high 0xFF and low 0x38 give -256 + 56 = -200.
						// Widths other than 1 or 2 bytes leave the value at 0.
						sampleValue = ( bytes[byteIndex + offsetIndexSampleHigh] << 8) + (bytes[byteIndex + offsetIndexSampleLow] & 0xFF);
						break;
					default:
						break;
				}
		
				// If is not signed, negative and positive values hasn't same weight.
				if (!signed)
					sampleValue = (sampleValue > 0) ? (maxAmplitude - sampleValue) : -(maxAmplitude + sampleValue);
		
				// Normalize scale of value.
				amplitudes[i] = (int) (((float) sampleValue / maxAmplitude) * scale);
			}
		}
		return amplitudes;
	}

	
	/**
	 * @return Size of stream audio include part before and after.
	 */
	public int getSizeStream() {
		// Counts the parts held aside during a partial recording as well as the new bytes.
		return stream.size() + bytesBefore.length + bytesAfter.length;
	}
	
	/**
	 * @return Size of temporary stream audio.
	 */
	public int getSizeTemporaryStream() {
		return stream.size();
	}
	
	/**
	 * @return Limit size of bytes for stream.
	 */
	public int getLimitSize() {
		return limit_size;
	}
}
