/*
 * A FrameLayout that shows one centred progress view, built by the Koin-injected UiProvider for a
 * ProgressStyle. The XML attribute progressStyle picks the first view in the constructor, and
 * assigning style later replaces it.
 */
package com.dalberio.livecommerce.client.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.renrinex.R
import com.dalberio.livecommerce.client.presentation.common.UiProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommonProgressBar : FrameLayout, KoinComponent {
    private val uiProvider: UiProvider by inject()

    var style: ProgressStyle = ProgressStyle.NORMAL
        set(value) {
            setProgressView(value)

            field = value
        }

    /**
     * These ints must match what the progressStyle attribute supplies. The constructor maps them
     * back with first, which throws NoSuchElementException for a number that no constant has.
     */
    enum class ProgressStyle(val value: Int) {
        NORMAL(0),
        MINT(1),
        BADGE(2)
    }

    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(
        context,
        attrs,
        0
    ) {
        setProgressView(
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CommonProgressBar
            )?.run {
                // NORMAL's value is the default when the attribute is absent.
                getInt(
                    R.styleable.CommonProgressBar_progressStyle,
                    style.value
                ).also {
                    recycle()
                }
            }?.let { styleValue ->
                ProgressStyle.values().first {
                    it.value == styleValue
                }
            }
        )
    }

    private fun setProgressView(
        progressStyle: ProgressStyle?
    ) {
        // Clearing first keeps a single progress view as the only child, even after repeated style
        // changes.
        removeAllViews()

        addView(
            when (progressStyle) {
                ProgressStyle.MINT -> uiProvider.createMintProgressView(
                    context
                )

                ProgressStyle.BADGE -> uiProvider.createBadgeProgressView(
                    context
                )

                else -> uiProvider.createNormalProgressView(
                    context
                )
            },
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )
    }
}
