/*
 * Main-screen buttons: info holds the image host and path, and list holds the buttons nested as a
 * list of inner lists.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainButtonData {
	@SerializedName("mainbtn_info")
	public MainButtonInfo info;
	
	@SerializedName("mainbtn_list")
	public List<List<MainButtonItem>> list;
}
