/*
 * Gson response that splits event articles into a current list from evt_list_prog and an expired
 * list from evt_list_end, each with its own getter and setter.
 */
package com.galradex.json.bbs;

import com.google.gson.annotations.SerializedName;
import com.galradex.json.JsonTemplate;

import java.util.List;

public class EventAllInfoData extends JsonTemplate
{
  public static final String CURRENT_EVENTS = "current_events";
  public static final String EXPIRED_EVENTS = "expired_events";
  /**
   * Neither list has a default, so each stays null when its key is absent; callers must check for
   * null before iterating.
   */
  @SerializedName("evt_list_prog")
  private List<BbsItem> currentEventItems;
  @SerializedName("evt_list_end")
  private List<BbsItem> expiredEventItems;

  public List<BbsItem> getCurrentEventItems()
  {
    return currentEventItems;
  }
  public void setCurrentEventItems(List<BbsItem> currentEventItems)
  {
    this.currentEventItems = currentEventItems;
  }
  public List<BbsItem> getExpiredEventItems()
  {
    return expiredEventItems;
  }
  public void setExpiredEventItems(List<BbsItem> expiredEventItems)
  {
    this.expiredEventItems = expiredEventItems;
  }
}
