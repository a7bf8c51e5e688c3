/*
 * The hosting activity implements this. SearchResultListFragment casts its activity to this
 * interface and the returned presenter to SearchResultPresenter.
 */
package app.core.presentation.ui.search.result

import com.privalio.presentation.base.mvp.BasePresenter
import com.privalio.presentation.base.mvp.BaseView

/** The screen hosting the result tabs hands its presenter to them. */
interface PresenterProvider {
    fun getBasePresenter(): BasePresenter<out BaseView>
}
