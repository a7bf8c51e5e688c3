/*
 * Sends a share address to the share repository to be shortened and delivers the short address to
 * a DefaultObserver. The first constructor does the work on the DomainProvider scheduler and
 * answers on the Android main thread. The second constructor takes both schedulers from the
 * caller. Each execute call starts its own subscription at once.
 */
package com.privalio.domain.usecase;

import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.domain.share.ShareRepository;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Shortens a menu's share address; the short address comes on the main thread. */
public class ShareMenuUseCase {

    private final ShareRepository shareRepository;
    /**
     * Default schedulers, kept by the first constructor and replaced by the second.
     */
    private Scheduler workScheduler = DomainProvider.provideScheduler();
    private Scheduler resultScheduler = AndroidSchedulers.mainThread();

    public ShareMenuUseCase(ShareRepository shareRepository, RemoteRepository remote, CartDatabase local) {
        this.shareRepository = shareRepository;
    }

    /** The eat-out menu screen's form: the work and the answer on the given schedulers. */
    public ShareMenuUseCase(ShareRepository shareRepository, Scheduler workScheduler, Scheduler resultScheduler) {
        this.shareRepository = shareRepository;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    public void execute(String shareUrl, DefaultObserver<String> observer) {
        shareRepository.shorten(shareUrl)
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler)
                .toObservable()
                .subscribe(observer);
    }
}
