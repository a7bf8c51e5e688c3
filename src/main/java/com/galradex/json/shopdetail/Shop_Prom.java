/*
 * Holds a promotion's code and text as two Strings with plain accessors; both stay null until set.
 */
package com.galradex.json.shopdetail;

import java.io.Serializable;

public class Shop_Prom implements Serializable {
	private String Shop_Prom_Cd;
	private String Shop_Prom_Cont;
	public String getShop_Prom_Cd() {
		return Shop_Prom_Cd;
	}

	public String getShop_Prom_Cont() {
		return Shop_Prom_Cont;
	}


	
	public void setShop_Prom_Cd(String shop_Prom_Cd) {
		Shop_Prom_Cd = shop_Prom_Cd;
	}


	
	public void setShop_Prom_Cont(String shop_Prom_Cont) {
		Shop_Prom_Cont = shop_Prom_Cont;
	}


}
