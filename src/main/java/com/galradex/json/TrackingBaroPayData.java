/*
 * Flat record of order and payment values, all held as strings; with no @SerializedName, Gson
 * matches each JSON key to the exact field name, case included.
 */
package com.galradex.json;

public class TrackingBaroPayData extends JsonTemplate 
{
  public String BaroPay_Excel;
  public String Fr_No;
  public String Svc_No;
  public String ordprice;
  public String ptamt;
  public String ocbamt;
  public String Culture_Amt;
  public String disamt;
  public String firstyn;
  public String revyn;
  public String cpnnm;
  public String cpnno;
  public String evtnm;
  public String Ct_Nm;
  public String Ct_Cd;
  public String l;
  public String n;
  public String v;
  
  public String Dlvry_Tm_B;
  public String Dlvry_Tm_E;
  /**
   * Only these two fields default to an empty string; every other field stays null until it is
   * set.
   */
  public String Dlvry_Mi_B = "";
  public String Dlvry_Mi_E = "";
  
  public String st1;
  public String st2;
  public String st3;
}
