// Stand-in for com4j's ComEnum: an enum whose COM value is not its ordinal.
package com4j;

public interface ComEnum {
	int comEnumValue();
}
