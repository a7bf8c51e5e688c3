/*
 * Adds lazily built providers on top of AppComponent. Two of them are singletons, created on the
 * first get under the instance lock. The other two build a new repository, with a new API client,
 * on every get. The call log repository pulls in the history database singleton, so the first call
 * log request is also what opens that database.
 */
package app.core.feature.di.component;

import javax.inject.Provider;

import app.core.common.config.remote.feature.FeatureConfig;
import app.core.common.db.HistoryDatabaseHolder;
import app.core.data.calllog.CallLogApi;
import app.core.data.calllog.CallLogRepository;
import app.core.data.calllog.ShopCallRepository;
import app.core.presentation.di.component.AppComponent;
import app.core.presentation.ui.common.view.util.ViewUtils;

import com.privalio.data.network.ApiClient;

/**
 * The application's object graph as made (BDApplication's appComponent is one of these), so that
 * screens may take it as either name. The providers some screens take from it by this name are
 * added here by the parts that write their types.
 */
public class AppComponentImpl extends AppComponent {

    /**
     * Both fields are read and written only inside the synchronized (this) blocks below.
     */
    private FeatureConfig featureConfig;
    private HistoryDatabaseHolder historyDatabase;

    /** The remote feature switches (their defaults: no remote configuration is fetched). */
    public final Provider<FeatureConfig> featureConfigProvider = () -> {
        // Inside a lambda, this is the component itself, so both singleton providers share one
        // lock and neither value is built twice, even when several threads call get at once.
        synchronized (this) {
            if (featureConfig == null) {
                featureConfig = new FeatureConfig();
            }
            return featureConfig;
        }
    };

    /** The history database (the last call to each shop), opened once. */
    public final Provider<HistoryDatabaseHolder> historyDatabaseProvider = () -> {
        synchronized (this) {
            if (historyDatabase == null) {
                historyDatabase = new HistoryDatabaseHolder(ViewUtils.context());
            }
            return historyDatabase;
        }
    };

    /** The shop call log, kept in the history database once sent. */
    public final Provider<CallLogRepository> callLogRepositoryProvider = () ->
            new CallLogRepository(ApiClient.create(CallLogApi.class), historyDatabaseProvider.get().database.historyDao());

    /** The shop's call count. */
    public final Provider<ShopCallRepository> shopCallRepositoryProvider = () ->
            new ShopCallRepository(ApiClient.create(CallLogApi.class));
}
