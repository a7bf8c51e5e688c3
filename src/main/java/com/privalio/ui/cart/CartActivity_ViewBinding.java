/*
 * Looks up the cart screen's views in source and stores them in the activity's fields, failing at
 * once when a required id is missing or has the wrong type. The liquor agreement checkbox also
 * gets a change listener that forwards each change to the activity. unbind nulls every field and
 * detaches that listener, and it may run only once per binding.
 */
package com.privalio.ui.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

/** Binds the classic cart's views and its liquor agreement box (written in ButterKnife's generated form). */
public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;
  /**
   * This view is kept so that unbind can remove the checkbox listener after the activity's own
   * field has been nulled.
   */
  private View checkBoxView;

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source, so a layout without one of these views fails here, before the activity can use a
    // null field.
    target.liquorOrderAlertLayoutContainer = Utils.findRequiredView(source, R.id.liquor_order_alert_layout_container, "field 'liquorOrderAlertLayoutContainer'");
    target.baeraLiquorOrderAgreementTextView = Utils.findRequiredViewAsType(source, R.id.baera_agreement_liquor_order_textview, "field 'baeraLiquorOrderAgreementTextView'", TextView.class);
    target.privalioLiquorOrderAgreementTextView = Utils.findRequiredViewAsType(source, R.id.privalio_agreement_liquor_order_textview, "field 'privalioLiquorOrderAgreementTextView'", TextView.class);
    target.mIbGoOrder = Utils.findRequiredView(source, R.id.cart_activity_go_order_ib, "field 'mIbGoOrder'");
    target.baeraLiquorOrderAlertLayout = Utils.findRequiredView(source, R.id.baera_liquor_order_alert_layout, "field 'baeraLiquorOrderAlertLayout'");
    target.privalioLiquorOrderAlertLayout = Utils.findRequiredView(source, R.id.privalio_liquor_order_alert_layout, "field 'privalioLiquorOrderAlertLayout'");
    // One lookup serves both the field and the listener. castView checks that the view is a
    // CheckBox before it is stored.
    View view = Utils.findRequiredView(source, R.id.agree_liquor_order_checkbox, "field 'baeraLiquorOrderAgreeCheckBox' and method 'onLiquorOrderAgreementChanged'");
    target.baeraLiquorOrderAgreeCheckBox = Utils.castView(view, R.id.agree_liquor_order_checkbox, "field 'baeraLiquorOrderAgreeCheckBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Each check or uncheck, including one set from code, reaches the activity with the button
        // and its new state.
        target.onLiquorOrderAgreementChanged(p0, p1);
      }
    });
    target.noDataLayout = Utils.findRequiredView(source, R.id.cart_activity_nodata_ll, "field 'noDataLayout'");
    target.mLvFoodList = Utils.findRequiredViewAsType(source, R.id.cart_activity_listview_lv, "field 'mLvFoodList'", ListView.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that the check above catches any later call.
    this.target = null;

    target.liquorOrderAlertLayoutContainer = null;
    target.baeraLiquorOrderAgreementTextView = null;
    target.privalioLiquorOrderAgreementTextView = null;
    target.mIbGoOrder = null;
    target.baeraLiquorOrderAlertLayout = null;
    target.privalioLiquorOrderAlertLayout = null;
    target.baeraLiquorOrderAgreeCheckBox = null;
    target.noDataLayout = null;
    target.mLvFoodList = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
  }
}
