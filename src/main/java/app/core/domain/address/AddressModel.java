/*
 * An immutable value built by LoginRepository and by callers; Serializable so it can be put into
 * an Intent or Bundle whole.
 */
package app.core.domain.address;

import java.io.Serializable;

/** The address the user chose or that a link carries: its names and its point on the map. */
public class AddressModel implements Serializable {

    public final String address;
    public final String roadAddress;
    public final String detail;
    public final double latitude;
    public final double longitude;

    public AddressModel(String address, String roadAddress, String detail, double latitude, double longitude) {
        this.address = address;
        this.roadAddress = roadAddress;
        this.detail = detail;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Usable when it names a place and stands on a point of the map (0,0 is no point). */
    public boolean isValid() {
        boolean named = (address != null && !address.trim().isEmpty())
                || (roadAddress != null && !roadAddress.trim().isEmpty());
        // Unlike Coordinate there is no range check: (0, 5) or (200, 0) pass, while NaN and (0, 0)
        // fail; e.g. road "Main" at (37.5, 127.0) is valid even with a null address.
        return named && !Double.isNaN(latitude) && !Double.isNaN(longitude) && (latitude != 0 || longitude != 0);
    }
}
