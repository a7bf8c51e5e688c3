/*
 * Album list offsets: only the first row gets an 8dp top gap and only the last an 8dp bottom gap,
 * and rows between them touch.
 */
package core.main.presentation.feature.gallery.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The album list: a little space above and below. */
public class AlbumItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = ViewUtils.dpToPx(8.0f);
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 ? space : 0;
        // With one album, position 0 is also the last, so that row gets both gaps.
        outRect.bottom = position == state.getItemCount() - 1 ? space : 0;
    }
}
