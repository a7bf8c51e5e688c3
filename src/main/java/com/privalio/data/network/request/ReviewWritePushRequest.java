/*
 * Gson writes the one flag as a JSON object with a boolean under "receive"; the final field is set
 * once in the constructor and never changes.
 */
package com.privalio.data.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Review-write reminder setting sent to "v1/review/push/receive".
 */
public class ReviewWritePushRequest {

    @SerializedName("receive")
    private final boolean receive;

    public ReviewWritePushRequest(boolean receive) {
        this.receive = receive;
    }
}
