// Stand-in for Firebase's FirebaseInstanceId (firebase-iid, which the registry does not serve): there is no FCM
// to issue a token, so getToken() answers null, as the SDK does before a token is issued.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
