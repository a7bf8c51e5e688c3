/*
 * Inflates the cart layout into this frame and registers a CartButtonClickListener, built with
 * this view, on its inner image button. The lambda passed to setOnClickListener is only stored in
 * the public onClickListener field.
 */
package com.lantatia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import com.renrinex.R
import com.app.widget.CartButtonClickListener

class BMartToolbarCartView(context: Context, attinfo:AttributeSet?) : FrameLayout(context, attinfo, 0) {
    @JvmField
    var onClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.bmart_view_toolbar_cart, this, true)

        val button: ImageButton = findViewById(R.id.button);
        val listener = CartButtonClickListener(300, 0, 300, 0, this)
        button.setOnClickListener(listener)
    }

    /**
     * This overload takes a Kotlin function type, so it does not replace View.setOnClickListener;
     * it only stores the lambda and registers nothing on the view.
     */
    fun setOnClickListener(onClickListener: () -> Unit) {
        this.onClickListener = onClickListener
    }

    fun setRef(ref:String?) {

    }
}
