/*
 * One menu image given as host, path and file parts; unlike Menu_info's header images, no method
 * here joins the parts into one address.
 */
package com.galradex.json.menu;

public class Menu_img {
	private String Menu_Img_Host;
	private String Menu_Img_Path;
	private String Menu_Img_File;
	public String getMenu_Img_Host() {
		return Menu_Img_Host;
	}
	public String getMenu_Img_Path() {
		return Menu_Img_Path;
	}
	public String getMenu_Img_File() {
		return Menu_Img_File;
	}
	
	public void setMenu_Img_Host(String Menu_Img_Host) {
		this.Menu_Img_Host = Menu_Img_Host;
	}
	public void setMenu_Img_Path(String Menu_Img_Path) {
		this.Menu_Img_Path = Menu_Img_Path;
	}
	public void setMenu_Img_File(String Menu_Img_File) {
		this.Menu_Img_File = Menu_Img_File;
	}
	
	
}
