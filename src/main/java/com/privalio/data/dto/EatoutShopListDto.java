/*
 * Gson model of one page of eat-out shops; total_count is the size of the whole theme, so a pager
 * can compare it with the rows loaded so far to tell whether more pages remain.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.model.EatoutShop;

import java.util.List;

/** A page of one eat-out theme's shops and how many the theme has in all. */
public class EatoutShopListDto {

    @SerializedName("shops") private List<EatoutShop> shops;
    @SerializedName("total_count") private int totalCount;

    public List<EatoutShop> getShops() { return shops; }
    public int getTotalCount() { return totalCount; }
}
