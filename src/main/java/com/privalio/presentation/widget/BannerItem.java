/*
 * Gives a banner page its image address; when it is null the page shows no image.
 */
package com.privalio.presentation.widget;

/**
 * One banner that a {@link BannerPagerAdapter} shows as a page: the image it shows. Each list's own
 * banner model (home, shop lists, takeout, table order) implements it.
 */
public interface BannerItem {

    String getImageUrl();
}
