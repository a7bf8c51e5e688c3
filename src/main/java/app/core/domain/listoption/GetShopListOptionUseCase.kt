/*
 * Fetches a display group's option bar through the repository on the task's work scheduler. The
 * scheduler defaults come from AppSchedulers, and @JvmOverloads lets Java callers pass only the
 * repository.
 */
package app.core.domain.listoption

import app.core.common.rx.AppSchedulers
import app.core.domain.entity.listoption.OptionResponse
import io.reactivex.Scheduler

/** The list-option bar of a display group, the member's choices marked. */
class GetShopListOptionUseCase @JvmOverloads constructor(
    private val repository: ListOptionRepository,
    subscribeOn: Scheduler = AppSchedulers.subscribeOn,
    observeOn: Scheduler = AppSchedulers.observeOn
) : ListOptionTask<GetShopListOptionUseCase.Params, OptionResponse>(subscribeOn, observeOn) {

    class Params(val displayGroupCode: String)

    override fun run(params: Params): OptionResponse = repository.fetchOptions(params.displayGroupCode)
}
