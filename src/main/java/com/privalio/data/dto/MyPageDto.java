/*
 * Gson model of the my-page answer; two helpers turn the server's Y/N strings into booleans.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

/** What my page's rows show (mem/mypage): orders under way, the pay registration and its line, the rider-apply row. */
public class MyPageDto {

    @SerializedName("Rslt_Cd")
    public int resultCode;

    @SerializedName("Err_Msg")
    public String errorMessage;

    @SerializedName("Ord_Ing_Cnt")
    public int ordersInProgress;

    @SerializedName("Pay_Reg_Yn")
    public String payRegistered;

    @SerializedName("Pay_Desc")
    public String payDescription;

    @SerializedName("Connect_Apply_Yn")
    public String connectApply;

    /**
     * Only an exact "Y" counts as true; "y", "N", null or any other value gives false.
     */
    public boolean isPayRegistered() {
        return "Y".equals(payRegistered);
    }

    /**
     * Same rule as isPayRegistered: only an exact "Y" shows the row.
     */
    public boolean isConnectApplyShown() {
        return "Y".equals(connectApply);
    }
}
