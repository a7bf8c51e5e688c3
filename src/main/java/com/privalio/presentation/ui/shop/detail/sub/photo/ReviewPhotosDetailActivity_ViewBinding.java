/*
 * Wires the activity's views to its fields and its two arrow touch handlers, searching the given
 * root view. The constructor looks up each required view, casting where the field has a specific
 * type, and forwards each arrow's touch events to the matching activity method. The arrow views
 * are also kept here so unbind can detach their listeners after clearing every field.
 */
package com.privalio.presentation.ui.shop.detail.sub.photo;

import android.annotation.SuppressLint;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.DraggableDismissFrameLayout;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class ReviewPhotosDetailActivity_ViewBinding implements Unbinder {

    private ReviewPhotosDetailActivity target;

    private View leftButtonView;
    private View rightButtonView;

    @SuppressLint({"ClickableViewAccessibility"})
    public ReviewPhotosDetailActivity_ViewBinding(ReviewPhotosDetailActivity target, View view) {
        this.target = target;
        // Butter Knife's required lookups throw if the id is absent from the view, naming the
        // field in the message.
        target.backgroundView = Utils.findRequiredView(view, R.id.background_view, "field 'backgroundView'");
        target.draggableDismissFrameLayout = Utils.findRequiredViewAsType(view, R.id.paging_photos_layout, "field 'draggableDismissFrameLayout'", DraggableDismissFrameLayout.class);
        target.privalioToolbar = Utils.findRequiredViewAsType(view, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View leftButton = Utils.findRequiredView(view, R.id.left_arrow_image_button, "field 'leftButton' and method 'onTouchLeftButton'");
        target.leftButton = Utils.castView(leftButton, R.id.left_arrow_image_button, "field 'leftButton'", ImageButton.class);
        // Kept so unbind can remove the listener after the activity's field is cleared.
        leftButtonView = leftButton;
        leftButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchLeftButton(v, event);
            }
        });
        View rightButton = Utils.findRequiredView(view, R.id.right_arrow_image_button, "field 'rightButton' and method 'onTouchRightButton'");
        target.rightButton = Utils.castView(rightButton, R.id.right_arrow_image_button, "field 'rightButton'", ImageButton.class);
        rightButtonView = rightButton;
        rightButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchRightButton(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewPhotosDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind call finds it null and throws.
            this.target = null;
            target.backgroundView = null;
            target.draggableDismissFrameLayout = null;
            target.privalioToolbar = null;
            target.viewPager = null;
            target.leftButton = null;
            target.rightButton = null;
            leftButtonView.setOnTouchListener(null);
            leftButtonView = null;
            rightButtonView.setOnTouchListener(null);
            rightButtonView = null;
        }
    }
}
