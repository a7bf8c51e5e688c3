package app.core.presentation.map;

/** Distances on the earth between two points given in degrees. */
public final class GeoUtils {

    /** The earth's mean radius in metres. */
    static final double EARTH_RADIUS_M = 6371008.8;

    private GeoUtils() {
    }

    /** The great-circle distance in metres between (lat1, lng1) and (lat2, lng2), by the haversine formula. */
    public static float distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return (float) (EARTH_RADIUS_M * c);
    }

    public static float calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        return distance(lat1, lng1, lat2, lng2);
    }
}
