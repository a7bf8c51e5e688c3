package com.lantatia.presentation.webview.model

import androidx.annotation.Keep
import com.lantatia.presentation.webview.BMartWebConfiguration
import java.io.Serializable

/**
 * BMartWebConfiguration을 담는 인자 모델
 */
@Keep
class BMartWebArgs(val configuration: BMartWebConfiguration) : Serializable
