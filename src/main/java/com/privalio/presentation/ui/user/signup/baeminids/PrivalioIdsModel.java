/*
 * Holds the ids step's state, shared with its presenter through package-private fields.
 */
package com.privalio.presentation.ui.user.signup.baeminids;

import com.privalio.presentation.ui.user.signup.baeminids.model.PrivalioIdList;

/** What the ids step shows: the ids and the mobile number they are registered under. */
public class PrivalioIdsModel {
    PrivalioIdList privalioIdList;
    String phoneNumber;
}
