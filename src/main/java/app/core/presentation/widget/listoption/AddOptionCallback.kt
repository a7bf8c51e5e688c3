/*
 * A main-thread task whose only override forwards completion to the supplied lambda.
 */
package app.core.presentation.widget.listoption

import app.core.domain.usecase.MainThreadTask

/** Runs [onComplete] once an option was added (a failure leaves the bar as it was). */
class AddOptionCallback(private val onComplete: () -> Unit) : MainThreadTask<Any>() {

    override fun onComplete() {
        onComplete.invoke()
    }
}
