/*
 * Builds a checkbox for each option from the ProductModel. On each tap it updates the model, tells
 * the contract, then redraws every box, the price and the add button from the model. The sheet
 * holds no selection of its own: the model is the source of every tick.
 */
package mart.product.option

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lantatia.presentation.shared.product.ProductModel
import com.renrinex.R
import mart.component.model.OptionChange

/**
 * The product's option sheet: each group with its options (a sold-out one can't be ticked), the price, and the add
 * button, pressable once every required group has a choice.
 */
class ProductOptionBottomSheet : BottomSheetDialogFragment() {
    /**
     * Both must be set before the view is created; without a model the layout is returned
     * unfilled.
     */
    var contract: ProductOptionContract? = null
    var model: ProductModel? = null

    private var addButton: Button? = null
    private var priceText: TextView? = null
    /**
     * Group id, option id and box, kept so refresh can re-read each option's tick from the model.
     */
    private val boxes = mutableListOf<Triple<Long, Long, CheckBox>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bmart_product_option_sheet, container, false)
        val groupsView = view.findViewById<LinearLayout>(R.id.optionGroups)
        val product = model ?: return view
        view.findViewById<TextView>(R.id.productName).text = product.name
        product.groups.forEach { group ->
            groupsView.addView(TextView(inflater.context).apply {
                text = if (group.isRequired) getString(R.string.bmart_option_group_required, group.name) else getString(R.string.bmart_option_group_limit, group.name, group.maxCount)
            })
            group.options.forEach { option ->
                val box = CheckBox(inflater.context).apply {
                    text = if (option.isSoldOut) getString(R.string.bmart_option_sold_out, option.name) else option.name
                    isEnabled = !option.isSoldOut
                    isChecked = product.isSelected(group.groupId, option.optionId)
                    setOnClickListener {
                        // By the time the click listener runs, the CheckBox has already toggled,
                        // so isChecked is the new state.
                        val change = OptionChange(group.groupId, option.optionId, isChecked)
                        product.select(change)
                        contract?.onOptionChanged(change)
                        // Redrawing all boxes also shows any other tick the model changed in
                        // response, not only this one.
                        refresh()
                    }
                }
                boxes.add(Triple(group.groupId, option.optionId, box))
                groupsView.addView(box)
            }
        }
        priceText = view.findViewById(R.id.optionPrice)
        addButton = view.findViewById<Button>(R.id.addToCartButton).apply {
            // Reads the model at tap time, so a model replaced after creation is the one that gets
            // added.
            setOnClickListener { model?.let { contract?.onAddToCart(it) } }
        }
        refresh()
        return view
    }

    /** Shows what the model holds: the ticks, the price, whether it can go into the cart. */
    private fun refresh() {
        val product = model ?: return
        boxes.forEach { box -> box.third.isChecked = product.isSelected(box.first, box.second) }
        // The total is shown with toString, unformatted.
        priceText?.text = product.totalPrice.toString()
        addButton?.isEnabled = product.canAddToCart
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        contract?.onDismiss()
    }
}
