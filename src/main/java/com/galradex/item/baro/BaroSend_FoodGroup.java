/*
 * Describes one chosen option group for an order: group sequence and name, a default-price flag,
 * and arrays of chosen price ids, amounts and names.
 */
package com.galradex.item.baro;

public class BaroSend_FoodGroup {
	public boolean Def_Price_Yn;
	public int Grp_Seq;
	public String Grp_nm;
	/**
	 * The constructor stores the three arrays as passed, without checking that their lengths
	 * agree.
	 */
	public long Price_Seq[];
	public int Price_won[];
	public String Price_nm[];

	public BaroSend_FoodGroup(
			int _Group_Seq
			,String _Grp_nm
			,boolean _Def_Price_Yn
			,long _price_seq[]
			,int _price_won[]
			,String _price_nm[]
			){
		Def_Price_Yn = _Def_Price_Yn;
		Grp_Seq = _Group_Seq;
		Grp_nm = _Grp_nm;
		Price_Seq = _price_seq;
		Price_won = _price_won;
		Price_nm = _price_nm;
	}
}
