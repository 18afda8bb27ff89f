// Stand-in for com4j's Com4jObject: the base of the COM interfaces.
package com4j;

public interface Com4jObject {
	<T> EventCookie advise(Class<T> eventInterface, T receiver);
}
