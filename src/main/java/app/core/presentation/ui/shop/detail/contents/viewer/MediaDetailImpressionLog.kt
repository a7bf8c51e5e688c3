/*
 * Collects one map per viewed page, with keys position, id and type. A position already in
 * logGroup, found by a linear scan, is not added again: seeing pages 0, 1, 0 leaves two entries.
 */
package app.core.presentation.ui.shop.detail.contents.viewer

import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel

/** The pages seen in the viewer (each once, in the order seen), sent as one impression group. */
class MediaDetailImpressionLog {

    val logGroup: MutableList<Map<String, Any?>> = mutableListOf()

    fun add(position: Int, model: MediaDetailModel) {
        if (logGroup.none { it["position"] == position }) {
            logGroup.add(mapOf("position" to position, "id" to model.id, "type" to if (model.isVideo) "video" else "image"))
        }
    }
}
