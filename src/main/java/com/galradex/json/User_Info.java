/*
 * Serializable response holding a coupon count as a string; with no @SerializedName, Gson reads it
 * from the key Mem_Cpn_Cnt through the private field.
 */
package com.galradex.json;

import java.io.Serializable;

public class User_Info extends JsonTemplate implements Serializable
{
  private String Mem_Cpn_Cnt;
  public String getCouponCnt()
  {
    return Mem_Cpn_Cnt;
  }
  
  public void setCouponCnt(String Mem_Cpn_Cnt)
  {
    this.Mem_Cpn_Cnt = Mem_Cpn_Cnt;
  }
}
