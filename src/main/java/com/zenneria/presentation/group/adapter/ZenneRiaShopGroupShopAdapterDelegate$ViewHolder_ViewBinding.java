/*
 * Stores the shop row's thumbnail, wait mask, name, recommended menu and food category views and
 * its coupon Group into the holder, each found by id in the inflated layout. A lookup fails if the
 * id is missing or the view has another type.
 */
package com.zenneria.presentation.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaShopGroupShopAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaShopGroupShopAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaShopGroupShopAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.imageViewShopThumbnail = Utils.castView(Utils.findRequiredView(view, R.id.imageViewShopThumbnail, "field 'imageViewShopThumbnail'"), R.id.imageViewShopThumbnail, "field 'imageViewShopThumbnail'", ImageView.class);
        viewHolder.textViewWaitMask = Utils.castView(Utils.findRequiredView(view, R.id.textViewWaitMask, "field 'textViewWaitMask'"), R.id.textViewWaitMask, "field 'textViewWaitMask'", TextView.class);
        viewHolder.textViewShopName = Utils.castView(Utils.findRequiredView(view, R.id.textViewShopName, "field 'textViewShopName'"), R.id.textViewShopName, "field 'textViewShopName'", TextView.class);
        viewHolder.textViewRecommendMenu = Utils.castView(Utils.findRequiredView(view, R.id.textViewRecommendMenu, "field 'textViewRecommendMenu'"), R.id.textViewRecommendMenu, "field 'textViewRecommendMenu'", TextView.class);
        viewHolder.textViewFoodCategory = Utils.castView(Utils.findRequiredView(view, R.id.textViewFoodCategory, "field 'textViewFoodCategory'"), R.id.textViewFoodCategory, "field 'textViewFoodCategory'", TextView.class);
        // A ConstraintLayout Group passes its visibility to every view it references, so the
        // coupon views show or hide as one.
        viewHolder.groupCoupon = Utils.castView(Utils.findRequiredView(view, R.id.groupCoupon, "field 'groupCoupon'"), R.id.groupCoupon, "field 'groupCoupon'", Group.class);
    }

    /**
     * No references are released, so the holder keeps all six views.
     */
    @Override
    public void unbind() {
    }
}
