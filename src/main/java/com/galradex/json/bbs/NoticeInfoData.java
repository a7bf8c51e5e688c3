/*
 * Gson response holding notice articles from notice_list, using the same BbsItem type and accessor
 * shape as EventResultInfoData.
 */
package com.galradex.json.bbs;

import com.google.gson.annotations.SerializedName;
import com.galradex.json.JsonTemplate;

import java.util.List;

public class NoticeInfoData extends JsonTemplate
{
  @SerializedName("notice_list")
  private List<BbsItem> bbsItems;

  public List<BbsItem> getBbsItems()
  {
    return bbsItems;
  }

  public void setBbsItems(List<BbsItem> bbsItems)
  {
    this.bbsItems = bbsItems;
  }
}
