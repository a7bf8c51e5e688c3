/*
 * Greeting promotion from the main response: a message and the address it links to.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

public class GreetingData {
	@SerializedName("Greeting_Prom_Msg")
	public String message;
	
	@SerializedName("Greeting_Prom_Url")
	public String url;
}
