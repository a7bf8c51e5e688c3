/*
 * Copies the views of an inflated notice row into the eleven view fields of
 * NoticeListAdapterDelegate.ViewHolder, and clears those same fields again in unbind. The
 * constructor looks up each view by its resource id through ButterKnife's Utils. The typed lookups
 * also check the class of the view they find. The binding keeps its holder until unbind runs, and
 * a second call to unbind throws.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class NoticeListAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private NoticeListAdapterDelegate.ViewHolder target;

  public NoticeListAdapterDelegate$ViewHolder_ViewBinding(NoticeListAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.noticeLayout1 = Utils.findRequiredViewAsType(source, R.id.notice_layout1, "field 'noticeLayout1'", ViewGroup.class);
    // The typeNameTextView fields are read from the title_textview ids and the titleTextView
    // fields from the description_textview ids. The quoted string only names the field in the
    // error raised when the view is missing.
    target.typeNameTextView1 = Utils.findRequiredViewAsType(source, R.id.title_textview1, "field 'typeNameTextView1'", TextView.class);
    target.titleTextView1 = Utils.findRequiredViewAsType(source, R.id.description_textview1, "field 'titleTextView1'", TextView.class);
    target.noticeLayout2 = Utils.findRequiredViewAsType(source, R.id.notice_layout2, "field 'noticeLayout2'", ViewGroup.class);
    target.typeNameTextView2 = Utils.findRequiredViewAsType(source, R.id.title_textview2, "field 'typeNameTextView2'", TextView.class);
    target.titleTextView2 = Utils.findRequiredViewAsType(source, R.id.description_textview2, "field 'titleTextView2'", TextView.class);
    target.noticeLayout3 = Utils.findRequiredViewAsType(source, R.id.notice_layout3, "field 'noticeLayout3'", ViewGroup.class);
    target.typeNameTextView3 = Utils.findRequiredViewAsType(source, R.id.title_textview3, "field 'typeNameTextView3'", TextView.class);
    target.titleTextView3 = Utils.findRequiredViewAsType(source, R.id.description_textview3, "field 'titleTextView3'", TextView.class);
    // The two divider lines are looked up without a type, so any View subclass in the layout is
    // accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    NoticeListAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind stops at the IllegalStateException above
    // instead of nulling the fields a second time.
    this.target = null;

    target.noticeLayout1 = null;
    target.typeNameTextView1 = null;
    target.titleTextView1 = null;
    target.noticeLayout2 = null;
    target.typeNameTextView2 = null;
    target.titleTextView2 = null;
    target.noticeLayout3 = null;
    target.typeNameTextView3 = null;
    target.titleTextView3 = null;
    target.line1 = null;
    target.line2 = null;
  }
}
