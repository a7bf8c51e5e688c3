/*
 * One main-screen button. Gson fills the server fields. The two put overloads let code build a
 * button by hand and store an object from the analytics package in kontClass.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.MainCategoryButtonFromServer;

public class MainButtonItem {
	@SerializedName("MainBtn_Cd")
	public String buttonCode;
	
	@SerializedName("MainBtn_Nm")
	public String buttonName;
	
	@SerializedName("MainBtn_Img_File")
	public String buttonImageFile;

	@SerializedName("MainBtn_Img_File_On")
	public String buttonOverImageFile;

	@SerializedName("MainBtn_Ty_Cd")
	public String buttonTypeCode;
	
	@SerializedName("Mng_No")
	public String mngNo;

	@SerializedName("Mng_No_2")
	public String mngNo2;
	
	@SerializedName("n")
	public String kontName;
	
	@SerializedName("s1")
	public String kontSt1;
	
	@SerializedName("s2")
	public String kontSt2;

	@SerializedName("s3")
	public String kontSt3;
	
	public MainCategoryButtonFromServer kontClass;
	public KontEnum.MainCategoryButtonClick kontEnum;
	
	/**
	 * Starts true for every instance, including those Gson builds, because the class has an
	 * implicit no-arg constructor; no shown code changes it.
	 */
	public boolean isDefined = true;
	
	/**
	 * Sets type, code, mngNo, name and kontClass; mngNo2, the image file names and the n and s1–s3
	 * fields keep their current values.
	 */
	public void put(String buttonTypeCode, String buttonCode, String mngNo, String buttonName, MainCategoryButtonFromServer kontClass){
		this.buttonTypeCode = buttonTypeCode;
		this.buttonCode = buttonCode;
		this.mngNo = mngNo;
		this.buttonName = buttonName;
		this.kontClass = kontClass;
	}
	/**
	 * Builds kontClass from the enum constant's first, second, third and n values and sets
	 * buttonName to an empty string; the constant itself is not stored in kontEnum. A null
	 * kontEnum throws NullPointerException before any field is written.
	 */
	public void put(String buttonTypeCode, String buttonCode, String mngNo, KontEnum.MainCategoryButtonClick kontEnum){
		MainCategoryButtonFromServer kontClass = new MainCategoryButtonFromServer(kontEnum.first, kontEnum.second, kontEnum.third, kontEnum.n);
		this.buttonTypeCode = buttonTypeCode;
		this.buttonCode = buttonCode;
		this.mngNo = mngNo;
		this.buttonName = "";
		this.kontClass = kontClass;
	}
}
