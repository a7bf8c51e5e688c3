/*
 * Groups an int total, a Star_Pnt object and a String review count.
 */
package com.galradex.json.shopdetail;

public class Review_info {
	private int          Total_Cnt;
	private Star_Pnt     Star_Pnt;
	private String       Shop_Review_Cnt;
	
	public int getTotal_Cnt() {
		return Total_Cnt;
	}


	public void setTotal_Cnt(int total_Cnt) {
		Total_Cnt = total_Cnt;
	}


	public Star_Pnt getStar_Pnt() {
		return Star_Pnt;
	}
	
	public String getShop_Review_Cnt() {
		return Shop_Review_Cnt;
	}
	
	/**
	 * The bare name Star_Pnt in the body means the field, since Java prefers a variable over a
	 * type of the same name.
	 */
	public void setStar_Pnt(Star_Pnt star_Pnt) {
		Star_Pnt = star_Pnt;
	}
	
	public void setShop_Review_Cnt(String shop_Review_Cnt) {
		Shop_Review_Cnt = shop_Review_Cnt;
	}
	
}
