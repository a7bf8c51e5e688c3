/*
 * Shows a SanitationInfo as a level line and a date-range line. Every constructor calls initView,
 * which inflates the sanitation layout without attaching it. It then binds the two text views
 * against that root and adds the root as a child.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.model.shop.detail.header.sanitation.SanitationInfo;
import com.renrinex.R;

public class ShopSanitationView extends RelativeLayout {
  @BindView(R.id.shop_detail_header_sanitation)
  TextView levelTextView;
  @BindView(R.id.shop_detail_header_sanitation_date)
  TextView dateTextView;

  public ShopSanitationView(Context context) {
    super(context);
    initView();
  }

  public ShopSanitationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ShopSanitationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // With attachToRoot false, inflate returns the layout's own root, which is bound and then
    // added explicitly.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_detail_header_sanitation, this, false);

    ButterKnife.bind(this, root);

    addView(root);
  }

  public void setSanitation(SanitationInfo sanitation) {
    // Start and end are joined with " ~ ", so a start of 1 and an end of 5 show as "1 ~ 5".
    String sub = sanitation.getStartDate() + " ~ " + sanitation.getEndDate();
    levelTextView.setText(sanitation.getLevel());
    dateTextView.setText(sub);
  }
}
