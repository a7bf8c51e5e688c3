/*
 * Uses a content provider only as a process-start hook. onCreate starts the Koin module with its
 * default toggle and client, and every data method answers nothing.
 */
package com.dalberio.livecommerce.client.di

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Starts the live-commerce Koin module when the app process starts (a provider is created before
 * Application.onCreate), so the live screens can inject what they use however they are opened.
 */
class LiveCommerceInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // With no context nothing starts; returning true tells the platform the provider loaded.
        context?.let { LiveCommerceModule.start(it) }
        return true
    }

    /**
     * Holds no data: queries give no cursor and writes change nothing.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
