/*
 * Each getter searches the receiver view's subtree at every read, without caching. titleTextView,
 * createdTimeTextView, contentTextView and thumbnailImageView share names and ids with the history
 * message widget's package, so the import decides which set applies.
 */
package kotlinx.android.synthetic.main.widget_baeminnow_card.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalberio.library.design.widget.PrivalioImageView
import com.renrinex.R

// The synthetic view properties of layout/widget_baeminnow_card.xml (Kotlin Android
// Extensions), looked up on the view that holds the inflated layout.

val View.backgroundView: View get() = findViewById(R.id.backgroundView)
val View.marketingBackgroundView: View get() = findViewById(R.id.marketingBackgroundView)
val View.marketingImageView: ImageView get() = findViewById(R.id.marketingImageView)
val View.marketingTitleTextView: TextView get() = findViewById(R.id.marketingTitleTextView)
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val View.createdTimeTextView: TextView get() = findViewById(R.id.createdTimeTextView)
val View.contentTextView: TextView get() = findViewById(R.id.contentTextView)
/**
 * Here thumbnailImageView is a plain ImageView, while the history message package types the same
 * id as PrivalioImageView. Importing the other one makes the read cast to that type.
 */
val View.thumbnailImageView: ImageView get() = findViewById(R.id.thumbnailImageView)
val View.photoContainerLayout: View get() = findViewById(R.id.photoContainerLayout)
/**
 * photoImageView is the only PrivalioImageView in this set.
 */
val View.photoImageView: PrivalioImageView get() = findViewById(R.id.photoImageView)
val View.reviewDecoImageView: ImageView get() = findViewById(R.id.reviewDecoImageView)
val View.newBadgeImageView: ImageView get() = findViewById(R.id.newBadgeImageView)
val View.rotateButton: View get() = findViewById(R.id.rotateButton)
