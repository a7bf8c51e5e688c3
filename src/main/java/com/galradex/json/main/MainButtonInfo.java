/*
 * Image host and path for the main buttons; each MainButtonItem carries only its image file names.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

public class MainButtonInfo {
	@SerializedName("MainBtn_Img_Host")
	public String buttonImageHost;
	
	@SerializedName("MainBtn_Img_Path")
	public String buttonImagePath;
}
