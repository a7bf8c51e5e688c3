/*
 * Gson response combining member info, a review summary and a list of reviews, using the review
 * types from the shopdetail package; none of the three has a default, so a missing key leaves it
 * null.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.UserInfoItem;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.Review_info;

import java.util.List;

public class UserReviewData extends JsonTemplate
{
  @SerializedName("mem_info")
  public UserInfoItem userInfo;
  
  @SerializedName("review_info")
  public Review_info reviewInfo;
  
  @SerializedName("review_list")
  public List<Review_Item> reviewList;
}
