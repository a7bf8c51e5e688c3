/*
 * Removes one choice from a display group's stored list and stores what remains, which is also the
 * result.
 */
package app.core.domain.listoption

import app.core.common.rx.AppSchedulers
import app.core.domain.entity.listoption.SelectedOption
import io.reactivex.Scheduler

/**
 * Takes a choice (a delivery option or a chosen option's chip) off a display group's list
 * options. Gives the choices after it.
 */
class ListOptionDelivery @JvmOverloads constructor(
    private val repository: ListOptionRepository,
    subscribeOn: Scheduler = AppSchedulers.subscribeOn,
    observeOn: Scheduler = AppSchedulers.observeOn
) : ListOptionTask<ListOptionDelivery.Params, List<SelectedOption>>(subscribeOn, observeOn) {

    class Params(val displayGroupCode: String, val option: SelectedOption)

    override fun run(params: Params): List<SelectedOption> =
        repository.selectedOptions(params.displayGroupCode)
            .filterNot { it.type == params.option.type && it.code == params.option.code }
            .also { repository.setSelectedOptions(params.displayGroupCode, it) }
}
