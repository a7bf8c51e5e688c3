/*
 * A hand-written object graph that screens read providers and factory methods from. The Provider
 * fields call their factory on each get, and the repository and use-case methods build a new
 * object on the app context on each call. The web subscribers and CommonService are made once with
 * the component and returned every time. dataComponent and locationComponent return the component
 * itself, so the chained lookup lands on addressComponent.
 */
package app.core.presentation.di.component;

import com.privalio.data.provider.DataProvider;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;

import javax.inject.Provider;

/**
 * The application's object graph (BDApplication's appComponent): providers of the objects the
 * screens take from it, each made once. The repositories and APIs are added here by the parts
 * that write them, one provider each.
 */
public class AppComponent {

    /**
     * Each get calls DataProvider again; whether that returns the same executor is up to
     * DataProvider.
     */
    public final Provider<ThreadExecutor> threadExecutorProvider = DataProvider::getThreadExecutor;
    public final Provider<PostExecutionThread> postExecutionThreadProvider = DataProvider::getPostExecutionThread;

    /** The signed-in member and the member API (the phone certification view). */
    public final Provider<com.privalio.data.repository.UserRepository> userRepositoryProvider = DataProvider::provideUserRepository;
    /**
     * A constructor reference, so every get makes a new ErrorHandler.
     */
    public final Provider<app.core.common.error.ErrorHandler> errorHandlerProvider = app.core.common.error.ErrorHandler::new;

    /**
     * A constructor reference, so every get makes a new PushReadRepository.
     */
    public final Provider<app.core.data.push.PushReadRepository> pushReadRepositoryProvider =
            app.core.data.push.PushReadRepository::new;

    /** The routers' check of the member's kept address. */
    public app.core.data.auth.LoginRepository getLoginRepository() {
        // A new LoginRepository on every call, built on the context that ViewUtils gives.
        return new app.core.data.auth.LoginRepository(app.core.presentation.ui.common.view.util.ViewUtils.context());
    }

    /** The renewal of the member's login token. */
    public app.core.data.auth.TokenRepository getTokenRepository() {
        return new app.core.data.auth.TokenRepository(app.core.presentation.ui.common.view.util.ViewUtils.context());
    }

    /** The member's position and delivery address (the order page's distance check). */
    public app.core.domain.usecase.GetLocationUseCase locationUseCase() {
        return new app.core.domain.usecase.GetLocationUseCase(app.core.presentation.ui.common.view.util.ViewUtils.context());
    }

    /**
     * Made once with the component, so every caller of webEventSubscriber gets this same instance.
     */
    private final app.core.domain.usecase.WebEventSubscriber webEventSubscriber = new app.core.domain.usecase.WebEventSubscriber();
    private final app.core.domain.usecase.WebResultSubscriber webResultSubscriber = new app.core.domain.usecase.WebResultSubscriber();
    private final app.core.domain.common.CommonService commonService = new app.core.domain.common.CommonService();

    /** The requests of the web page open (the mart order page's script bridge posts them). */
    public app.core.domain.usecase.WebEventSubscriber webEventSubscriber() {
        return webEventSubscriber;
    }

    /** The results of the web page open. */
    public app.core.domain.usecase.WebResultSubscriber webResultSubscriber() {
        return webResultSubscriber;
    }

    /** The member's kept login token. */
    public app.core.data.auth.TokenCache tokenCache() {
        // A new TokenCache on every call, built on the context that ViewUtils gives.
        return new app.core.data.auth.TokenCache(app.core.presentation.ui.common.view.util.ViewUtils.context());
    }

    /** The device's services (its advertising identifiers). */
    public app.core.domain.common.CommonService commonService() {
        return commonService;
    }

    /** The banner API (bnr/list_normal): my page's banner row. */
    public final Provider<com.privalio.data.network.LegacyApi> bannerApiProvider =
            () -> com.privalio.data.network.ApiClient.create(com.privalio.data.network.LegacyApi.class);

    /**
     * The graph's data and location parts, as my page reaches the kept delivery address
     * (dataComponent().locationComponent().addressComponent()): the graph is one object here.
     */
    public AppComponent dataComponent() {
        // Returns this, so dataComponent().locationComponent().addressComponent() stays on this
        // one object.
        return this;
    }

    public AppComponent locationComponent() {
        return this;
    }

    /** The delivery address kept on this device, read when asked (0,0 when none is kept). */
    public com.app.domain.location.AddressComponent addressComponent() {
        // Reads the kept address again on each call through a fresh LoginRepository, so a changed
        // address shows at the next call.
        return new com.app.domain.location.AddressComponent(getLoginRepository().currentAddress());
    }

    /**
     * Called by screens as they start; the graph's objects are made on first use, so there is
     * nothing to do beforehand.
     */
    public void inject() {
    }

    /** Hands [target] (a screen) its injected members, from the plain injectors (InjectionHelper). */
    public void inject(Object target) {
        // Passes every target on unchanged; this component does no injecting of its own.
        app.di.android.support.InjectionHelper.injectPlain(target);
    }
}
