/*
 * A plain holder for one place: an integer key, a title, an address, latitude and longitude kept
 * as strings, and a postal code, all filled in by the constructor.
 */
package com.galradex.item;

public class BDDongItem {
    public int ikey;
    public String title;
    public String address;
    public String slat;         //앱에서 사용될 위도 변수명
    public String slongi;       //앱에서 사용될 경도 변수명

    public String post;         // 우편번호

    public BDDongItem(int _ikey, String _title, String _address, String _slat, String _slongi, String _post) {
        this.ikey = _ikey;
        this.title = _title;
        this.address = _address;
        this.slat = _slat;
        this.slongi = _slongi;
        this.post = _post;
    }
}
