/*
 * Supplies one event's values, which are read by index as st1, st2, st3 and n.
 */
package com.galradex.analytics.kontagent;

import java.util.ArrayList;

public interface KontEnumInterface {
	public ArrayList<String> getArrayForEventValue();
}
