package app.mart.presentation.product.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** What happened to the product of the detail screen. */
sealed class ProductEvent : ClickEvent {
    /** The product's detail was loaded. */
    object PageLoaded : ProductEvent()

    /** The favourite button was tapped; [isFavorite]: the product became a favourite. */
    class FavoriteClicked(val productId: Long, val isFavorite: Boolean) : ProductEvent()

    /** An option (stock) of the product was chosen, [stockIdFrom] naming where. */
    class StockSelected(val stockIdFrom: String) : ProductEvent()
}
