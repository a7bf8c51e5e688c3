/*
 * Like the favourite listener, it keeps the fragment and looks up the presenter field when the tap
 * arrives, so nothing about the presenter is fixed at construction.
 */
package core.main.ui.feature.shop.detail.header.shutdown;

import android.view.View;

import com.privalio.presentation.ui.shop.detail.header.limited.ShutdownShopHeaderFragment;

/** A tap on the closed shop header's button: the presenter's onOtherShopClick. */
public class OtherShopClickListener implements View.OnClickListener {
    private final ShutdownShopHeaderFragment fragment;

    public OtherShopClickListener(ShutdownShopHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.onOtherShopClick();
    }
}
