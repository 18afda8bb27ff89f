/*
 * Makes COM objects through com4j, one static method per COM class ID. Each method returns a typed
 * interface proxy. The only constructor is private, so the class serves only as a holder for its
 * static methods.
 */
package it.zalderix.multimedia.audio.device.speechmike;

import com4j.COM4J;

import java.security.AccessController;
import java.security.PrivilegedAction;

public abstract class ClassFactory {
	
	private ClassFactory() {
		// instantiation is not allowed
	}


	public static IBarcodeKeyboardSettings createCBarcodeKeyboardSettings() {
		return COM4J.createInstance( IBarcodeKeyboardSettings.class, "{4A0948DA-2C0A-4995-9679-4C609B2E3F01}" );
	}

	public static ISpmDeviceConfiguration createCSpmDeviceConfiguration() {
		return COM4J.createInstance( ISpmDeviceConfiguration.class, "{4A078FEC-41D7-4DC4-9C66-3BC9ADFE8B8A}" );
	}

	public static ISpeechMikeControl createSpeechMikeControl() {
		// Runs the creation under this class's own permissions, so that under a security manager
		// the callers' permissions are not checked for it.
		return AccessController
				.doPrivileged(new PrivilegedAction<ISpeechMikeControl>() {
					@Override
					public ISpeechMikeControl run() {
						return COM4J.createInstance(
								ISpeechMikeControl.class,
								"{AAA44754-CC81-4692-91AF-7064E58EB22A}");
					}
				});
	}
}
