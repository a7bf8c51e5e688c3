package common.base.app.entity.tab

/** One tab of a tab strip: the id it stands for (a catalog) and its title. */
data class TabItem(val id: Long, val title: String)
