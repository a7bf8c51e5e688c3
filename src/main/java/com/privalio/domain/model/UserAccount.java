/*
 * Both values are set once by the constructor and never change; a null member number or address is
 * kept as given.
 */
package com.privalio.domain.model;

import com.privalio.data.model.address.UserAddress;

/** The app's user as the classic lists read it: the member number (empty for a guest) and the address the lists are for. */
public class UserAccount {

    private final String memberNumber;
    private final UserAddress location;

    public UserAccount(String memberNumber, UserAddress location) {
        this.memberNumber = memberNumber;
        this.location = location;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public UserAddress getLocation() {
        return location;
    }
}
