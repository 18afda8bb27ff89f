// Stand-in for com4j's NativeType (com4j needs Windows COM, which no machine here has).
package com4j;

public enum NativeType {
	VARIANT
}
