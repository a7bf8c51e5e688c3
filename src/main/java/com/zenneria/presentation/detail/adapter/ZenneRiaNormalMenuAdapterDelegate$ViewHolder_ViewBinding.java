package com.zenneria.presentation.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import butterknife.Unbinder;

import com.renrinex.R;

import q6.b.c;

public class ZenneRiaNormalMenuAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Binds the normal menu row views. Barrier, ImageView and TextView fields are type-checked,
     * and plain View fields are not.
     */
    public ZenneRiaNormalMenuAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaNormalMenuAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.imageView = c.a(c.b(view, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", ImageView.class);
        viewHolder.imageViewMask = c.a(c.b(view, R.id.imageViewMask, "field 'imageViewMask'"), R.id.imageViewMask, "field 'imageViewMask'", ImageView.class);
        viewHolder.viewImageEnd = c.b(view, R.id.viewImageEnd, "field 'viewImageEnd'");
        viewHolder.textViewName = c.a(c.b(view, R.id.textViewName, "field 'textViewName'"), R.id.textViewName, "field 'textViewName'", TextView.class);
        viewHolder.imageViewAdult = c.a(c.b(view, R.id.imageViewAdult, "field 'imageViewAdult'"), R.id.imageViewAdult, "field 'imageViewAdult'", ImageView.class);
        viewHolder.textViewContent = c.a(c.b(view, R.id.textViewContent, "field 'textViewContent'"), R.id.textViewContent, "field 'textViewContent'", TextView.class);
        viewHolder.textViewPrice = c.a(c.b(view, R.id.textViewPrice, "field 'textViewPrice'"), R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        viewHolder.imageViewAction = c.a(c.b(view, R.id.imageViewAction, "field 'imageViewAction'"), R.id.imageViewAction, "field 'imageViewAction'", ImageView.class);
        viewHolder.viewActionTouch = c.b(view, R.id.viewActionTouch, "field 'viewActionTouch'");
        // The layout id is imageViewSoldOut while the field is spelled imageViewSouldOut. Keep
        // both names as they are when changing either one.
        viewHolder.imageViewSouldOut = c.a(c.b(view, R.id.imageViewSoldOut, "field 'imageViewSouldOut'"), R.id.imageViewSoldOut, "field 'imageViewSouldOut'", ImageView.class);
        viewHolder.textViewSouldOut = c.a(c.b(view, R.id.textViewSouldOut, "field 'textViewSouldOut'"), R.id.textViewSouldOut, "field 'textViewSouldOut'", TextView.class);
        viewHolder.viewDummy = c.b(view, R.id.viewDummy, "field 'viewDummy'");
        viewHolder.barrierDummyBottom = c.a(c.b(view, R.id.barrierDummyBottom, "field 'barrierDummyBottom'"), R.id.barrierDummyBottom, "field 'barrierDummyBottom'", Barrier.class);
        viewHolder.viewLine = c.b(view, R.id.viewLine, "field 'viewLine'");
        viewHolder.viewTopPadding2 = c.b(view, R.id.viewTopPadding2, "field 'viewTopPadding2'");
        viewHolder.viewBottomPadding2 = c.b(view, R.id.viewBottomPadding2, "field 'viewBottomPadding2'");
    }

    /**
     * No-op unbind.
     */
    @Override
    public void unbind() {
    }
}
