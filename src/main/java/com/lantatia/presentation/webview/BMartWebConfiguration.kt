package com.lantatia.presentation.webview

import androidx.annotation.Keep
import app.core.presentation.web.WebConfiguration
import java.io.Serializable

/**
 * 웹뷰 설정을 감싸는 Serializable Configuration.
 *
 * 설정 객체로서 setter 메서드를 제공하지 않는다.
 */
@Keep
class BMartWebConfiguration(val webConfiguration: WebConfiguration) : Serializable
