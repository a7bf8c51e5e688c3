/*
 * Strip offsets, converted from dp on every call: the first item's left gap is wider, and only the
 * last item gets a right gap, so a lone item gets 12dp on both sides.
 */
package core.main.presentation.feature.gallery.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The preview strip: 6dp between the picked photos, 12dp at its ends. */
public class PreviewItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = ViewUtils.dpToPx(position == 0 ? 12.0f : 6.0f);
        outRect.right = position == state.getItemCount() - 1 ? ViewUtils.dpToPx(12.0f) : 0;
    }
}
