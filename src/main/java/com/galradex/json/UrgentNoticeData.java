/*
 * Gson response for a notice with a title, content, a list of buttons, and start and end times
 * read from the Unix_Tm_S and Unix_Tm_E keys.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.UrgentNoticeButtonItem;

import java.util.List;

public class UrgentNoticeData extends JsonTemplate
{
  @SerializedName("Title")
  public String title;
  
  @SerializedName("Content")
  public String content;
  
  @SerializedName("Btn_List")
  public List<UrgentNoticeButtonItem> buttonList;
  
  @SerializedName("Unix_Tm_S")
  public String startTime;

  @SerializedName("Unix_Tm_E")
  public String endTime;
  
  public UrgentNoticeData()
  {
    this.title = "";
    this.content = "";
    // The times are strings that default to "0" when absent; buttonList has no default and stays
    // null.
    this.startTime = "0";
    this.endTime = "0";
  }
}
