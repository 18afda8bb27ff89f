// Stand-in for com4j's COM4J: com4j needs Windows COM and the SpeechMike driver, which no machine
// here has. createInstance gives a simulated SpeechMike control with one device: every setLED is
// printed, and button presses are event codes read line by line, while an advise() is open, from
// the file or pipe named by the system property "speechmike.events"; each one is delivered to the
// sink's spmEventButton as the matching event constant. Other calls do nothing.
package com4j;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class COM4J {

	private COM4J() {
	}

	public static <T> T createInstance(Class<T> type, String clsid) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
				case "setLED":
					System.out.println("SpeechMike LED " + args[1] + " " + args[2] + " " + args[3]);
					return null;
				case "advise":
					return advise(args[1]);
				case "instanceID":
					return 1;
				case "toString":
					return "SpeechMike " + clsid;
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				default:
					Class<?> r = method.getReturnType();
					if (Com4jObject.class.isAssignableFrom(r)) return createInstance(r, clsid);
					if (r == boolean.class) return false;
					if (r.isPrimitive() && r != void.class) return r == long.class ? 0L : (Object) 0;
					return null;
			}
		}));
	}

	private static EventCookie advise(Object sink) {
		String source = System.getProperty("speechmike.events");
		Thread feeder = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new FileReader(source))) {
				while (!Thread.currentThread().isInterrupted()) {
					String line = in.readLine();
					if (line == null) {
						Thread.sleep(100);
					} else if (!line.isBlank()) {
						press(sink, Integer.parseInt(line.trim()));
					}
				}
			} catch (InterruptedException e) {
				// closed
			} catch (Exception e) {
				System.err.println("SpeechMike events: " + e);
			}
		}, "speechmike-events");
		feeder.setDaemon(true);
		if (source != null) feeder.start();
		return feeder::interrupt;
	}

	private static void press(Object sink, int code) {
		for (Method m : sink.getClass().getMethods()) {
			if (m.getName().equals("spmEventButton")) {
				for (Object event : m.getParameterTypes()[1].getEnumConstants()) {
					if (((ComEnum) event).comEnumValue() == code) {
						try {
							m.setAccessible(true);
							m.invoke(sink, 1, event);
						} catch (Exception e) {
							System.err.println("SpeechMike event " + code + ": " + (e.getCause() != null ? e.getCause() : e));
						}
					}
				}
			}
		}
	}
}
