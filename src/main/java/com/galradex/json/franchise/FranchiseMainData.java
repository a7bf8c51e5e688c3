/*
 * Gson target for the franchise list response: JsonTemplate's common fields plus the entries under
 * "fr_list".
 */
package com.galradex.json.franchise;

import com.google.gson.annotations.SerializedName;
import com.galradex.json.JsonTemplate;

import java.util.List;

public class FranchiseMainData extends JsonTemplate{
	@SerializedName("fr_list")
	public List<FranchiseMainDataItem> franchiseMainList;
}
