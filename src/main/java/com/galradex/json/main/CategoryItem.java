package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

/**
 * Category entry; the "n" key fills kontName, the name used for analytics.
 */
public class CategoryItem {
	@SerializedName("Ct_Cd")
	public String categoryCode;
	
	@SerializedName("Ct_Cd_Nm")
	public String categoryCodeName;
	
	@SerializedName("n")
	public String kontName;
	
	/**
	 * Fills the fields from client-side values so the same type can describe categories built
	 * locally.
	 */
	public void put(String categoryCode, String categoryCodeName, String kontName){
		this.categoryCode = categoryCode;
		this.categoryCodeName = categoryCodeName;
		this.kontName = kontName;
	}
}
