package app.client.presentation.feature.shoplist.common.banner;

import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.client.presentation.feature.model.banner.BannerItem;

/** A shop list's row of banners (a pager of them). */
public class BannerListItem implements ListItem {
    public final List<BannerItem> items;

    public BannerListItem(List<BannerItem> items) {
        this.items = items;
    }
}
