/*
 * Top-level shop detail object: on top of what JsonTemplate supplies, it holds shop info, the
 * review section and a Menu, each simply stored and returned.
 */
package com.galradex.json.shopdetail;

import com.galradex.json.JsonTemplate;
import com.galradex.json.menu.Menu;

import java.io.Serializable;

public class ShopDetail extends JsonTemplate implements Serializable {
	private Shop_info      shop_info;
	private Shop_review    shop_review;
	/**
	 * Field names here are lower-case, unlike the capitalised fields elsewhere in this package.
	 */
	private Menu        shop_menu;

	public Shop_info getShop_info() {
		return shop_info;
	}

	public Shop_review getShop_review() {
		return shop_review;
	}

	public Menu getShop_menu() {
		return shop_menu;
	}


	public void setShop_info(Shop_info shop_info) {
		this.shop_info = shop_info;
	}

	public void setShop_review(Shop_review shop_review) {
		this.shop_review = shop_review;
	}

	public void setShop_menu(Menu shop_menu) {
		this.shop_menu = shop_menu;
	}

}
