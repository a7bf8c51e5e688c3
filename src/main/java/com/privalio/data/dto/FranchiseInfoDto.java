/*
 * Gson model of the fr/info answer: the franchise's name, category code, company name and phone,
 * with its shops as FranchiseShopItem rows in the order the server sends them.
 */
package com.privalio.data.dto;

import com.galradex.item.FranchiseShopItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A franchise from "fr/info": its name, category, company and phone, and its shops nearest first. */
public class FranchiseInfoDto {

    @SerializedName("Fr_Nm")
    public String name;

    @SerializedName("Ct_Cd")
    public String category;

    @SerializedName("Comp_Nm")
    public String company;

    @SerializedName("Fr_Tel_No")
    public String telNo;

    @SerializedName("shop_list")
    public List<FranchiseShopItem> shops;
}
