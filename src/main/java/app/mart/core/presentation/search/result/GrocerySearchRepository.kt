/*
 * Builds mart request paths, fetches them through BMartApi and unwraps the result field, turning a
 * missing result into an empty value. shopNo is called on every search, so a change of shop
 * applies to the next request.
 */
package app.mart.core.presentation.search.result

import com.lantatia.data.remote.BMartApi
import com.lantatia.di.MartInjector
import core.data.remote.dto.BaseResponseDto
import java.net.URLEncoder

/** One product the mart found for a keyword. */
data class GroceryProduct(val id: Long = 0, val name: String = "", val priceText: String = "", val isSoldOut: Boolean = false)

/** The mart's products for a keyword (GET /v1/search/products) of the shop serving the member, and the cart's count. */
open class GrocerySearchRepository(private val shopNo: () -> String = { MartInjector.shopInfo.shopNo }) {

    class Found(val content: List<GroceryProduct> = emptyList(), val totalElements: Int = 0)

    private class FoundDto(val result: Found? = null) : BaseResponseDto()

    private class Cart(val cartCount: Int = 0)

    private class CartDto(val result: Cart? = null) : BaseResponseDto()

    /** Throws the mart's error (BMartNoServiceAreaException where no mart shop serves the member). */
    open fun search(keyword: String): Found =
        BMartApi.get("/v1/search/products?keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&shopNo=" + shopNo() + "&size=50",
            FoundDto::class.java).result ?: Found()

    // A missing result gives 0 for the count; errors from the call are not caught here.
    open fun cartCount(): Int = BMartApi.get("/v1/cart", CartDto::class.java).result?.cartCount ?: 0
}
