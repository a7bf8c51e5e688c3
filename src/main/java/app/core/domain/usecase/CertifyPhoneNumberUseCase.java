/*
 * Runs the repository's certifyPhoneNumber call on the thread executor's scheduler and reports to
 * a UseCaseCallback on the post-execution scheduler. The one Disposable field ties calls together.
 * Each execute disposes the previous subscription before starting a new one, so only the latest
 * request can report back.
 */
package app.core.domain.usecase;

import com.lantatia.domain.exception.LogicFailureException;
import com.privalio.data.repository.UserRepository;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;

import io.reactivex.disposables.Disposable;

/** Checks the certification number sent to a phone number; the server then counts that number as the member's. A wrong number comes as LogicFailureException. */
public class CertifyPhoneNumberUseCase {

    public static class Params {
        public final String phoneNumber;

        public final String certNumber;

        public Params(String phoneNumber, String certNumber) {
            this.phoneNumber = phoneNumber;
            this.certNumber = certNumber;
        }
    }

    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Disposable disposable;

    public CertifyPhoneNumberUseCase(UserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(Params params, UseCaseCallback<Void> callback) {
        // The field is null before the first call; disposing a subscription that has already
        // finished has no effect.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = repository.certifyPhoneNumber(params.phoneNumber, params.certNumber)
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(result -> {
                    // Result code 1 means success. Any other code, such as 0, becomes a
                    // LogicFailureException carrying the server's error code and message. An error
                    // from the call itself reaches onError unchanged.
                    if (result.getResultCode() == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onError(new LogicFailureException(result.getErrorCode(), result.getErrorMessage()));
                    }
                }, callback::onError);
    }
}
