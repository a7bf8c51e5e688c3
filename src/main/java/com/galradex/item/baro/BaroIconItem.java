/*
 * Pairs an icon code with its display name, both stored as given.
 */
package com.galradex.item.baro;

public class BaroIconItem {
	public String Shop_Icon_Cd;
	public String Shop_Icon_Cd_Nm;
	
	public BaroIconItem(String _icon_cd,String _icon_cd_nm){
		Shop_Icon_Cd = _icon_cd;
		Shop_Icon_Cd_Nm = _icon_cd_nm;
	}
}
