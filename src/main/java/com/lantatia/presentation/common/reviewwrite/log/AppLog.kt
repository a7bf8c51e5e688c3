package com.lantatia.presentation.common.reviewwrite.log

/** The review write screen's app log (the view model logs through Analytics and only holds this). */
class AppLog
