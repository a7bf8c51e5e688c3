package com.lantatia.presentation.review.detail.single.view

import android.os.Bundle
import app.shop.presentation.base.args.ArgsLazy
import java.io.Serializable

/** The review detail screen's arguments as its fragment's arguments. */
internal fun createArgsBundle(args: Serializable): Bundle = ArgsLazy.toBundle(args)
