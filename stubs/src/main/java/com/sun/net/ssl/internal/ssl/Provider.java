// Stand-in for JDK 8's legacy JSSE provider, which JDK 17 no longer has. It carries the same name,
// SunJSSE, so installing it adds nothing and the JDK's own SunJSSE serves https.
package com.sun.net.ssl.internal.ssl;

public final class Provider extends java.security.Provider {

	public Provider() {
		super("SunJSSE", "17", "Stand-in for the legacy JSSE provider");
	}
}
