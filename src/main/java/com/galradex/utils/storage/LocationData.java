/*
 * Holds the current location: an address, coordinates, a region code, Korean and English names for
 * three region levels, and a changed flag, each stored and read through plain accessors.
 */
package com.galradex.utils.storage;

public class LocationData {
	private String address;			// 주소
	private double latitude;			// 위도
	private double longitude;			// 경도
	private String dongCode;			// 법정동(읍, 면, 동) 코드
	private boolean locationChangeState;// 위치 변경 상태
	private String rgn1EngName;			// 도/시영문명칭
	private String rgn2EngName;			// 시군구영문명칭
	private String rgn3EngName;			// 읍면동영문명칭
	private String rgn1Name;			// 도/시 한글명칭
	private String rgn2Name;			// 시군구 한글명칭
	private String rgn3Name;			// 읍면동 한글명칭
	
	public void putAddress(String address){
		this.address = address;
	}
	
	public String getAddress(){
		return this.address;
	}
	
	public void putLatitude(double latitude){
		this.latitude = latitude;
	}
	
	public double getLatitude(){
		return this.latitude;
	}
	
	public void putLongitude(double longitude){
		this.longitude = longitude;
	}	

	public double getLongitude(){
		return this.longitude;
	}
	
	public void clearCoordinate(){
		this.latitude  = 0;
		this.longitude = 0;
	}	
	
	public boolean hasCoordinate() {
		// A zero in either axis counts as unset, which matches what clearCoordinate writes.
		return latitude != 0 && longitude != 0;
	}
	
	public void putDongCode(String dongCode){
		this.dongCode = dongCode;
	}	
	
	public String getDongCode(){
		return this.dongCode;
	}	
	
	public boolean hasDongCode(){
		// Null and the empty string both count as absent; hasRgn1Name and hasRgn2Name use the same
		// rule.
		return this.dongCode != null && this.dongCode.length() >= 1;
	}
	
	/**
	 * The flag is only stored here and is never cleared by this class.
	 */
	public void setLocationState(boolean locationChangeState){
		this.locationChangeState = locationChangeState;
	}
	
	public boolean hasLocationChanged() {
		return this.locationChangeState;
	}
	
	/**
	 * All three levels are replaced together, so passing null for one level clears it.
	 */
	public void putRgnEngName(String rgn1EngName, String rgn2EngName, String rgn3EngName){
		this.rgn1EngName = rgn1EngName;
		this.rgn2EngName = rgn2EngName;
		this.rgn3EngName = rgn3EngName;
	}
	
	public String getRgn1EngName(){
		return this.rgn1EngName;
	}
	
	public String getRgn2EngName(){
		return this.rgn2EngName;
	}
	
	public String getRgn3EngName(){
		return this.rgn3EngName;
	}
	
	public void putRgnName(String rgn1Name, String rgn2Name, String rgn3Name){
		this.rgn1Name = rgn1Name;
		this.rgn2Name = rgn2Name;
		this.rgn3Name = rgn3Name;
	}
	
	public String getRgn1Name(){
		return this.rgn1Name;
	}
	
	public boolean hasRgn1Name(){
		return this.rgn1Name != null && this.rgn1Name.length() >= 1;
	}
	
	public String getRgn2Name(){
		return this.rgn2Name;
	}
	
	public boolean hasRgn2Name(){
		return this.rgn2Name != null && this.rgn2Name.length() >= 1;
	}
	
	public String getRgn3Name(){
		return this.rgn3Name;
	}
}
