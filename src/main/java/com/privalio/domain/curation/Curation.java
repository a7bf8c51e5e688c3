/*
 * Holds a curation's id, title and shops, with a nested Shop value for each listed shop. The lists
 * are stored as passed and not copied, so a caller that changes its list afterwards also changes
 * what getShops and getTags return.
 */
package com.privalio.domain.curation;

import java.util.List;

/**
 * A curation: a titled pick of shops.
 */
public class Curation {

    private final long id;
    private final String title;
    /**
     * The id is the key under which CurationLocalRepository keeps this curation, so two curations
     * with the same id replace each other there.
     */
    private final List<Shop> shops;

    public Curation(long id, String title, List<Shop> shops) {
        this.id = id;
        this.title = title;
        this.shops = shops;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Shop> getShops() {
        return shops;
    }

    /** A shop of the curation. */
    public static class Shop {
        private final long shopNo;
        private final String name;
        private final String imageUrl;
        private final String deliveryText;
        /**
         * Tags are kept as the list given, and a null stays null.
         */
        private final List<String> tags;

        public Shop(long shopNo, String name, String imageUrl, String deliveryText, List<String> tags) {
            this.shopNo = shopNo;
            this.name = name;
            this.imageUrl = imageUrl;
            this.deliveryText = deliveryText;
            this.tags = tags;
        }

        public long getShopNo() {
            return shopNo;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDeliveryText() {
            return deliveryText;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
