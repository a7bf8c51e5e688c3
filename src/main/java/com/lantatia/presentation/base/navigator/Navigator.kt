/*
 * Turns Serializable start arguments into a Bundle by handing them to ArgsLazy.toBundle; being
 * injectable, it can be supplied to whatever opens screens.
 */
package com.lantatia.presentation.base.navigator

import android.os.Bundle
import app.shop.presentation.base.args.ArgsLazy
import java.io.Serializable
import javax.inject.Inject

/** What the mart screens need to open one another: a screen's start arguments as the extras its intent carries. */
class Navigator @Inject constructor() {
    fun toBundle(args: Serializable): Bundle = ArgsLazy.toBundle(args)
}
