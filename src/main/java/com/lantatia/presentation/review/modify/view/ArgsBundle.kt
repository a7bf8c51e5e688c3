package com.lantatia.presentation.review.modify.view

import android.os.Bundle
import app.shop.presentation.base.args.ArgsLazy
import java.io.Serializable

/** The modify screen's arguments as its fragment's arguments. */
internal fun createArgsBundle(args: Serializable): Bundle = ArgsLazy.toBundle(args)
