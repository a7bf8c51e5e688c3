/*
 * Holds the result codes the review-writing screen returns, as enum values that carry an int
 * result code.
 */
package com.privalio.code;

import android.app.Activity;

/** Request and result codes that screens hand each other. */
public final class RequestCode {

    private RequestCode() {
    }

    /** The review screens. */
    public static final class Review {

        private Review() {
        }

        /** What the review writing screen answers its caller. */
        public enum Result {
            /** The review was posted (the rating comes with it). */
            WRITE_SUCCESS(Activity.RESULT_OK);

            /**
             * For WRITE_SUCCESS this is Activity.RESULT_OK, so a caller that simply checks for
             * RESULT_OK also sees a posted review as success.
             */
            private final int value;

            Result(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
