/*
 * Asks the repository for an SMS certification number on the thread executor's scheduler and
 * reports to a UseCaseCallback on the post-execution scheduler. It keeps one Disposable and
 * disposes the previous request on each execute. So when execute is called again before an answer
 * comes, only the newest request reports back.
 */
package app.core.domain.usecase;

import com.lantatia.domain.exception.LogicFailureException;
import com.privalio.data.repository.UserRepository;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;

import io.reactivex.disposables.Disposable;

/** Asks the server to send a certification number by SMS to a phone number; a refusal comes as LogicFailureException. */
public class RequestCertNumberUseCase {

    public static class Params {
        public final String phoneNumber;

        public Params(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Disposable disposable;

    public RequestCertNumberUseCase(UserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(Params params, UseCaseCallback<Void> callback) {
        // The field is null until the first execute.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = repository.requestCertNumber(params.phoneNumber)
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(result -> {
                    // Result code 1 is success. Any other code, such as 2, becomes a
                    // LogicFailureException with the server's error code and message. An error
                    // from the call itself goes to onError unchanged.
                    if (result.getResultCode() == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onError(new LogicFailureException(result.getErrorCode(), result.getErrorMessage()));
                    }
                }, callback::onError);
    }
}
