/*
 * Opens the family account page only after a family account check allows it. The badge use case is
 * injected or built here before super.onCreate. applyConfiguration runs the check instead of
 * loading the URL directly. On success it loads the initial URL and saves the family badge once,
 * ignoring the use case's outcome.
 */
package com.privalio.presentation.ui.web

import android.os.Bundle
import app.di.android.support.InjectionHelper
import app.core.domain.usecase.MainThreadTask
import app.core.domain.usecase.SaveFamilyBadgeForOnceUseCase
import app.core.family.FamilyAccountChecker
import app.core.presentation.web.WebConfiguration
import com.privalio.presentation.webview.BaseWebActivity
import javax.inject.Inject

class PrivalioFamilyAccountWebActivity : BaseWebActivity() {

    @Inject
    lateinit var savePrivalioFamilyBadgeForOnceUseCase: SaveFamilyBadgeForOnceUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        // Without an injector the screen makes its use case itself.
        if (!::savePrivalioFamilyBadgeForOnceUseCase.isInitialized) {
            savePrivalioFamilyBadgeForOnceUseCase = SaveFamilyBadgeForOnceUseCase(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun applyConfiguration(webConfiguration: WebConfiguration) {
        // The base applyConfiguration is not called, so the page loads only from this callback.
        FamilyAccountChecker(this, this).check(object : FamilyAccountChecker.Callback {
            override fun onResult(result: FamilyAccountChecker.Result) {
                when (result) {
                    // BACK closes the screen without loading anything.
                    FamilyAccountChecker.Result.BACK -> finish()
                    FamilyAccountChecker.Result.ALREADY_USED, FamilyAccountChecker.Result.USE -> {
                        applyWebViewSetting(webConfiguration.initialUrl)

                        // Started after the page load begins; its result, completion and errors
                        // are all ignored.
                        savePrivalioFamilyBadgeForOnceUseCase.execute(null, {}, object :
                            MainThreadTask<Any?>() {
                            override fun onComplete() = Unit
                            override fun onError(t: Throwable) = Unit
                            override fun onNext(result: Any?) = Unit
                        })
                    }
                }
            }
        })
    }
}
