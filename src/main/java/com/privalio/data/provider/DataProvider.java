/*
 * A static locator: fixed singletons for the three kinds of executor, and factory methods that
 * build repositories, data sources and Retrofit services. Several names return the same thing
 * (four for JOB_EXECUTOR, three for UI_THREAD, and several repository aliases that call each
 * other), so callers may use any of them. Except for the curation store and the address source,
 * each call builds a new object. The context-backed ones read ViewUtils.context() at the moment of
 * the call.
 */
package com.privalio.data.provider;

import android.os.Handler;
import android.os.Looper;

import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands the screens the threads their use cases run on: one pool of worker threads for the work
 * (the job executor), the main thread for the results, and an immediate thread that runs work in
 * place (for work that must finish before the caller goes on). The same places are offered as
 * RxJava schedulers.
 */
public final class DataProvider {

    private static final DataProvider INSTANCE = new DataProvider();

    /**
     * These are built once when the class loads and shared by every caller for the life of the
     * process.
     */
    private static final JobExecutor JOB_EXECUTOR = new JobExecutor();
    private static final UIThread UI_THREAD = new UIThread();
    private static final ImmediateThread IMMEDIATE_THREAD = new ImmediateThread();

    private DataProvider() {
    }

    public static DataProvider getInstance() {
        return INSTANCE;
    }

    /** The scheduler of background jobs (io). */
    public Scheduler scheduler() {
        return Schedulers.io();
    }

    /**
     * getThreadExecutor, getJobExecutor, getExecutor and background all return JOB_EXECUTOR, so
     * work sent through any of them shares one pool.
     */
    public static ThreadExecutor getThreadExecutor() {
        return JOB_EXECUTOR;
    }

    public static ThreadExecutor getJobExecutor() {
        return JOB_EXECUTOR;
    }

    public static ThreadExecutor getExecutor() {
        return JOB_EXECUTOR;
    }

    public static ThreadExecutor background() {
        return JOB_EXECUTOR;
    }

    /**
     * getPostExecutionThread, getPostExecutor and foreground all return UI_THREAD.
     */
    public static PostExecutionThread getPostExecutionThread() {
        return UI_THREAD;
    }

    public static PostExecutionThread getPostExecutor() {
        return UI_THREAD;
    }

    public static PostExecutionThread foreground() {
        return UI_THREAD;
    }

    /** Runs work on the calling thread and hands results back there too. */
    public static ImmediateThread getImmediateThread() {
        return IMMEDIATE_THREAD;
    }

    /**
     * The scheduler built from the pool in JobExecutor's constructor, so Rx work runs on the same
     * threads and queue as execute.
     */
    public static Scheduler backgroundScheduler() {
        return JOB_EXECUTOR.getScheduler();
    }

    public static Scheduler uiScheduler() {
        return UI_THREAD.getScheduler();
    }

    /**
     * The same trampoline that ImmediateThread uses: work runs on the subscribing thread, queued
     * after the task in progress rather than in parallel.
     */
    public static Scheduler immediateScheduler() {
        return Schedulers.trampoline();
    }

    /** The server side of the menu and cart use cases. */
    public static com.privalio.data.repository.RemoteRepository provideRemoteRepository() {
        // A fresh RemoteRepository from its own factory on each call; getRemoteDataSource and
        // getOrderDataSource both go through here.
        return com.privalio.data.repository.RemoteRepository.create();
    }

    /** The event list of the back end ("info/evt"). */
    public static com.privalio.data.repository.EventRepository provideEventRepository() {
        // Each call builds a new repository on a service from ApiClient.create, and that call may
        // first rebuild Retrofit if the base address has changed.
        return new com.privalio.data.repository.EventRepository(com.privalio.data.network.ApiClient.create(com.privalio.data.network.EventApi.class));
    }

    /** The member signed in on this device. */
    public static com.privalio.data.repository.UserRepository provideUserRepository() {
        // A new repository on each call, bound to the context ViewUtils holds at that moment;
        // getUserRepository goes through here.
        return new com.privalio.data.repository.UserRepository(app.core.presentation.ui.common.view.util.ViewUtils.context());
    }

    /** The member signed in on this device. */
    public static com.privalio.data.repository.UserRepository getUserRepository() {
        return provideUserRepository();
    }

    /** The member API's sign-up and id calls (mem2/*). */
    public static app.core.presentation.ui.user.signup.SignUpRepository getAuthRepository() {
        // A new SignUpRepository per call; nothing is cached here.
        return new app.core.presentation.ui.user.signup.SignUpRepository();
    }

    /** The cart kept on this device. */
    public static com.privalio.database.CartDatabase provideLocalRepository() {
        // A new CartDatabase per call. getLocalDataSource and getCartDataSource both go through
        // here, so every call gets its own instance.
        return new com.privalio.database.CartDatabase(app.core.presentation.ui.common.view.util.ViewUtils.context());
    }

    /** The menu and cart use cases' server side. */
    public static com.privalio.data.repository.RemoteRepository getRemoteDataSource() {
        return provideRemoteRepository();
    }

    /** The menu and cart use cases' device side: the cart kept on this device. */
    public static com.privalio.database.CartDatabase getLocalDataSource() {
        return provideLocalRepository();
    }

    /** The classic cart's data source: the cart kept on this device. */
    public static com.privalio.database.CartDatabase getCartDataSource() {
        return provideLocalRepository();
    }

    /** The classic cart's order side: the cart and liquor calls of the back end. */
    public static com.privalio.data.repository.RemoteRepository getOrderDataSource() {
        return provideRemoteRepository();
    }

