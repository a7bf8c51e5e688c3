/*
 * Text view that shows a joined line of tags and drops tags from the end until the line fits the
 * laid-out width. allTags keeps the full list and tags is the working copy that gets trimmed. A
 * changed non-empty setTags, or any width change in onLayout, resets tags from allTags and sets
 * needsTextUpdate. onDraw then calls updateEllipsizedText to trim the list and set the text and
 * content description.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renrinex.R;

import app.base.core.presentation.model.tag.TagModel;
import app.base.core.widget.TagJoiner;
import app.base.core.widget.TagToStringMapper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class TagTextView extends AppCompatTextView {

  /**
   * A lastWidth of 0 means the view has not been laid out yet.
   */
  public static final int DEFAULT_WIDTH = 0;

  public List<TagModel> tags;
  private List<TagModel> allTags = new ArrayList<>();
  public int lastWidth;
  public boolean needsTextUpdate;

  public TagTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      tags = new ArrayList<>();
    }
  }

  // 텍스트가 뷰 너비를 넘으면 마지막 태그부터 하나씩 제거한다
  public final void updateEllipsizedText() {
    // Maps each tag to a string and reduces the strings with the joiner; an empty list yields the
    // default "".
    final String text = Observable.fromIterable(tags)
        .map(TagToStringMapper.INSTANCE)
        .reduce(TagJoiner.INSTANCE)
        .blockingGet("");

    // Before the first layout nothing is set and needsTextUpdate stays true, so the next draw
    // tries again.
    if (lastWidth == DEFAULT_WIDTH) {
      return;
    }

    // A single remaining tag is never removed, even if it is too wide.
    if (tags.size() >= 2) {
      final float textSize = getTextSize();
      final Rect bounds = new Rect();
      // The measuring Paint takes only the view's text size, none of its other paint settings.
      final Paint textPaint = new Paint();

      textPaint.setTextSize(textSize);
      textPaint.getTextBounds(text, 0, text.length(), bounds);

      final int textWidth = bounds.width();

      // Example: three tags measuring 350 px in a 300 px view lose the third, and the call repeats
      // with two.
      if (textWidth > lastWidth) {
        // Removal changes only this view's copy; the full list is kept in allTags.
        tags.remove(tags.size() - 1);
        updateEllipsizedText();
        return;
      }
    }

    needsTextUpdate = false;
    setText(text);

    if (text.isEmpty()) {
      setContentDescription("");
    } else {
      setContentDescription(getContext().getString(R.string.curation_themes, text));
    }
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (needsTextUpdate) {
      updateEllipsizedText();
    }
  }

  @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int oldWidth = lastWidth;

    // Any width change, such as 300 to 250 px, restores every tag so trimming starts again from
    // the full list.
    lastWidth = right - left;
    if (lastWidth != oldWidth) {
      tags = new ArrayList<>(allTags);
      needsTextUpdate = true;
    }
  }

  public void setTags(List<TagModel> tags) {
    // A null or empty list clears both lists and the text at once, without waiting for a draw.
    if (tags == null || tags.isEmpty()) {
      this.tags = new ArrayList<>();
      allTags = new ArrayList<>();
      setText("");
      setContentDescription("");
      invalidate();
    } else {

      // Lists with equal toString output count as unchanged, so no update is scheduled.
      if (!allTags.toString().contentEquals(tags.toString())) {
        allTags = new ArrayList<>(tags);
        this.tags = new ArrayList<>(tags);
        needsTextUpdate = true;
        invalidate();
      }
    }
  }
}
