/*
 * Parcelable value of four strings. The parcel constructor reads them back in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both in step.
 */
package app.core.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push that was tapped, handed to the router screen under "pushData": the page to land on and
 * the ids that report the push as read (tracking id and key, device id).
 */
public class PushData implements Parcelable {

    public final String landingUrl;
    public final String trackingId;
    public final String trackingKey;
    public final String diId;

    public PushData(String landingUrl, String trackingId, String trackingKey, String diId) {
        this.landingUrl = landingUrl;
        this.trackingId = trackingId;
        this.trackingKey = trackingKey;
        this.diId = diId;
    }

    /**
     * Used only by CREATOR; each readString must line up with the matching writeString below.
     */
    protected PushData(Parcel in) {
        landingUrl = in.readString();
        trackingId = in.readString();
        trackingKey = in.readString();
        diId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: landingUrl, trackingId, trackingKey, diId.
        dest.writeString(landingUrl);
        dest.writeString(trackingId);
        dest.writeString(trackingKey);
        dest.writeString(diId);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Static CREATOR that Parcelable requires to rebuild instances and typed arrays from a parcel.
     */
    public static final Creator<PushData> CREATOR = new Creator<PushData>() {
        @Override
        public PushData createFromParcel(Parcel in) {
            return new PushData(in);
        }

        @Override
        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field, so the ids appear wherever the object is logged.
        return "PushData(landingUrl=" + landingUrl + ", trackingId=" + trackingId + ", trackingKey=" + trackingKey
                + ", diId=" + diId + ")";
    }
}
