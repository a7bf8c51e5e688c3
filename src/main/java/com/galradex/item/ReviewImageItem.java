/*
 * Holds one review image record that Gson fills from the keys named in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. writeToParcel writes all
 * twelve fields in one fixed order. readFromParcel, reached through the Parcel constructor and
 * CREATOR, reads them back in exactly that order.
 */
package com.galradex.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReviewImageItem implements Parcelable{
    @SerializedName("Shop_Review_Seq")
    public int reviewSeq;
    @SerializedName("Review_Img_Seq")
    public String imageSeq;
    @SerializedName("Nick_Nm")
    public String nickName;
    @SerializedName("Like_Cnt")
    public int likeCount;
    @SerializedName("Like_Yn")
    public String likeYn;
    @SerializedName("Reg_Dt")
    public String regDate;
    @SerializedName("Review_Cont")
    public String reviewCont;
    @SerializedName("Review_Img_Host")
    public String imageUrlHost;
    @SerializedName("Review_Img_Path")
    public String imageUrlPath;
    @SerializedName("Review_Img_File")
    public String imageUrlFile;
    @SerializedName("Img_Width")
    public int imageWidth;
    @SerializedName("Img_Height")
    public int imageHeight;

    /**
     * Empty constructor. Gson uses it when present, so the fields start at Java defaults (0 or
     * null) for any key missing from the JSON.
     */
    public ReviewImageItem()
    {

    }

    /**
     * Rebuilds an item from a Parcel, which must be positioned at data written by writeToParcel.
     */
    public ReviewImageItem(Parcel in){
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the field declaration order, and readFromParcel must match it
        // type for type. For example, after reviewSeq's int come five strings (imageSeq, nickName,
        // host, path, file) and then likeCount's int. Inserting or moving one write without the
        // matching read shifts every later value.
        dest.writeInt(this.reviewSeq);
        dest.writeString(this.imageSeq);
        dest.writeString(this.nickName);
        dest.writeString(this.imageUrlHost);
        dest.writeString(this.imageUrlPath);
        dest.writeString(this.imageUrlFile);
        dest.writeInt(this.likeCount);
        dest.writeString(this.likeYn);
        dest.writeString(this.regDate);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
        dest.writeString(this.reviewCont);
    }

    /**
     * Public, so it can also refill an existing instance; it overwrites every field from the
     * Parcel's current read position.
     */
    public void readFromParcel(Parcel in){
        this.reviewSeq = in.readInt();
        this.imageSeq = in.readString();
        this.nickName = in.readString();
        this.imageUrlHost = in.readString();
        this.imageUrlPath = in.readString();
        this.imageUrlFile = in.readString();
        this.likeCount = in.readInt();
        this.likeYn = in.readString();
        this.regDate = in.readString();
        this.imageWidth = in.readInt();
        this.imageHeight = in.readInt();
        this.reviewCont = in.readString();
    }

    /**
     * Lookup point the platform uses to unparcel. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator CREATOR = new Creator() {
        @Override
        public ReviewImageItem createFromParcel(Parcel source) {
            return new ReviewImageItem(source);
        }

        @Override
        public ReviewImageItem[] newArray(int size) {
            return new ReviewImageItem[size];
        }
    };
}
