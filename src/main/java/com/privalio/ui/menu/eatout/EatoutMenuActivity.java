/*
 * Builds the eatout menu screen from the EatoutMenuArgs passed in the intent extra "extraData". It
 * reuses or adds the EatoutMenuFragment in contentFrame, creates the cart, menu and share use
 * cases, and wires them with the fragment, navigator, session, resources, logger and tracker into
 * an EatoutMenuPresenter. Finally it records a screen view. The shop and menuCode fields are
 * shared state: they must be set before resolveShopId and buildAnalyticsPath run, because both
 * read them.
 */
package com.privalio.ui.menu.eatout;

import android.os.Bundle;

import com.privalio.ActivityServices;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.share.ShareDomainProvider;
import com.privalio.domain.usecase.AddCartUseCase;
import com.privalio.domain.usecase.DeleteCartItemsUseCase;
import com.privalio.domain.usecase.GetDeliveryInfoUseCase;
import com.privalio.domain.usecase.MenuDetailUseCase;
import com.privalio.domain.usecase.ResetCartUseCase;
import com.privalio.domain.usecase.ShareMenuUseCase;
import com.privalio.domain.usecase.UpdateCartUseCase;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.api.model.menu.detail.Shop;
import com.privalio.util.FragmentUtils;
import com.privalio.util.StringUtils;
import com.privalio.util.share.ShareTextBuilder;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.resource.ResourceProvider;
import com.privalio.ui.menu.MenuLogger;
import com.renrinex.R;

public class EatoutMenuActivity extends BaseActivity {

    private Shop shop;
    private String menuCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eatout_menu);

        EatoutMenuArgs extraData = (EatoutMenuArgs) getIntent().getSerializableExtra("extraData");
        this.shop = extraData.getShop();
        // The menu code is stored in a field because buildAnalyticsPath reads it after the
        // presenter is built.
        this.menuCode = resolveMenuCode(extraData);
        // This must run after shop is assigned above, since its fallback reads the shop field.
        String shopId = resolveShopId(extraData);
        EatoutMenuFragment view =
            (EatoutMenuFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After a configuration change the fragment manager restores the fragment itself, so a new
        // one is added only when none is found; this avoids stacking two fragments in
        // contentFrame.
        if(view == null) {
            view = EatoutMenuFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), view, R.id.contentFrame, false);
        }

        MenuDetailUseCase getDetailUseCase =
            new MenuDetailUseCase(DataProvider.backgroundScheduler(), DataProvider.uiScheduler(), DomainProvider.getMenuRepository());
        DeleteCartItemsUseCase deleteUseCase =
            new DeleteCartItemsUseCase(DomainRegistry.getCartRepository(), DataProvider.backgroundScheduler(), DataProvider.uiScheduler());
        UpdateCartUseCase updateCartUseCase =
            new UpdateCartUseCase(DomainProvider.getMenuRepository(), DataProvider.backgroundScheduler(), DataProvider.uiScheduler());
        ShareMenuUseCase shareMenuUseCase = new ShareMenuUseCase(ShareDomainProvider.getShareRepository(),
            DataProvider.backgroundScheduler(), DataProvider.uiScheduler());
        // Reset and delivery-info use cases take the immediate scheduler for both of their
        // scheduler arguments, while the other use cases take the background and UI schedulers.
        ResetCartUseCase resetCartUseCase =
            new ResetCartUseCase(DomainRegistry.getCartRepository(), DataProvider.immediateScheduler(), DataProvider.immediateScheduler());
        GetDeliveryInfoUseCase getDeliveryInfoUseCase =
            new GetDeliveryInfoUseCase(DomainRegistry.getCartRepository(), DataProvider.immediateScheduler(), DataProvider.immediateScheduler());
        AddCartUseCase addCartUseCase =
            new AddCartUseCase(DomainRegistry.getCartRepository(), DataProvider.backgroundScheduler(), DataProvider.uiScheduler());

        // The presenter is not kept in a field here; the MenuLogger receives the resolved shopId
        // and menuCode.
        new EatoutMenuPresenter(extraData, view, ActivityServices.provideNavigator(this),
            ActivityServices.provideUserSession(this), new EatoutMenuResources((ResourceProvider.getInstance())),
                getDetailUseCase, updateCartUseCase, deleteUseCase,
                resetCartUseCase, getDeliveryInfoUseCase, addCartUseCase, shareMenuUseCase,
                    new ShareTextBuilder(), new MenuLogger(shopId, menuCode,
                        true), AnalyticsTracker.getInstance());


        AnalyticsTracker.getInstance().trackScreen(buildAnalyticsPath());
    }


    /**
     * A non-blank shopId in the args wins; otherwise the shop's id is used, and with no shop the
     * result is an empty string. Example: blank shopId and a shop with id "12" gives "12".
     */
    private String resolveShopId(final EatoutMenuArgs intent) {
        if(!StringUtils.isBlank(intent.getShopId()))
            return intent.getShopId();
        return shop != null ? shop.getId() : "";
    }

    /**
     * Falls back from a blank menuCode to the id of the menu in the args, and to an empty string
     * when there is no menu.
     */
    private String resolveMenuCode(final EatoutMenuArgs intent) {
        if(!StringUtils.isBlank(intent.getMenuCode()))
            return intent.getMenuCode();
        return intent.getMenu() != null ? intent.getMenu().getId()
            : "";
    }

    /**
     * Missing shop data becomes "NA". Example: category "Pizza", id "7" and menuCode "M1" give
     * "/Category_Pizza/7/Menu/M1"; with no shop the result is "/Category_NA/NA/Menu/M1".
     */
    public String buildAnalyticsPath() {
        return new StringBuilder().append("/Category_")
            .append(shop != null ? shop.getCategory() : "NA").append("/")
            .append(shop != null ? shop.getId() : "NA").append("/Menu/")
            .append(menuCode).toString();
    }

}
