// Stand-in for com4j's EventCookie: closing it stops the events of an advise().
package com4j;

public interface EventCookie {
	void close();
}
