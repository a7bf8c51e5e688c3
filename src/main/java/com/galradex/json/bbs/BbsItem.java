/*
 * Board article record that Gson fills through private fields keyed by the @SerializedName values,
 * with a getter and setter for each field. EventAllInfoData, EventResultInfoData and
 * NoticeInfoData hold lists of these items. Every field is a string, including the dates and the
 * Yn flag, so callers parse or compare the values themselves. Extending JsonTemplate gives each
 * item its own error code and message fields as well.
 */
package com.galradex.json.bbs;

import com.google.gson.annotations.SerializedName;
import com.galradex.json.JsonTemplate;

public class BbsItem extends JsonTemplate 
{
  @SerializedName("Bbs_Cd")
  private String bbsCode;
  @SerializedName("Article_Seq")
  private String articleSeq;
  @SerializedName("Title")
  private String title;
  @SerializedName("Writer")
  private String writer;
  @SerializedName("Email")
  private String email;
  /**
   * Att_Host, Att_Path and Att_File are kept as three separate strings; this class does not join
   * them into one location.
   */
  @SerializedName("Att_Host")
  private String attributeHost;
  @SerializedName("Att_Path")
  private String attributePath;
  @SerializedName("Att_File")
  private String attributeFile;
  /**
   * The JSON key is Ref_Url, but the value is exposed as detailUrl through getDetailUrl and
   * setDetailUrl.
   */
  @SerializedName("Ref_Url")
  private String detailUrl;
  @SerializedName("Scrt_Yn")
  private String screteYn;
  @SerializedName("Reg_Dt")
  private String regDate;
  @SerializedName("Reg_Id")
  private String regId;
  @SerializedName("computed")
  private String computed;
  @SerializedName("Mod_Id")
  private String ModifyId;
  /**
   * The event start and end dates stay as raw strings; no format or ordering between them is
   * checked here.
   */
  @SerializedName("Evt_Dt_B")
  private String eventDateStart; 
  @SerializedName("Evt_Dt_E")
  private String eventDateEnd; 
  
  /**
   * The accessors neither validate nor convert values; each setter replaces the stored value, null
   * included.
   */
  public String getBbsCode()
  {
    return bbsCode;
  }
  public void setBbsCode(String bbsCode)
  {
    this.bbsCode = bbsCode;
  }
  public String getArticleSeq()
  {
    return articleSeq;
  }
  public void setArticleSeq(String articleSeq)
  {
    this.articleSeq = articleSeq;
  }
  public String getTitle()
  {
    return title;
  }
  public void setTitle(String title)
  {
    this.title = title;
  }
  public String getWriter()
  {
    return writer;
  }
  public void setWriter(String writer)
  {
    this.writer = writer;
  }
  public String getEmail()
  {
    return email;
  }
  public void setEmail(String email)
  {
    this.email = email;
  }
  public String getAttributeHost()
  {
    return attributeHost;
  }
  public void setAttributeHost(String attributeHost)
  {
    this.attributeHost = attributeHost;
  }
  public String getAttributePath()
  {
    return attributePath;
  }
  public void setAttributePath(String attributePath)
  {
    this.attributePath = attributePath;
  }
  public String getAttributeFile()
  {
    return attributeFile;
  }
  public void setAttributeFile(String attributeFile)
  {
    this.attributeFile = attributeFile;
  }
  public String getDetailUrl()
  {
    return detailUrl;
  }
  public void setDetailUrl(String detailUrl)
  {
    this.detailUrl = detailUrl;
  }
  public String getScreteYn()
  {
    return screteYn;
  }
  public void setScreteYn(String screteYn)
  {
    this.screteYn = screteYn;
  }
  public String getRegDate()
  {
    return regDate;
  }
  public void setRegDate(String regDate)
  {
    this.regDate = regDate;
  }
  public String getRegId()
  {
    return regId;
  }
  public void setRegId(String regId)
  {
    this.regId = regId;
  }
  public String getComputed()
  {
    return computed;
  }
  public void setComputed(String computed)
  {
    this.computed = computed;
  }
  public String getModifyId()
  {
    return ModifyId;
  }
  /**
   * The assignment needs no this. prefix because the parameter modifyId differs in case from the
   * field ModifyId.
   */
  public void setModifyId(String modifyId)
  {
    ModifyId = modifyId;
  }
  public String getEventDateStart()
  {
    return eventDateStart;
  }
  public void setEventDateStart(String eventDateStart)
  {
    this.eventDateStart = eventDateStart;
  }
  public String getEventDateEnd()
  {
    return eventDateEnd;
  }
  public void setEventDateEnd(String eventDateEnd)
  {
    this.eventDateEnd = eventDateEnd;
  }
}
