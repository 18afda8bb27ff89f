/*
 * Static factory that creates the device's COM objects through com4j from fixed class ids. The
 * private constructor and abstract class prevent instances. Only the control object is created
 * inside a privileged block.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

import com4j.COM4J;

import java.security.AccessController;
import java.security.PrivilegedAction;

public abstract class ClassFactory {
	
	private ClassFactory() {
		// instance creation is not allowed.
	}
	
	
	/**
	 *  Barcode Keyboard Settings Instance
	 */
	public static IBarcodeKeyboardSettings createCBarcodeKeyboardSettings() {
		return COM4J.createInstance( IBarcodeKeyboardSettings.class, "{4A0948DA-2C0A-4995-9679-4C609B2E3F01}" );
	}
	
	
	/**
	 *  Device Configuration Instance
	 */
	public static ISpmDeviceConfiguration createCSpmDeviceConfiguration() {
		return COM4J.createInstance( ISpmDeviceConfiguration.class, "{4A078FEC-41D7-4DC4-9C66-3BC9ADFE8B8A}" );
	}
	
	
	/**
	 *  Control Instance
	 */
	public static ISpeechMikeControl createSpeechMikeControl() {
		// Created with privileges so callers' restricted permissions do not block native COM
		// creation.
		return AccessController.doPrivileged(new PrivilegedAction<ISpeechMikeControl>(){
			@Override
			public ISpeechMikeControl run() {
				return COM4J.createInstance( ISpeechMikeControl.class, "{AAA44754-CC81-4692-91AF-7064E58EB22A}" );
			}
		});
	}

}
