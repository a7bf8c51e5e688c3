/*
 * Gson writes the one flag as a JSON object with a boolean under "receive"; the final field is set
 * once in the constructor.
 */
package com.privalio.data.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Owner-reply push setting sent to "v1/review/ceo-push/receive".
 */
public class CeoReplyPushRequest {

    @SerializedName("receive")
    private final boolean receive;

    public CeoReplyPushRequest(boolean receive) {
        this.receive = receive;
    }
}
