/*
 * Getters search the receiver view's subtree on each read. They share names with the card widget's
 * package, so the import picks the set.
 */
package kotlinx.android.synthetic.main.widget_baeminnow_historymessage.view

import android.view.View
import android.widget.TextView
import com.dalberio.library.design.widget.PrivalioImageView
import com.renrinex.R

// The synthetic view properties of layout/widget_baeminnow_historymessage.xml (Kotlin Android
// Extensions), looked up on the view that holds the inflated layout.

val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val View.createdTimeTextView: TextView get() = findViewById(R.id.createdTimeTextView)
val View.contentTextView: TextView get() = findViewById(R.id.contentTextView)
/**
 * Typed PrivalioImageView here, unlike the card's ImageView for the same id.
 */
val View.thumbnailImageView: PrivalioImageView get() = findViewById(R.id.thumbnailImageView)
