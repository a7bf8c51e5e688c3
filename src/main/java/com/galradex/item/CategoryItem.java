/*
 * Maps a category record from JSON via Gson: Ct_Cd fills the code, Ct_Cd_Nm fills the name and the
 * "n" key fills kontName. The constructor sets the same three fields directly.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {

    @SerializedName("Ct_Cd")
    public String categoryCode;     //카테고리 코드
    @SerializedName("Ct_Cd_Nm")
    public String categoryCodeName;
    @SerializedName("n")
    public String kontName;     // 이름

    public CategoryItem(String categoryCode, String categoryCodeName, String kontName) {
        this.categoryCode = categoryCode;
        this.categoryCodeName = categoryCodeName;
        this.kontName = kontName;
    }
}
