/*
 * Resets a display group by storing an empty list of choices through the repository. It returns
 * that same empty list, so the caller can redraw with nothing selected.
 */
package app.core.domain.listoption

import app.core.common.rx.AppSchedulers
import app.core.domain.entity.listoption.SelectedOption
import io.reactivex.Scheduler

/** Drops every choice of a display group's list options (the bar's reset). */
class ClearListOptionUseCase @JvmOverloads constructor(
    private val repository: ListOptionRepository,
    subscribeOn: Scheduler = AppSchedulers.subscribeOn,
    observeOn: Scheduler = AppSchedulers.observeOn
) : ListOptionTask<ClearListOptionUseCase.Params, List<SelectedOption>>(subscribeOn, observeOn) {

    class Params(val displayGroupCode: String)

    /**
     * After this, query for the group gives an empty map, since it groups an empty list.
     */
    override fun run(params: Params): List<SelectedOption> =
        emptyList<SelectedOption>().also { repository.setSelectedOptions(params.displayGroupCode, it) }
}
