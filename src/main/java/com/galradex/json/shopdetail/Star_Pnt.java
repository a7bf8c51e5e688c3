/*
 * Holds five int fields, Star_1 through Star_5, each read and written through a plain getter and
 * setter with no range checks.
 */
package com.galradex.json.shopdetail;

import java.io.Serializable;

public class Star_Pnt implements Serializable {
    /**
     * Primitive ints default to 0, so a field never assigned reads as 0 rather than null, and
     * negative values are accepted as given.
     */
    private int Star_1;
    private int Star_2;
    private int Star_3;
    private int Star_4;
    private int Star_5;

    public int getStar_1() {
        return Star_1;
    }

    public int getStar_2() {
        return Star_2;
    }

    public int getStar_3() {
        return Star_3;
    }

    public int getStar_4() {
        return Star_4;
    }

    public int getStar_5() {
        return Star_5;
    }

    public void setStar_1(int star_1) {
        Star_1 = star_1;
    }

    public void setStar_2(int star_2) {
        Star_2 = star_2;
    }

    public void setStar_3(int star_3) {
        Star_3 = star_3;
    }

    public void setStar_4(int star_4) {
        Star_4 = star_4;
    }

    public void setStar_5(int star_5) {
        Star_5 = star_5;
    }
}
