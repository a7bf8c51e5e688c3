/*
 * Gson response whose only own field is the integer i_result; Java serialization keeps result but
 * not the inherited error fields, because JsonTemplate is not Serializable.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultData extends JsonTemplate implements Serializable 
{
  @SerializedName("i_result")
  public int result;
}
