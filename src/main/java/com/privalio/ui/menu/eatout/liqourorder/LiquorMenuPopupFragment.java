/*
 * Shows a modal popup with a liquor-order agreement and cancel/confirm buttons for one shop and
 * menu. newInstance stores both numbers as arguments, and onViewCreated reads them back, builds
 * the two use cases and the presenter, and asks the presenter to load the agreement. The presenter
 * drives the view through showLiquorAgreement, close and closeAndNotifyParent, while button taps
 * are forwarded to it. Every close path first fades the content out and only then acts. The back
 * key is consumed and never closes the popup.
 */
package com.privalio.ui.menu.eatout.liqourorder;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.ClearCartUseCase;
import com.privalio.domain.usecase.GetLiquorAgreementInfoUseCase;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.model.shop.menu.liquor.agreement.LiquorAgreement;
import com.privalio.util.Preconditions;
import com.privalio.util.TextViewUtils;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.util.DensityUtils;
import com.renrinex.R;

public class LiquorMenuPopupFragment extends BaseFragment implements LiquorMenuContract.LiquorMenuView {

    /**
     * Exposed for callers that add or look up this fragment by tag.
     */
    public static final String TAG = LiquorMenuPopupFragment.class.getSimpleName();
    private static final String KEY_SHOP_NUMBER = "shop_number";
    private static final String KEY_MENU_NUMBER = "menu_number";

    @BindView(R.id.liquor_title_textview) TextView titleTextView;
    @BindView(R.id.liquor_sub_textview) TextView subTextView;
    @BindView(R.id.content_layout) View contentLayout;

    private ObjectAnimator shakeAnimator;
    private LiquorMenuContract.LiquorMenuPresenter presenter;

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    /**
     * This is the only place the arguments are set, and onViewCreated fails fast if either value
     * is missing. Callers must create the fragment through this factory.
     */
    public static LiquorMenuPopupFragment newInstance(String shopNumber, String menuNumber) {
        Bundle args = new Bundle();
        args.putString(KEY_SHOP_NUMBER, shopNumber);
        args.putString(KEY_MENU_NUMBER, menuNumber);
        LiquorMenuPopupFragment fragment = new LiquorMenuPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_liquor_menu_popup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // A fragment built without newInstance, or given null numbers, fails here before any
        // presenter exists.
        Preconditions.checkNotNull(args);

        String shopNumber = args.getString(KEY_SHOP_NUMBER);
        Preconditions.checkNotNull(shopNumber);

        String menuNumber = args.getString(KEY_MENU_NUMBER);
        Preconditions.checkNotNull(menuNumber);

        // The use cases and presenter are built in onViewCreated, not onCreate. A recreated view
        // therefore gets a fresh presenter, and getPresenter returns null until the first view is
        // created.
        ClearCartUseCase clearCart = new ClearCartUseCase(DomainProvider.provideScheduler(),
                DataProvider.provideRemoteRepository(), DataProvider.provideLocalRepository());
        GetLiquorAgreementInfoUseCase getLiquorAgreementInfoUseCase = new GetLiquorAgreementInfoUseCase(
                DomainProvider.provideScheduler(), DataProvider.provideRemoteRepository(),
                DataProvider.provideLocalRepository());

        LiquorMenuRequest request = new LiquorMenuRequest(shopNumber, menuNumber);
        presenter = new LiquorMenuPresenterImpl(getLiquorAgreementInfoUseCase, clearCart, request, this);
        // The agreement comes back asynchronously through showLiquorAgreement.
        presenter.loadLiquorAgreement(shopNumber);
    }

    @Override
    public void showLiquorAgreement(LiquorAgreement.Content liquorAgreement) {
        // The result can arrive after the view is destroyed, and in that case it is ignored.
        if (getView() == null) {
            return;
        }

        // The root view is dimmed only once content exists to show.
        getView().setBackgroundResource(R.color.black_a40);
        TextViewUtils.setText(titleTextView, liquorAgreement.getTitle());
        TextViewUtils.setText(subTextView, liquorAgreement.getSubText());

        // The content layout animates to full opacity and full scale over 200 ms.
        // ViewPropertyAnimator starts on its own, so no start() call is needed.
        contentLayout.animate().alpha(1).scaleY(1).scaleX(1).setInterpolator(new EasingInterpolator(Ease.QUINT_IN)).setDuration(200);
    }

    @Override
    public void closeAndNotifyParent() {
        hideAndRun(() -> {
            // The fragment does not remove itself on this path. It only fades out, and if the
            // parent is not a PopupCloseListener nothing else happens.
            if (getParentFragment() instanceof PopupCloseListener) {
                PopupCloseListener listener = (PopupCloseListener) getParentFragment();
                listener.onPopupClose();
            }
        });
    }

    @Override
    public void close() {
        // After the fade, the fragment removes itself through its parent's fragment manager.
        hideAndRun(() -> getParentFragmentManager().beginTransaction().remove(this).commit());
    }

    @OnClick(R.id.cancel_button)
    void onCancelButtonClick() {
        presenter.onCancelClick();
    }

    @OnClick(R.id.confirm_button)
    void onConfirmButtonClick() {
        presenter.onConfirmClick();
    }

    public LiquorMenuContract.LiquorMenuPresenter getPresenter() {
        return presenter;
    }

    // Shakes the popup instead of closing it
    @Override
    public boolean onBackPressed() {
        // A new shake starts only when none is running, so repeated back presses do not stack
        // animations.
        if (shakeAnimator == null || !shakeAnimator.isRunning()) {
            // The content moves between 0 and 5 dp. CycleInterpolator(3) turns this into three
            // back-and-forth swings within the 300 ms duration.
            shakeAnimator = ObjectAnimator.ofFloat(contentLayout, View.TRANSLATION_X, 0 , DensityUtils.dpToPx(5));
            shakeAnimator.setDuration(300);
            shakeAnimator.setInterpolator(new CycleInterpolator(3));
            shakeAnimator.start();
        }
        // Returning true marks the back press as handled.
        return true;
    }

    /** Fades the popup out, then runs the action. */
    private void hideAndRun(Runnable action) {
        // When there is no view, the action is dropped, so neither removal nor the parent callback
        // takes place.
        if (getView() == null) {
            return;
        }
        // withEndAction runs the action only after the 150 ms fade to alpha 0 and scale 0.9 has
        // finished.
        contentLayout.animate().alpha(0).scaleY(0.9f).scaleX(0.9f).setDuration(150).withEndAction(action);
    }

    public interface PopupCloseListener {
        void onPopupClose();
    }

}
