/*
 * One menu icon: a code and a description, both strings that Gson fills from keys named like the
 * fields.
 */
package com.galradex.json.menu;

public class Menu_Icon {
	private String Icon_Desc;
	private String Icon_Cd;

	public String getIcon_Cd() {
		return Icon_Cd;
	}

	public void setIcon_Cd(String icon_Cd) {
		Icon_Cd = icon_Cd;
	}

	public String getIcon_Desc() {
		return Icon_Desc;
	}

	public void setIcon_Desc(String icon_Desc) {
		Icon_Desc = icon_Desc;
	}
	
	
}
