/*
 * Holds one option price group of a food and its selection state, and is Serializable so it can
 * travel inside BaroFoodItem's Parcel. It stores selection limits, a default-price flag, the
 * BaroPriceItem choices and radio or required flags. It also carries a per-choice check array and
 * a selected value.
 */
package com.galradex.item.baro;

import java.io.Serializable;
import java.util.List;

public class BaroPriceGroupItem implements Serializable {
	public int shop_Food_Price_Grp_Seq;
	public String shop_Food_Price_Grp_Nm;
	public int Min_Sel;
	public int Max_Sel;
	public boolean Def_Price_Yn;
	public List<BaroPriceItem> price;
	/**
	 * Per-choice check flags, taken as passed from the constructor; no length match with price is
	 * enforced.
	 */
	public boolean SelectCheckPrice[];
	public int SelectPrice;
	public boolean isRadio;
	public boolean isSelBt;
	public boolean isMustOpt;
	
	/**
	 * _Def_Price_Yn becomes true only for "Y" in either case; "N", "" or any other text gives
	 * false, and null throws a NullPointerException.
	 */
	public BaroPriceGroupItem(int _shop_Food_Price_Grp_Seq,String _shop_Food_Price_Grp_Nm,
			int _Min_Sel,int _Max_Sel,String _Def_Price_Yn,List<BaroPriceItem> _price,
			boolean _is_rdo,boolean _isMustOpt,boolean[] _SelectCheckPrice)
	{
		// Selection starts empty: SelectPrice at 0 and isSelBt false.
		SelectPrice = 0;
		isSelBt = false;
		SelectCheckPrice = null;
		shop_Food_Price_Grp_Seq = _shop_Food_Price_Grp_Seq;
		shop_Food_Price_Grp_Nm = _shop_Food_Price_Grp_Nm;
		Min_Sel = _Min_Sel;
		Max_Sel = _Max_Sel;
		if(_Def_Price_Yn.equalsIgnoreCase("Y")) Def_Price_Yn = true;
		else Def_Price_Yn = false;
		price = _price;
		isRadio = _is_rdo;
		isMustOpt = _isMustOpt;
		SelectCheckPrice = _SelectCheckPrice;
	}
}
