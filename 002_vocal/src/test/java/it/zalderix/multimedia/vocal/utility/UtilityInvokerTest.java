/*
 * Checks that invokeMethod reaches charAt(int) with a boxed Integer and equals(Object) with a null
 * argument.
 */
package it.zalderix.multimedia.vocal.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityInvokerTest {

	@Test
	public void boxedValuesReachPrimitivesAndNullReachesObjects() throws Exception {
		assertEquals((Object) 'b', UtilityInvoker.invokeMethod("abc", "charAt", 1));
		assertEquals(false, UtilityInvoker.invokeMethod("abc", "equals", (Object) null));
	}
}
