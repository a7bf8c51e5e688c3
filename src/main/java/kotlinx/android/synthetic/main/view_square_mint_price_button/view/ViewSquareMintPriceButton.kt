/*
 * Both getters search the receiver view's own subtree at every read. Called on a view outside the
 * button, they find no match.
 */
package kotlinx.android.synthetic.main.view_square_mint_price_button.view

import android.view.View
import android.widget.TextView
import com.renrinex.R

// The synthetic view properties of layout/view_square_mint_price_button.xml (Kotlin Android
// Extensions), looked up on the view that holds the inflated layout.

val View.squareMintPriceButtonText: TextView
    get() = findViewById(R.id.squareMintPriceButtonText)

val View.squareMintPriceButtonPrice: TextView
    get() = findViewById(R.id.squareMintPriceButtonPrice)
