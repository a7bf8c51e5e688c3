/*
 * One board notice: sequence number, type code, title and link; a missing sequence reads as 0
 * because the field is an int.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

public class NoticeItem {
	@SerializedName("Article_Seq")
	public int seq;

	@SerializedName("Ty")
	public String code;

	@SerializedName("Title")
	public String title;

	@SerializedName("Ref_Url")
	public String url;
}
