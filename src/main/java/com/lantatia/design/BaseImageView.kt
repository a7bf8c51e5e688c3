package com.lantatia.design

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The mart's base image view (an AppCompat image view). */
open class BaseImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
