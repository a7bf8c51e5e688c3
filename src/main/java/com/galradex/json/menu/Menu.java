/*
 * Top level of a shop's menu data: an image list, menu info and ordering data. Each is set and
 * read through accessors, and Gson fills them under default naming from the keys menu_img,
 * menu_info and menu_ord.
 */
package com.galradex.json.menu;

import java.io.Serializable;
import java.util.List;

public class Menu implements Serializable{
	private List<Menu_img> menu_img;
	private Menu_info menu_info;
	private Menu_ord menu_ord;
	
	public void setMenu_img(List<Menu_img> menu_img) {
		this.menu_img = menu_img;
	}
	public List<Menu_img> getMenu_img() {
		return menu_img;
	}
	public Menu_info getMenu_info() {
		return menu_info;
	}
	public Menu_ord getMenu_ord() {
		return menu_ord;
	}
	
	public void setMenu_info(Menu_info menu_info) {
		this.menu_info = menu_info;
	}
	public void setMenu_ord(Menu_ord menu_ord) {
		this.menu_ord = menu_ord;
	}
	
	
}
