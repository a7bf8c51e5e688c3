/*
 * Holds one shop's detail record as plain fields, each with a getter and a setter that read or
 * assign it with no checks, conversion or copying. Most values are kept as text, including counts,
 * averages and flag fields, while the two coordinates are boxed Doubles and two fields hold nested
 * Shop_Prom and Ceo_Notice objects. The only derived value is getDhImgUrl, which joins the three
 * Dh_Img parts into one slash-separated string. Fields can be filled in any order, since no other
 * getter depends on another field.
 */
package com.galradex.json.shopdetail;

import com.galradex.analytics.EventProperties;
import com.galradex.json.JsonTemplate;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the nested Shop_Prom and Ceo_Notice
 * objects and whatever List instances are set must themselves be serializable when an instance is
 * written.
 */
public class Shop_info extends JsonTemplate implements Serializable, EventProperties.ShopInfoInterface {

    private String Shop_No;
    private String Shop_Nm;
    private String Tel_No;
    private String Vel_No;
    private String Fr_No;
    private String Fr_Tel_No;
    private String Addr;
    /**
     * Boxed so a missing coordinate stays null; unboxing either getter's result into a primitive
     * double throws NullPointerException when it is null.
     */
    private Double Loc_Pnt_Lng;
    private Double Loc_Pnt_Lat;
    /**
     * Counts and the star average are stored as text exactly as assigned, so any arithmetic needs
     * parsing by the caller, which must cope with null or non-numeric content.
     */
    private String Review_Cnt;
    private String Star_Pnt_Avg;
    private String Dlvry_Tm_B;
    private String Dlvry_Mi_B;
    private String Dlvry_Tm_E;
    private String Dlvry_Mi_E;
    private String Dlvry_Tm;
    private String Logo_Host;
    private String Logo_Path;
    private String Logo_File;
    private String Dlvry_Info;
    private String Close_Day;
    private String Shop_Intro;
    private String Favorite_Cnt;
    private String View_Cnt;
    private String Call_Cnt;
    private String Ord_Cnt;
    private String Ct_Cd;
    private String Ct_Ty_Cd;
    /**
     * The Yn fields are plain strings rather than booleans; nothing here maps them to true or
     * false, so callers compare the text themselves.
     */
    private String Use_Yn_Ord;
    private String Use_Yn_Ord_Menu;
    /**
     * Holds plain strings, not instances of the Svc_Shop_Ad_List class in this package, despite
     * the shared name.
     */
    private List<String> Svc_Shop_Ad_List;
    private List<String> Shop_Icon_Cd;
    private String Evt_Land_Ty_Val;
    private String Dh_Img_Host;
    private String Dh_Img_Path;
    private String Dh_Img_File;
    private String Live_Yn_Ord;
    private String Live_Yn_Shop;
    /**
     * Both fields share their type's simple name; inside this class an expression using that name
     * resolves to the field, since Java lets a variable obscure a type, so static members of these
     * types must be reached by qualified name here.
     */
    private Shop_Prom Shop_Prom;
    private Ceo_Notice Ceo_Notice;
    private String Favorite_Yn;

    public String getShop_No() {
        return Shop_No;
    }

    public String getShop_Nm() {
        return Shop_Nm;
    }

    public String getTel_No() {
        return Tel_No;
    }

    public String getVel_No() {
        return Vel_No;
    }

    public String getFr_No() {
        return Fr_No;
    }

    public String getFr_Tel_No() {
        return Fr_Tel_No;
    }

    public String getAddr() {
        return Addr;
    }

    public Double getLoc_Pnt_Lng() {
        return Loc_Pnt_Lng;
    }

    public Double getLoc_Pnt_Lat() {
        return Loc_Pnt_Lat;
    }

    public String getReview_Cnt() {
        return Review_Cnt;
    }

    public String getStar_Pnt_Avg() {
        return Star_Pnt_Avg;
    }

    public String getDlvry_Tm_B() {
        return Dlvry_Tm_B;
    }

    public String getDlvry_Mi_B() {
        return Dlvry_Mi_B;
    }

