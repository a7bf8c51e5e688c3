/*
 * Groups request codes with the result codes answered to them, each result just above its request
 * (10001–10003 for login, 10022 for update). These numbers stay apart from each other and from
 * Activity.RESULT_OK (-1) and RESULT_CANCELED (0). Each enum gives the same int through getValue()
 * and getCode(), so either getter reads the same.
 */
package com.privalio.constant;

/**
 * Request codes the screens start each other with and the result codes they answer, the same
 * numbers as the app's older ActivityResultCode (login 10000, location 10040; the profile screen is
 * started with 10021).
 */
public final class RequestCodes {

    private RequestCodes() {
    }

    public static final class LoginRequest {
        public static final int REQUEST_CODE = 10000;

        public enum LoginResult {
            /**
             * Each value must stay distinct from the other result codes, since a receiver tells
             * them apart only by number.
             */
            NONMEMBER_ORDER(10001), LOGIN_OK(10002), FACEBOOK_LOGIN_OK(10003);

            private final int value;

            LoginResult(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }

            /**
             * Same value as getValue().
             */
            public int getCode() {
                return value;
            }
        }
    }

    public static final class UpdateRequest {
        public static final int REQUEST_CODE = 10021;

        public enum UpdateResult {
            UPDATE_MEMBER_INFO(10022);

            private final int value;

            UpdateResult(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }

            /**
             * Same value as getValue().
             */
            public int getCode() {
                return value;
            }
        }
    }

    public static final class Result {

        public enum ActivityResultCode {
            /**
             * Result codes with no request code of their own in this class.
             */
            ACTIVITY_FINISH(10041), RETURN_LOCATION_RESULT(10042);

            private final int code;

            ActivityResultCode(int code) {
                this.code = code;
            }

            public int getCode() {
                return code;
            }

            /**
             * Same value as getCode().
             */
            public int getValue() {
                return code;
            }
        }
    }
}
