/*
 * Checks distance in metres between two latitude and longitude points. 111195 is 6,371,000 × π /
 * 180, rounded; each delta is the error allowed.
 */
package app.core.presentation.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoUtilsTest {

    @Test
    public void distanceInMetres() {
        // one degree of latitude is about 111.2 km
        assertEquals(111195, GeoUtils.distance(37.0, 127.0, 38.0, 127.0), 50);
        assertEquals(0, GeoUtils.calculateDistance(37.5, 127.0, 37.5, 127.0), 0.001);
        // the same both ways
        assertEquals(GeoUtils.distance(37.56, 126.97, 35.18, 129.07), GeoUtils.distance(35.18, 129.07, 37.56, 126.97), 0.5);
    }
}
