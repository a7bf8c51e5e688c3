/*
 * Holds one selectable price choice: a long sequence id, a name and the price kept as a string. It
 * is Serializable so it can go inside BaroPriceGroupItem's serialized form.
 */
package com.galradex.item.baro;

import java.io.Serializable;

public class BaroPriceItem implements Serializable {
	public long Shop_Food_Price_Seq;
	public String Food_Price_Nm;
	public String Food_Price;
	
	public BaroPriceItem(long _Shop_Food_Price_Seq,String _Food_Price_Nm,String _Food_Price){
		Shop_Food_Price_Seq = _Shop_Food_Price_Seq;
		Food_Price_Nm = _Food_Price_Nm;
		Food_Price = _Food_Price;
	}
}
