/*
 * Holds one menu food with its option price groups, and passes it between components as a
 * Parcelable. The five scalar fields travel as plain values. price_group is written with writeList
 * and rebuilt into a fresh ArrayList by CREATOR, in the same order.
 */
package com.galradex.item.baro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BaroFoodItem implements Parcelable{
	//음식 아이템
	public int Shop_Food_Seq;
	public String Food_Nm;
	public String Img_Url;
	public String Remark;
	public String Food_Cont;
	public List<BaroPriceGroupItem> price_group;
	
	public BaroFoodItem(int _shop_Food_Seq,String _Food_Nm,String _Img_Url,String _Remark
			,String _Food_Cont,List<BaroPriceGroupItem> _price){
		Shop_Food_Seq = _shop_Food_Seq;
		Food_Nm = _Food_Nm;
		Img_Url = _Img_Url;
		Remark = _Remark;
		Food_Cont = _Food_Cont;
		price_group = _price;
	}
	
	/**
	 * Used by CREATOR to build an empty item before reading the Parcel.
	 */
	public BaroFoodItem(){}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Shop_Food_Seq);
		dest.writeString(Food_Nm);
		dest.writeString(Img_Url);
		dest.writeString(Remark);
		dest.writeString(Food_Cont);
		// writeList sends each element through writeValue. For BaroPriceGroupItem this means Java
		// serialization, so its nested price list and BaroPriceItem objects must be serializable
		// as well.
		dest.writeList(price_group);
		
	}
	/**
	 * CREATOR is a static field, as the platform requires.
	 */
	public static final Parcelable.Creator<BaroFoodItem>CREATOR = 
			new Parcelable.Creator<BaroFoodItem>() {
		
		// Reads the fields in the same order writeToParcel wrote them; any change to one side must
		// be mirrored on the other.
		@Override
		public BaroFoodItem createFromParcel(Parcel source) {
			BaroFoodItem items = new BaroFoodItem();
			items.Shop_Food_Seq = source.readInt();
			items.Food_Nm = source.readString();
			items.Img_Url = source.readString();
			items.Remark = source.readString();
			items.Food_Cont = source.readString();
			// This reads into the new item's price_group.
			items.price_group = new ArrayList<BaroPriceGroupItem>();
			// The class loader lets the serialized price groups be resolved to their app class.
			source.readList(items.price_group, BaroPriceGroupItem.class.getClassLoader());

			return items;
		}
		@Override
		public BaroFoodItem[] newArray(int size) {
			return new BaroFoodItem[size];
		}
	};

	
}