    public String getDlvry_Tm_E() {
        return Dlvry_Tm_E;
    }

    public String getDlvry_Mi_E() {
        return Dlvry_Mi_E;
    }

    public String getDlvry_Tm() {
        return Dlvry_Tm;
    }

    public String getLogo_Host() {
        return Logo_Host;
    }

    public String getLogo_Path() {
        return Logo_Path;
    }

    public String getLogo_File() {
        return Logo_File;
    }

    public String getDlvry_Info() {
        return Dlvry_Info;
    }

    public String getClose_Day() {
        return Close_Day;
    }

    public String getShop_Intro() {
        return Shop_Intro;
    }

    public String getFavorite_Cnt() {
        return Favorite_Cnt;
    }

    public String getView_Cnt() {
        return View_Cnt;
    }

    public String getCall_Cnt() {
        return Call_Cnt;
    }

    public String getOrd_Cnt() {
        return Ord_Cnt;
    }

    public String getCt_Cd() {
        return Ct_Cd;
    }

    public String getCt_Ty_Cd() {
        return Ct_Ty_Cd;
    }

    public String getUse_Yn_Ord() {
        return Use_Yn_Ord;
    }

    public String getUse_Yn_Ord_Menu() {
        return Use_Yn_Ord_Menu;
    }

    public List<String> getSvc_Shop_Ad_List() {
        return Svc_Shop_Ad_List;
    }

    public List<String> getShop_Icon_Cd() {
        return Shop_Icon_Cd;
    }

    public String getEvt_Land_Ty_Val() {
        return Evt_Land_Ty_Val;
    }

    public String getDh_Img_Host() {
        return Dh_Img_Host;
    }

    public String getDh_Img_Path() {
        return Dh_Img_Path;
    }

    public String getDh_Img_File() {
        return Dh_Img_File;
    }

    public String getLive_Yn_Ord() {
        return Live_Yn_Ord;
    }

    public String getLive_Yn_Shop() {
        return Live_Yn_Shop;
    }

    public Shop_Prom getShop_Prom() {
        return Shop_Prom;
    }

    public Ceo_Notice getCeo_Notice() {
        return Ceo_Notice;
    }

    public String getFavorite_Yn() {
        return Favorite_Yn;
    }

    /**
     * Builds host/path/file by plain concatenation with a slash between each part, for example
     * host h, path p and file f.png give h/p/f.png.
     */
    public String getDhImgUrl() {
        // Returns null only when all three parts are null; a single set part is enough to take the
        // concatenation branch.
        if (Dh_Img_Host == null && Dh_Img_Path == null
                && Dh_Img_File == null) {
            return null;
        } else {
            // String concatenation writes a null part as the text null, so host h with path and
            // file unset yields h/null/null rather than null.
            return Dh_Img_Host + "/"
                    + Dh_Img_Path + "/"
                    + Dh_Img_File;
        }
    }


    public void setShop_No(String shop_No) {
        Shop_No = shop_No;
    }

    public void setShop_Nm(String shop_Nm) {
        Shop_Nm = shop_Nm;
    }

    public void setTel_No(String tel_No) {
        Tel_No = tel_No;
    }

    public void setVel_No(String vel_No) {
        Vel_No = vel_No;
    }

    public void setFr_No(String fr_No) {
        Fr_No = fr_No;
    }

