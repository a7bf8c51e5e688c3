/*
 * Sends one shop-click report through a Repository, inside a Completable that runs on the work
 * executor's scheduler and answers on the result executor's. A Request carries the click's fields
 * and can be built only through its Builder, whose string fields start empty. The curation form
 * passes one executor as both the work and the result executor.
 */
package com.privalio.domain.usecase;

import com.privalio.domain.executor.ThreadExecutor;

import io.reactivex.Completable;

/**
 * Reports the click of a shop listed on a list screen (its position, ad group, food filter, sort
 * and the list it came from) to the repository that logs it. The work runs on the first
 * executor; the observer hears on the second.
 */
public class FetchCurationShopsUseCase {

    /** Where the clicks go. */
    public interface Repository {
        /**
         * Called on the work executor's thread. An exception thrown here reaches the observer's
         * onError.
         */
        void sendShopClick(Request request);
    }

    private final Repository repository;

    private final ThreadExecutor workExecutor;

    private final ThreadExecutor resultExecutor;

    public FetchCurationShopsUseCase(Repository repository, ThreadExecutor workExecutor, ThreadExecutor resultExecutor) {
        this.repository = repository;
        this.workExecutor = workExecutor;
        this.resultExecutor = resultExecutor;
    }

    /** The curation screen's form: one executor, the list's repository and the one clicks go to. */
    public FetchCurationShopsUseCase(ThreadExecutor executor, Repository shopRepository, Repository clickRepository) {
        // The third argument becomes the repository that reports go to, and the single executor
        // fills both executor roles.
        this(clickRepository, executor, executor);
    }

    public void execute(Request request, DefaultObserver<Void> observer) {
        // fromAction defers the call to subscribe time, so each execute sends exactly one report.
        // The observer gets onComplete or onError, never onNext.
        Completable.fromAction(() -> repository.sendShopClick(request))
                .subscribeOn(workExecutor.getScheduler())
                .observeOn(resultExecutor.getScheduler())
                .<Void>toObservable()
                .subscribe(observer);
    }

    /**
     * Immutable once built: every field is final and is copied from the Builder.
     */
    public static final class Request {
        private final String foodFilterCode;
        private final int position;
        private final String groupCode;
        private final String sourceCode;
        private final String sortTypeCode;

        /**
         * Private, so a Request can be made only through Builder.build.
         */
        private Request(Builder builder) {
            this.foodFilterCode = builder.foodFilterCode;
            this.position = builder.position;
            this.groupCode = builder.groupCode;
            this.sourceCode = builder.sourceCode;
            this.sortTypeCode = builder.sortTypeCode;
        }

        public static Builder builder() {
            return new Builder();
        }

        public String getFoodFilterCode() {
            return foodFilterCode;
        }

        public int getPosition() {
            return position;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public String getSortTypeCode() {
            return sortTypeCode;
        }

        public static final class Builder {
            /**
             * The strings start empty rather than null, so an unset code reaches the repository as
             * an empty string; position starts at 0.
             */
            private String foodFilterCode = "";
            private int position;
            private String groupCode = "";
            private String sourceCode = "";
            private String sortTypeCode = "";

            public Builder foodFilterCode(String foodFilterCode) {
                this.foodFilterCode = foodFilterCode;
                return this;
            }

            public Builder position(int position) {
                this.position = position;
                return this;
            }

            public Builder groupCode(String groupCode) {
                this.groupCode = groupCode;
                return this;
            }

            public Builder sourceCode(String sourceCode) {
                this.sourceCode = sourceCode;
                return this;
            }

            public Builder sortTypeCode(String sortTypeCode) {
                this.sortTypeCode = sortTypeCode;
                return this;
            }

            /**
             * Each call makes a new Request from the builder's current values, so one builder can
             * yield several requests.
             */
            public Request build() {
                return new Request(this);
            }
        }
    }
}
