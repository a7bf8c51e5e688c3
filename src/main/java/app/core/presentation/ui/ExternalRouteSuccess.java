/*
 * Success end of the outside-link chain. The parsed address goes to SaveAddressUseCase with
 * overwrite off, and the activity opens its router's link once saving ends. Completion and error
 * both open the same link, so a failed save does not hold the link back. Only the saving step
 * differs from ExternalRouteError.
 */
package app.core.presentation.ui;

import com.privalio.data.model.address.Address;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.SaveAddressUseCase;
import com.privalio.presentation.ui.ExternalRouterActivity;
import com.privalio.presentation.util.SchedulerProvider;

import app.core.domain.address.AddressModel;
import io.reactivex.functions.Consumer;

/**
 * An outside link brought a valid address: it is kept as the delivery address unless one is kept
 * already, then the link opens.
 */
public class ExternalRouteSuccess implements Consumer<AddressModel> {

    private final ExternalRouterActivity activity;

    public ExternalRouteSuccess(ExternalRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(AddressModel model) {
        // A fresh use case for each address, run on the app's shared scheduler and executors.
        SaveAddressUseCase save = new SaveAddressUseCase(SchedulerProvider.getInstance(), DataProvider.getExecutor(),
                DataProvider.getPostExecutor());
        save.setOverwrite(false);
        save.setAddress(new Address(null, null, null, model.address, model.roadAddress, model.detail, model.address,
                model.latitude, model.longitude, 0));
        // Both callbacks route the same link, so the link opens only after the save has ended,
        // however it ended.
        save.execute(new DefaultObserver<Boolean>() {
            @Override
            public void onComplete() {
                activity.routeUri(activity.router.linkFor(activity.intentUri));
            }

            @Override
            public void onError(Throwable e) {
                activity.routeUri(activity.router.linkFor(activity.intentUri));
            }
        });
    }
}
