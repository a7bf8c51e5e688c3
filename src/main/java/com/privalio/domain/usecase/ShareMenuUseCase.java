package com.privalio.domain.usecase;

import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.domain.share.ShareRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** Shortens a menu's share address; the short address comes on the main thread. */
public class ShareMenuUseCase {

    private final ShareRepository shareRepository;

    public ShareMenuUseCase(ShareRepository shareRepository, RemoteRepository remote, CartDatabase local) {
        this.shareRepository = shareRepository;
    }

    public void execute(String shareUrl, DefaultObserver<String> observer) {
        shareRepository.shorten(shareUrl)
                .subscribeOn(DomainProvider.provideScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(observer);
    }
}
