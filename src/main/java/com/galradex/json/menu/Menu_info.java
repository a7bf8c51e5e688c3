/*
 * Shop and franchise details for a menu screen, including order notices, minimum order price,
 * header images, icons and delivery notices, all filled by Gson under default naming. Header
 * images arrive as host, path and file parts. The two URL methods join those parts and return null
 * when any part is missing.
 */
package com.galradex.json.menu;

import java.util.List;

public class Menu_info {
	private String Shop_Ord_Att;
	private String Att_Cont;
	private String Shop_Header_Img_Host;
	private String Shop_Header_Img_Path;
	private String Shop_Header_Img_File;
	/**
	 * The minimum order price is held as text, so parse it before comparing it with an order
	 * total.
	 */
	private String Min_Ord_Price;
	private String Comp_Nm;
	private String Fr_Header_Img_Host;
	private String Fr_Header_Img_Path;
	private String Fr_Header_Img_File;
	private String Fr_Tel_No;
	private String Menu_Img_Url;
	/**
	 * 메뉴 아이콘 리스트
	 */
	private List<Menu_Icon> Menu_Icon;
	private String Bangga_Msg;
	
	public String getBangga_Msg() {
		return Bangga_Msg;
	}
	public void setBangga_Msg(String bangga_Msg) {
		Bangga_Msg = bangga_Msg;
	}
	public String getMenu_Img_Url() {
		return Menu_Img_Url;
	}
	public void setMenu_Img_Url(String menu_Img_Url) {
		Menu_Img_Url = menu_Img_Url;
	}
	public List<Menu_Icon> getMenu_Icon() {
		return Menu_Icon;
	}
	public void setMenu_Icon(List<Menu_Icon> Menu_Icon) {
		this.Menu_Icon = Menu_Icon;
	}
	public String getAtt_Cont() {
		return Att_Cont;
	}
	public String getMin_Ord_Price() {
		return Min_Ord_Price;
	}
	public String getShop_Header_Img_Host() {
		return Shop_Header_Img_Host;
	}
	public String getShop_Header_Img_Path() {
		return Shop_Header_Img_Path;
	}
	public String getShop_Header_Img_File() {
		return Shop_Header_Img_File;
	}
	/**
	 * A list of notice lines; it is null when the key is absent.
	 */
	private List<String> Baedal_Notice;
	
	
	public List<String> getBaedal_Notice() {
		return Baedal_Notice;
	}
	public void setAtt_Cont(String Att_Cont) {
		this.Att_Cont = Att_Cont;
	}
	public void setMin_Ord_Price(String Min_Ord_Price) {
		this.Min_Ord_Price = Min_Ord_Price;
	}
	public void setShop_Header_Img_Host(String Shop_Header_Img_Host) {
		this.Shop_Header_Img_Host = Shop_Header_Img_Host;
	}
	public void setShop_Header_Img_Path(String Shop_Header_Img_Path) {
		this.Shop_Header_Img_Path = Shop_Header_Img_Path;
	}
	public void setShop_Header_Img_File(String Shop_Header_Img_File) {
		this.Shop_Header_Img_File = Shop_Header_Img_File;
	}
	public String getShop_Ord_Att() {
		return Shop_Ord_Att;
	}
	public void setShop_Ord_Att(String shop_Ord_Att) {
		Shop_Ord_Att = shop_Ord_Att;
	}
	public void setBaedal_Notice(List<String> Baedal_Notice) {
		this.Baedal_Notice = Baedal_Notice;
	}
	
	/**
	 * 매장 대표 이미지 url 반환
	 */
	public String getShopHeaderImgUrl() {
		// Returning null for any missing part avoids the literal "null" that plain string
		// concatenation would put in the address.
		if(Shop_Header_Img_Host == null || Shop_Header_Img_Path == null || Shop_Header_Img_File == null) return null;
		// Joins the parts with single slashes and checks nothing else: host "h", path "p" and file
		// "a.jpg" give "h/p/a.jpg", while an empty path gives "h//a.jpg".
		return Shop_Header_Img_Host+"/"+Shop_Header_Img_Path+"/"+Shop_Header_Img_File;
	}
	
	/**
	 * 프렌차이즈 대표 이미지 url 반환
	 */
	public String getFranchiseHeaderImgUrl() {
		// The franchise header follows the same rule: any null part returns null.
		if(Fr_Header_Img_Host == null || Fr_Header_Img_Path == null || Fr_Header_Img_File == null) return null;
		return Fr_Header_Img_Host+"/"+Fr_Header_Img_Path+"/"+Fr_Header_Img_File;
	}
}
