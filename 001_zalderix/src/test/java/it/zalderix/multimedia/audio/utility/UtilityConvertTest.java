package it.zalderix.multimedia.audio.utility;

import static org.junit.Assert.assertEquals;

import it.zalderix.multimedia.audio.Configuration;

import org.junit.Test;

public class UtilityConvertTest {

	@Test
	public void pixelsAndBytesScaleByWholeBytesPerPixelOnEvenOffsets() {
		Configuration.DisplayWave.WIDTH = 100;
		assertEquals(50, UtilityConvert.pixelsToByte(5, 1000));
		// 3 bytes a pixel: 15 is rounded up to the frame boundary 16.
		assertEquals(16, UtilityConvert.pixelsToByte(5, 300));
		assertEquals(33, UtilityConvert.byteToPixels(100, 300));
		// Fewer bytes than pixels: no division by zero.
		assertEquals(0, UtilityConvert.byteToPixels(50, 99));
	}

	@Test
	public void framesAreTwoBytes() {
		Configuration.DisplayWave.WIDTH = 100;
		assertEquals(10, UtilityConvert.frameToPixel(50, 1000));
		assertEquals(50, UtilityConvert.pixelToFrame(10, 1000));
	}
}
