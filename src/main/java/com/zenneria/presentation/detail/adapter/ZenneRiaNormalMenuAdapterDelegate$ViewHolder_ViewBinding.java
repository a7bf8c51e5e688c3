/*
 * Fills the public fields of the normal menu ViewHolder from its inflated row. Typed widgets are
 * found and class-checked, and spacer or touch views are kept as plain Views. Each lookup is
 * required, so a missing id or wrong widget class throws and names the field in its message.
 */
package com.zenneria.presentation.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaNormalMenuAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The passed view must be the row root that contains every id below. Assignments run in order,
     * so a failure leaves later fields unassigned by this call.
     */
    public ZenneRiaNormalMenuAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaNormalMenuAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.imageView = Utils.castView(Utils.findRequiredView(view, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", ImageView.class);
        viewHolder.imageViewMask = Utils.castView(Utils.findRequiredView(view, R.id.imageViewMask, "field 'imageViewMask'"), R.id.imageViewMask, "field 'imageViewMask'", ImageView.class);
        // This is a plain View lookup with no class check. The same holds for the touch, dummy,
        // line and padding views below.
        viewHolder.viewImageEnd = Utils.findRequiredView(view, R.id.viewImageEnd, "field 'viewImageEnd'");
        viewHolder.textViewName = Utils.castView(Utils.findRequiredView(view, R.id.textViewName, "field 'textViewName'"), R.id.textViewName, "field 'textViewName'", TextView.class);
        viewHolder.imageViewAdult = Utils.castView(Utils.findRequiredView(view, R.id.imageViewAdult, "field 'imageViewAdult'"), R.id.imageViewAdult, "field 'imageViewAdult'", ImageView.class);
        viewHolder.textViewContent = Utils.castView(Utils.findRequiredView(view, R.id.textViewContent, "field 'textViewContent'"), R.id.textViewContent, "field 'textViewContent'", TextView.class);
        viewHolder.textViewPrice = Utils.castView(Utils.findRequiredView(view, R.id.textViewPrice, "field 'textViewPrice'"), R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        viewHolder.imageViewAction = Utils.castView(Utils.findRequiredView(view, R.id.imageViewAction, "field 'imageViewAction'"), R.id.imageViewAction, "field 'imageViewAction'", ImageView.class);
        viewHolder.viewActionTouch = Utils.findRequiredView(view, R.id.viewActionTouch, "field 'viewActionTouch'");
        // The field is spelled imageViewSouldOut, but the id is imageViewSoldOut, and the error
        // text uses the field spelling.
        viewHolder.imageViewSouldOut = Utils.castView(Utils.findRequiredView(view, R.id.imageViewSoldOut, "field 'imageViewSouldOut'"), R.id.imageViewSoldOut, "field 'imageViewSouldOut'", ImageView.class);
        // Unlike the image above, this field name and this id use the same spelling.
        viewHolder.textViewSouldOut = Utils.castView(Utils.findRequiredView(view, R.id.textViewSouldOut, "field 'textViewSouldOut'"), R.id.textViewSouldOut, "field 'textViewSouldOut'", TextView.class);
        viewHolder.viewDummy = Utils.findRequiredView(view, R.id.viewDummy, "field 'viewDummy'");
        // castView checks that this id is a ConstraintLayout Barrier, because the delegate later
        // replaces the ids the barrier references.
        viewHolder.barrierDummyBottom = Utils.castView(Utils.findRequiredView(view, R.id.barrierDummyBottom, "field 'barrierDummyBottom'"), R.id.barrierDummyBottom, "field 'barrierDummyBottom'", Barrier.class);
        viewHolder.viewLine = Utils.findRequiredView(view, R.id.viewLine, "field 'viewLine'");
        viewHolder.viewTopPadding2 = Utils.findRequiredView(view, R.id.viewTopPadding2, "field 'viewTopPadding2'");
        // This is the last required lookup. If any earlier view is missing, the constructor stops
        // before reaching it.
        viewHolder.viewBottomPadding2 = Utils.findRequiredView(view, R.id.viewBottomPadding2, "field 'viewBottomPadding2'");
    }

    @Override
    public void unbind() {
    }
}
