/*
 * An unchecked exception that can carry a keyword; the no-argument constructor leaves keyword
 * null.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.search

class NotFoundException : RuntimeException {
    var keyword: String? = null

    constructor()

    constructor(keyword: String) {
        this.keyword = keyword
    }
}
