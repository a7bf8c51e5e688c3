/*
 * Holds one comment row under a review, read with Gson: each public field takes its value from the
 * JSON key named in its SerializedName annotation, so the Java names can change freely but the key
 * strings must not.
 */
package com.galradex.json.shopdetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Review_Comment_List implements Serializable {
	

	@SerializedName("Shop_Review_Seq") 	public String reviewSeq;
	@SerializedName("Reg_Id")		 	public String regID;
	@SerializedName("Nick_Nm")		 	public String nickName;
	@SerializedName("Dvc_Id")		 	public String deviceID;
	@SerializedName("Photo_Host")	 	public String userImageHost;
	@SerializedName("Photo_Path")	 	public String userImagePath;
	@SerializedName("Photo_File")	 	public String userImageFile;
	@SerializedName("Reg_Dt")		 	public String regDate;
	/**
	 * These two keys bind to int, so a key absent from the JSON leaves the field at 0.
	 */
	@SerializedName("Like_Cnt")		 	public int    likeCount;
	@SerializedName("Star_Pnt")		 	public int    star;
	@SerializedName("Mem_Auth_Cd")	 	public String memAuthCode;
	@SerializedName("Review_Cont")	 	public String cont;
	@SerializedName("Like_Yn")		 	public String likeYn;

	@SerializedName("Review_Trace")	 	public String reviewTrace;

}
