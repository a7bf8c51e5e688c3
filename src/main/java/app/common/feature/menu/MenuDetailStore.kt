/*
 * A process-wide map from shop number to the last MenuResponse loaded for it, filled by
 * MenuDetailPresenter and read by MenuFragment. A later load of the same shop replaces the earlier
 * one. Each access locks on the map, so writes and reads from different threads do not interleave.
 */
package app.common.feature.menu

import com.privalio.api.model.menu.MenuResponse
import com.privalio.api.model.menu.detail.item.Menu2

/**
 * The shop menus that the menu detail screen loaded last, by shop number: its fragments read the
 * menu they are handed by number from here.
 */
object MenuDetailStore {

    private val menus = HashMap<Long, MenuResponse>()

    @JvmStatic
    fun put(shopNumber: Long, response: MenuResponse) {
        synchronized(menus) { menus[shopNumber] = response }
    }

    @JvmStatic
    fun get(shopNumber: Long): MenuResponse? = synchronized(menus) { menus[shopNumber] }

    @JvmStatic
    fun menu(shopNumber: Long, menuId: Long): Menu2? = get(shopNumber)?.getMenu(menuId.toString())
}
