// Stand-in for com4j's Holder: a by-reference parameter.
package com4j;

public final class Holder<T> {
	public T value;
}
