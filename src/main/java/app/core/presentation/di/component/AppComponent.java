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

    public final Provider<ThreadExecutor> threadExecutorProvider = DataProvider::getThreadExecutor;
    public final Provider<PostExecutionThread> postExecutionThreadProvider = DataProvider::getPostExecutionThread;

    /**
     * Called by screens as they start; the graph's objects are made on first use, so there is
     * nothing to do beforehand.
     */
    public void inject() {
    }
}
