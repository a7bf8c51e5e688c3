/*
 * Describes a badge's type, text and styling, using the nested color and image value objects
 * below.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class AddOnBadgeEntity(
    val type: String,
    val text: String,
    val badgeType: String? = null,
    val background: BadgeColorEntity,
    val border: BadgeColorEntity? = null,
    val font: BadgeColorEntity,
    val image: BadgeImageEntity? = null
) {
    /**
     * Color and alpha are both kept as strings; background and font are required, while border and
     * image may be null.
     */
    data class BadgeColorEntity(
        val color: String,
        val alpha: String
    )

    data class BadgeImageEntity(
        val url: String,
        val width: Int,
        val height: Int
    )
}
