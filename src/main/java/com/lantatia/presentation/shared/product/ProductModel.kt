/*
 * Keeps the chosen option ids per group in insertion order and checks each tick against the
 * product's groups, so only listed, in-stock options within the limits get in. Cart readiness and
 * the total price are recomputed from that selection on every read.
 */
package com.lantatia.presentation.shared.product

import com.lantatia.domain.model.product.OptionGroup
import mart.component.model.OptionChange

/**
 * A product on its option sheet: its option groups and what is chosen of them. A sold-out option can't be chosen; a
 * group that takes one option swaps the choice; a group never holds more than its limit.
 */
class ProductModel(
    val productId: Long,
    val name: String,
    val salePrice: Int,
    val groups: List<OptionGroup>
) {
    private val selected = linkedMapOf<Long, MutableList<Long>>()
    var quantity: Int = 1

    val hasSelection: Boolean get() = selected.values.any { it.isNotEmpty() }

    val selectedOptionIds: List<Long> get() = selected.values.flatten()

    fun isSelected(groupId: Long, optionId: Long): Boolean = selected[groupId]?.contains(optionId) == true

    /** Applies a tick or untick; false when the rules refuse it (sold out, unknown, over the group's limit). */
    fun select(change: OptionChange): Boolean {
        val group = groups.firstOrNull { it.groupId == change.groupId } ?: return false
        val option = group.options.firstOrNull { it.optionId == change.optionId } ?: return false
        // Even an untick creates an empty list for its group, so a group's key alone never means a
        // choice.
        val chosen = selected.getOrPut(group.groupId) { mutableListOf() }
        // An untick returns whether the option had been chosen.
        if (!change.isChecked) return chosen.remove(option.optionId)
        if (option.isSoldOut) return false
        if (option.optionId in chosen) return true
        // A one-option group swaps its choice: ticking B after A leaves only B. With maxCount 2
        // and A and B chosen, ticking C returns false. A maxCount of 0 refuses every tick.
        if (group.maxCount == 1) chosen.clear()
        if (chosen.size >= group.maxCount) return false
        chosen.add(option.optionId)
        return true
    }

    /** The first required group with nothing chosen, or null when the product can go into the cart. */
    fun missingRequiredGroup(): OptionGroup? = groups.firstOrNull { it.isRequired && selected[it.groupId].isNullOrEmpty() }

    /**
     * For example, salePrice 1000 with chosen options of 500 and 300 and quantity 2 gives
     * totalPrice 3600.
     */
    val canAddToCart: Boolean get() = missingRequiredGroup() == null && quantity > 0

    /** The price of the product with the chosen options, times the quantity. */
    val totalPrice: Int
        get() = (salePrice + groups.sumOf { g -> g.options.filter { isSelected(g.groupId, it.optionId) }.sumOf { it.price } }) * quantity
}
