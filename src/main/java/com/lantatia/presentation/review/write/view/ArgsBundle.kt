package com.lantatia.presentation.review.write.view

import android.os.Bundle
import app.shop.presentation.base.args.ArgsLazy
import java.io.Serializable

/** The write screen's arguments as its fragment's arguments. */
internal fun toBundle(args: Serializable): Bundle = ArgsLazy.toBundle(args)
