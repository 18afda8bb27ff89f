// Stand-in for com4j's @VTID annotation (com4j needs Windows COM, which no machine here has).
package com4j;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VTID {
	int value();
}
