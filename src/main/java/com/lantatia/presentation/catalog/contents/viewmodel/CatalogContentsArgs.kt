/*
 * Serializable holder for a ref string and a catalog id, kept by @Keep.
 */
package com.lantatia.presentation.catalog.contents.viewmodel

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CatalogContentsArgs(val ref: String, val catalogId: Long) : Serializable