    /** The classic cart's shop side: a shop's detail (its name and minimum order). */
    public static com.privalio.data.repository.MenuRepository getShopDataSource() {
        // Built by MenuRepository's own factory on each call.
        return com.privalio.data.repository.MenuRepository.create();
    }

    /** The back end's services (Retrofit interfaces on the app's API host). */
    public interface Api {
        <T> T create(Class<T> service);
    }

    /**
     * Each call returns a new anonymous Api that forwards to ApiClient.create, so each service
     * uses the base address in force when it is created.
     */
    public static Api provideApi() {
        return new Api() {
            @Override public <T> T create(Class<T> service) {
                return com.privalio.data.network.ApiClient.create(service);
            }
        };
    }

    /** What this device keeps of the signed-in member (the login's preferences). */
    public static android.content.SharedPreferences provideCache() {
        // Opens the private preferences file named by com.privalio.user.UserInfo.FILE_NAME, a
        // different class from the UserInfo model here. Android returns the same SharedPreferences
        // object for the same name within a process.
        return app.core.presentation.ui.common.view.util.ViewUtils.context()
                .getSharedPreferences(com.privalio.user.UserInfo.FILE_NAME, android.content.Context.MODE_PRIVATE);
    }

    /** One store of curations for the whole app. */
    private static final com.privalio.domain.curation.CurationLocalRepository CURATION_LOCAL = new com.privalio.domain.curation.CurationLocalRepository();

    /** Curations from the back end. */
    public static com.privalio.domain.curation.CurationRepository curationRepository() {
        // A new implementation per call, unlike the curation store below.
        return new com.privalio.data.curation.CurationRepositoryImpl();
    }

    /** The curations kept while the app runs. */
    public static com.privalio.domain.curation.CurationLocalRepository curationLocalRepository() {
        // Always the one static instance, so whatever it holds is shared by every caller for the
        // life of the process.
        return CURATION_LOCAL;
    }

    /** The shop lists' repository (listed shops' clicks). */
    public static com.privalio.domain.usecase.FetchCurationShopsUseCase.Repository shopRepository() {
        // Reads the base address once, when called, so a later change to the system property does
        // not reach a repository already built.
        return new com.privalio.core.data.shop.search.ShopRepositoryImpl(com.privalio.data.network.ApiClient.baseUrl());
    }

    /** The eat-out shop lists: a theme's shops. */
    public static com.privalio.data.repository.EatoutShopRepository provideShopDataSource() {
        // A new repository on a new EatoutShopApi per call; provideShopRepository returns one of
        // these through this method.
        return new com.privalio.data.repository.EatoutShopRepository(com.privalio.data.network.ApiClient.create(com.privalio.data.network.EatoutShopApi.class));
    }

    /** The eat-out shop lists' themes and delivery notice. */
    public static com.privalio.data.repository.EatoutShopRepository provideShopRepository() {
        return provideShopDataSource();
    }

    /** Where the lists are for: the kept address. */
    public static com.privalio.data.repository.source.address.AddressDataSource provideLocationDataSource() {
        // Returns the instance from AddressDataSource's own getInstance rather than building one
        // here.
        return com.privalio.data.repository.source.address.AddressDataSource.getInstance();
    }

    public static final class JobExecutor implements ThreadExecutor {

        private final ExecutorService pool;
        private final Scheduler scheduler;

        JobExecutor() {
            // Counter for thread names, so threads are named android_0, android_1 and so on, in
            // the order they are created.
            AtomicInteger count = new AtomicInteger();
            // Daemon threads never keep the process alive.
            ThreadFactory factory = runnable -> {
                Thread thread = new Thread(runnable, "android_" + count.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            };
            // Three core threads, at most five, and idle threads end after ten seconds. A
            // ThreadPoolExecutor adds threads beyond its core size only when its queue refuses a
            // task, and an unbounded LinkedBlockingQueue never refuses one. So at most three
            // threads run at once and further tasks wait in the queue.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), factory);
            // Lets even the core threads end after ten idle seconds, so an idle app holds no pool
            // threads; the next task starts a new one.
            executor.allowCoreThreadTimeOut(true);
            pool = executor;
            // Wrapping the same pool means Rx work and execute calls share its threads and its
            // queue.
            scheduler = Schedulers.from(pool);
        }

        @Override
        public void execute(Runnable runnable) {
            // A null task fails here with IllegalArgumentException instead of reaching the pool,
            // which would throw NullPointerException.
            if (runnable == null) {
                throw new IllegalArgumentException("Runnable to execute cannot be null");
            }
            pool.execute(runnable);
        }

        @Override
        public Scheduler getScheduler() {
            return scheduler;
        }
    }

    /** The main thread. */
    public static final class UIThread implements PostExecutionThread, Executor {

        /**
         * Bound to the main looper when the object is built, so execute can be called from any
         * thread. The Runnable runs later on the main thread, not before execute returns.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public Scheduler getScheduler() {
            // RxAndroid's own main-thread scheduler, not this handler; both run on the main
            // looper.
            return AndroidSchedulers.mainThread();
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }

    /** The calling thread: work and result both run in place. */
    public static final class ImmediateThread implements ThreadExecutor, PostExecutionThread {

        @Override
        public void execute(Runnable runnable) {
            // Runs synchronously on the caller. An exception from the task goes straight to the
            // caller, and a null task throws NullPointerException here.
            runnable.run();
        }

        @Override
        public Scheduler getScheduler() {
            // The trampoline keeps Rx work on the subscribing thread, which matches execute.
            return Schedulers.trampoline();
        }
    }
}
