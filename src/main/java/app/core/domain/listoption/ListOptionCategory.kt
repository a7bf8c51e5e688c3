/*
 * Replaces one type's choices wholesale. Choices of other types are kept in their order, the given
 * options follow, and the combined list is stored and returned.
 */
package app.core.domain.listoption

import app.core.common.rx.AppSchedulers
import app.core.domain.entity.listoption.SelectedOption
import io.reactivex.Scheduler

/**
 * Sets all choices of one type (another filter: a category, a region) at once, in place of that
 * type's earlier choices. Gives the choices after it.
 */
class ListOptionCategory @JvmOverloads constructor(
    private val repository: ListOptionRepository,
    subscribeOn: Scheduler = AppSchedulers.subscribeOn,
    observeOn: Scheduler = AppSchedulers.observeOn
) : ListOptionTask<ListOptionCategory.Params, List<SelectedOption>>(subscribeOn, observeOn) {

    class Params(val displayGroupCode: String, val type: String, val options: List<SelectedOption>)

    override fun run(params: Params): List<SelectedOption> =
        (repository.selectedOptions(params.displayGroupCode).filter { it.type != params.type }
                + params.options.filter { it.type == params.type })
            .also { repository.setSelectedOptions(params.displayGroupCode, it) }
}
