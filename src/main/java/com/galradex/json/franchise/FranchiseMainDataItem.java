/*
 * One entry in the franchise list; the logo comes as separate host, path and file parts, and this
 * class does not join them.
 */
package com.galradex.json.franchise;

import com.google.gson.annotations.SerializedName;

public class FranchiseMainDataItem {
	@SerializedName("Fr_No")
	public String franchiseNo;
	
	@SerializedName("Fr_Nm")
	public String franchiseNm;
	
	@SerializedName("Logo_Host")
	public String logoHost;
	
	@SerializedName("Logo_Path")
	public String logoPath;
	
	@SerializedName("Logo_File")
	public String logoFile;
	
	@SerializedName("Fr_Tel_No")
	public String telNo;
}
