/*
 * Reads a group's stored choices and filters them against the new option. It then writes the
 * result back through the repository, and that result is also the task's result.
 */
package app.core.domain.listoption

import app.core.common.rx.AppSchedulers
import app.core.domain.entity.listoption.SelectedOption
import io.reactivex.Scheduler

/**
 * Adds a choice to a display group's list options: in a group of one choice (sort) it replaces
 * the earlier choice of that type; a choice made already stays once. Gives the choices after it.
 */
class AddListOptionUseCase @JvmOverloads constructor(
    private val repository: ListOptionRepository,
    subscribeOn: Scheduler = AppSchedulers.subscribeOn,
    observeOn: Scheduler = AppSchedulers.observeOn
) : ListOptionTask<AddListOptionUseCase.Params, List<SelectedOption>>(subscribeOn, observeOn) {

    class Params(val displayGroupCode: String, val option: SelectedOption)

    override fun run(params: Params): List<SelectedOption> {
        val option = params.option
        val kept = repository.selectedOptions(params.displayGroupCode)
            .filter { it.type != option.type || option.multiple && it.code != option.code }
        return (kept + option).also { repository.setSelectedOptions(params.displayGroupCode, it) }
    }
}
