/*
 * Gson response carrying a list of category items, with one helper that builds a standalone item
 * and another that appends a new item to the list.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryInfoData extends JsonTemplate 
{
  @SerializedName("ct_cd_list")
  public List<CategoryItem> categoryList;

  public CategoryInfoData()
  {
    // Starting with an empty list lets addCategoryItem append before any parsing; when the JSON
    // has no "ct_cd_list" key, this empty list stays in place.
    this.categoryList = new ArrayList<CategoryItem>();
  }

  /**
   * Only builds the item; it is not added to categoryList, so the caller decides where it goes.
   */
  public CategoryItem newCategoryItem(String category_cd, 
                                      String category_nm, 
                                      String kont_nm)
  {
    CategoryItem item = new CategoryItem(category_cd,
                                         category_nm,
                                         kont_nm);
    return item;
  }
  
  /**
   * Appends to whatever list categoryList currently points to, so that list must not be null when
   * this is called.
   */
  public void addCategoryItem(String category_cd, 
                              String category_nm, 
                              String kont_nm)
  {
    this.categoryList.add(new CategoryItem(category_cd,
                                           category_nm,
                                           kont_nm));
  }
}
