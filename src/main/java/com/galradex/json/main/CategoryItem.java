/*
 * One category from the main response, read through getId and getName, which can also be built in
 * code with put.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

public class CategoryItem implements java.io.Serializable {
	@SerializedName("Ct_Cd")
	public String categoryCode;
	
	@SerializedName("Ct_Cd_Nm")
	public String categoryCodeName;
	
	@SerializedName("n")
	public String kontName;
	
	/** The category's code (the shop lists' "ct"). */
	public String getId() {
		return categoryCode;
	}

	/** The category's shown name. */
	public String getName() {
		return categoryCodeName;
	}

	/**
	 * Overwrites all three fields in one call, so an item built in code fills the same fields Gson
	 * would.
	 */
	public void put(String categoryCode, String categoryCodeName, String kontName){
		this.categoryCode = categoryCode;
		this.categoryCodeName = categoryCodeName;
		this.kontName = kontName;
	}
}
