/*
 * Base class shared by the response types, holding the error code and message that Gson fills from
 * "Err_Cd" and "Err_Msg".
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;

public class JsonTemplate {
	@SerializedName("Err_Cd")
	public String errorCode;

	@SerializedName("Err_Msg")
	public String errorMessage;
}
