/*
 * Holds a member's profile as Gson parses it. It stores the number, id, nickname and grade code,
 * and keeps the photo location as separate path, file and host strings.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;

public class UserInfoItem {
    @SerializedName("Mem_No")        public String no;
    @SerializedName("Mem_Id")        public String id;
    @SerializedName("Nick_Nm")       public String nickName;
    @SerializedName("Mem_Grade_Cd")  public String gradeCode;
    @SerializedName("Photo_Path")    public String photoPath;
    @SerializedName("Photo_File")    public String photoFile;
    @SerializedName("Photo_Host")    public String photoHost;
}
