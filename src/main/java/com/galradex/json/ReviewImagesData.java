/*
 * Gson response holding review images under "reviewimg_list"; there is no constructor default, so
 * the list is null when that key is absent.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.ReviewImageItem;

import java.util.List;

public class ReviewImagesData extends JsonTemplate
{
  @SerializedName("reviewimg_list")
  public List<ReviewImageItem> imageList;
}
