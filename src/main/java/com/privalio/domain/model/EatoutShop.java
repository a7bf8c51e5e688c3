package com.privalio.domain.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;

/**
 * A shop of a category's shop list: what its row shows (name, reviews, logo, representative menu)
 * and the ad group that placed it. A shop of no ad group ("") is listed for free.
 */
@Getter
@Builder
public class EatoutShop implements Serializable {

    private final String shopNumber;
    private final String shopName;
    private final String address;
    private final double reviewAverage;
    private final int latestReviewCount;
    private final int latestCeoReplyCount;
    private final String logoUrl;
    private final String representationMenu;
    private final boolean open;
    private final String adGroupCode;
    private final boolean adActive;
    private final boolean adHidden;
}
