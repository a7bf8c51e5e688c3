package com.galradex.item;

import com.google.gson.annotations.SerializedName;

/**
 * 테마 정보 저장을 위한 자료구조
 */
public class ThemeItem {

    @SerializedName("Theme_Seq") public String	themeCode;		// 완성형 테마 코드
    /**
     * The JSON key here is the single letter "n", unlike the other keys.
     */
    @SerializedName("n") 		 public String	kontName;		// 콘트로롤 이름
    @SerializedName("Theme_Nm")  public String	themeName;		// 테마 텍스트 명

    public ThemeItem() {
    }

    /**
     * The argument order (code, name, kont) differs from the field declaration order.
     */
    public ThemeItem(String themeCode, String themeName, String kontName) {
        this.themeCode = themeCode;
        this.themeName = themeName;
        this.kontName = kontName;
    }
}