    public void setFr_Tel_No(String fr_Tel_No) {
        Fr_Tel_No = fr_Tel_No;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public void setLoc_Pnt_Lng(Double loc_Pnt_Lng) {
        Loc_Pnt_Lng = loc_Pnt_Lng;
    }

    public void setLoc_Pnt_Lat(Double loc_Pnt_Lat) {
        Loc_Pnt_Lat = loc_Pnt_Lat;
    }

    public void setReview_Cnt(String review_Cnt) {
        Review_Cnt = review_Cnt;
    }

    public void setStar_Pnt_Avg(String star_Pnt_Avg) {
        Star_Pnt_Avg = star_Pnt_Avg;
    }

    public void setDlvry_Tm_B(String dlvry_Tm_B) {
        Dlvry_Tm_B = dlvry_Tm_B;
    }

    public void setDlvry_Mi_B(String dlvry_Mi_B) {
        Dlvry_Mi_B = dlvry_Mi_B;
    }

    public void setDlvry_Tm_E(String dlvry_Tm_E) {
        Dlvry_Tm_E = dlvry_Tm_E;
    }

    public void setDlvry_Mi_E(String dlvry_Mi_E) {
        Dlvry_Mi_E = dlvry_Mi_E;
    }

    public void setDlvry_Tm(String dlvry_Tm) {
        Dlvry_Tm = dlvry_Tm;
    }

    public void setLogo_Host(String logo_Host) {
        Logo_Host = logo_Host;
    }

    public void setLogo_Path(String logo_Path) {
        Logo_Path = logo_Path;
    }

    public void setLogo_File(String logo_File) {
        Logo_File = logo_File;
    }

    public void setDlvry_Info(String dlvry_Info) {
        Dlvry_Info = dlvry_Info;
    }

    public void setClose_Day(String close_Day) {
        Close_Day = close_Day;
    }

    public void setShop_Intro(String shop_Intro) {
        Shop_Intro = shop_Intro;
    }

    public void setFavorite_Cnt(String favoriteCnt) {
        Favorite_Cnt = favoriteCnt;
    }

    public void setView_Cnt(String viewCnt) {
        View_Cnt = viewCnt;
    }

    public void setCall_Cnt(String callCnt) {
        Call_Cnt = callCnt;
    }

    public void setOrd_Cnt(String ord_Cnt) {
        Ord_Cnt = ord_Cnt;
    }

    public void setCt_Cd(String ctCd) {
        Ct_Cd = ctCd;
    }

    public void setCt_Ty_Cd(String ctTyCd) {
        Ct_Ty_Cd = ctTyCd;
    }

    public void setUse_Yn_Ord(String useYnOrd) {
        Use_Yn_Ord = useYnOrd;
    }

    public void setUse_Yn_Ord_Menu(String useYnOrdMenu) {
        Use_Yn_Ord_Menu = useYnOrdMenu;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * the getter, and the getter hands out the same list.
     */
    public void setSvc_Shop_Ad_List(List<String> svc_Shop_Ad_List) {
        Svc_Shop_Ad_List = svc_Shop_Ad_List;
    }

    public void setShop_Icon_Cd(List<String> shop_Icon_Cd) {
        Shop_Icon_Cd = shop_Icon_Cd;
    }

    public void setEvt_Land_Ty_Val(String evt_Land_Ty_Val) {
        Evt_Land_Ty_Val = evt_Land_Ty_Val;
    }

    /**
     * The parameter name differs from the field, so the assignment targets the field Dh_Img_Host;
     * the value feeds getDhImgUrl along with the path and file setters below.
     */
    public void setDh_Img_Host(String Dh_Img_Img_Host) {
        this.Dh_Img_Host = Dh_Img_Img_Host;
    }

    public void setDh_Img_Path(String Dh_Img_Img_Path) {
        this.Dh_Img_Path = Dh_Img_Img_Path;
    }

    public void setDh_Img_File(String Dh_Img_Img_File) {
        this.Dh_Img_File = Dh_Img_Img_File;
    }

    public void setLive_Yn_Ord(String live_Yn_Ord) {
        Live_Yn_Ord = live_Yn_Ord;
    }

    public void setLive_Yn_Shop(String live_Yn_Shop) {
        Live_Yn_Shop = live_Yn_Shop;
    }

    public void setShop_Prom(Shop_Prom shop_Prom) {
        Shop_Prom = shop_Prom;
    }

    public void setCeo_Notice(Ceo_Notice ceo_Notice) {
        Ceo_Notice = ceo_Notice;
    }

    /**
     * Stores the text unchanged; the parameter name does not make it a boolean, so whatever string
     * is passed is what getFavorite_Yn returns.
     */
    public void setFavorite_Yn(String isFavorite) {
        Favorite_Yn = isFavorite;
    }
}
