/*
 * A toolbar frame that inflates custom_bmart_toolbar and, in init, applies the BmartToolbar styled
 * attributes: nav icon, title text, size, colour and image, two menu icons, and the cart button's
 * visibility and ref. Each setter finds its child by id on every call instead of caching it, so
 * the layout's ids and view types must match the casts used here; for example, the menu icons must
 * be LottieAnimationView. onMeasure first lets the frame measure normally. It then re-measures
 * only the title, capping its width by the wider of left_layout and menu_layout, counted on both
 * sides. The search methods all act on the same searchInputEditText.
 */
package com.lantatia.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.renrinex.R
import app.core.presentation.ui.common.view.util.ViewUtils
import com.app.base.core.image.load.view.ext.loadImage
import com.app.widget.NavIconClickListener
import io.reactivex.functions.Consumer

class BmartToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.custom_bmart_toolbar, this)

        // R.style.BmartToolbar acts as defStyleRes, so it supplies values for attributes the XML
        // leaves unset. Every read from ta must happen before the recycle at the end of init.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.BmartToolbar,
            0,
            R.style.BmartToolbar
        )

        // getDrawable returns null when the attribute is absent, and setImageDrawable(null) then
        // leaves the nav button without an image.
        setNavIcon(ta.getDrawable(R.styleable.BmartToolbar_bt_navIcon))
        // This default listener is given the toolbar itself; a later setNavIconOnClickListener
        // call replaces it.
        setNavIconOnClickListener(NavIconClickListener(this))
        setNavIconContentDescription(ta.getText(R.styleable.BmartToolbar_bt_navIconDescription))

        val title_textview: TextView = findViewById(R.id.title_textview)
        // The fallback is the text view's current size in pixels from the layout, and getDimension
        // also returns pixels. That is why setTitleSize uses COMPLEX_UNIT_PX: a unit such as SP
        // would scale the value a second time.
        setTitleSize(ta.getDimension(R.styleable.BmartToolbar_bt_titleTextSize, title_textview.textSize))
        setTitleColor(ta.getColor(R.styleable.BmartToolbar_bt_titleTextColor, Color.BLACK))
        setTitle(ta.getText(R.styleable.BmartToolbar_bt_titleText))
        val title_image = ta.getDrawable(R.styleable.BmartToolbar_bt_titleImage)
        setTitleImage(title_image)
        // Visibility is only switched on when an image exists and is never hidden here, so without
        // the attribute the layout's own initial visibility stays.
        if(title_image != null) {
            setTitleImageVisibility(View.VISIBLE)
        }

        val menu1Icon = ta.getDrawable(R.styleable.BmartToolbar_bt_menu1Icon)
        setMenu1Icon(menu1Icon)
        if(menu1Icon != null) {
            setMenu1IconVisibility(View.VISIBLE)
        }
        setMenu1IconContentDescription(ta.getText(R.styleable.BmartToolbar_bt_menu1IconDescription))
        val menu2Icon = ta.getDrawable(R.styleable.BmartToolbar_bt_menu2Icon)
        setMenu2Icon(menu2Icon)
        if(menu2Icon != null) {
            setMenu2IconVisibility(View.VISIBLE)
        }
        setMenu2IconContentDescription(ta.getText(R.styleable.BmartToolbar_bt_menu2IconDescription))

        // The integer goes straight into View.visibility, so the XML must use 0 (VISIBLE), 4
        // (INVISIBLE) or 8 (GONE); when the attribute is absent the cart is GONE.
        val cart_btn_visibility = ta.getInteger(R.styleable.BmartToolbar_bt_cartButtonVisibility, View.GONE)
        val bmart_menuitem_cart_text = ta.getString(R.styleable.BmartToolbar_bt_cartRef)

        val cart_button:BMartToolbarCartView = findViewById(R.id.cart_button)
        cart_button.setRef(bmart_menuitem_cart_text)
        setCartButtonVisibility(cart_btn_visibility)

        ta.recycle()
    }

    /**
     * Uses measuredWidth, so it only holds meaningful values after the children were measured, as
     * in onMeasure after super. For example, left 48 px and menu 96 px give 96.
     */
    private val titleSideMargin: Int
        get() {
            val left_layout: ConstraintLayout = findViewById(R.id.left_layout)
            val left_layout_width = left_layout.measuredWidth

            val menu_layout: ConstraintLayout = findViewById(R.id.menu_layout)
            val menu_layout_width = menu_layout.measuredWidth

            return if (left_layout_width > 0 || menu_layout_width > 0) {
                maxOf(left_layout_width, menu_layout_width)
            } else {
                0
            }
        }

    val searchInputEditText:EditText
        get() = findViewById(R.id.searchInputEditText)
    /**
     * Returns the field's text as a plain String, so any spans are dropped.
     */
    val searchInputText:String
        get() {
            val et: EditText = findViewById(R.id.searchInputEditText)
            return et.text.toString()
        }

    /*
     * 重新计算 title 的宽度：父布局宽度减去两侧的 titleSideMargin。
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Must run first: both title_parent.measuredWidth and titleSideMargin read sizes that this
        // pass produces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val title_parent: ViewGroup = findViewById<TextView>(R.id.title_textview).parent as ViewGroup

        var title_width = title_parent.measuredWidth - title_parent.paddingLeft - title_parent.paddingRight
        // For example, a 360 px parent with 16 px padding on each side leaves 328, and a side
        // margin of 96 leaves 328 − 192 = 136 px for the title.
        title_width -= titleSideMargin * 2

        val title_textview: TextView = findViewById(R.id.title_textview)
        // AT_MOST lets a short title stay narrower than the bound while a long one is held to it.
        val title_wspec = View.MeasureSpec.makeMeasureSpec(title_width, View.MeasureSpec.AT_MOST)
        // Keeps the height the title got in the first pass, so only its width changes. The frame's
        // own measured size is not recalculated.
        val title_hspec = View.MeasureSpec.makeMeasureSpec(findViewById<TextView>(R.id.title_textview).measuredHeight, View.MeasureSpec.EXACTLY)
        title_textview.measure(title_wspec, title_hspec)
    }

    /**
     * Passes the lambda to the cart view, which only stores it in its onClickListener field.
     */
    fun setCartButtonOnClickListener(cartButtonClickListener: () -> Unit) {
        val cart_button:BMartToolbarCartView = findViewById(R.id.cart_button)
        cart_button.setOnClickListener(cartButtonClickListener)
    }
    fun setCartButtonVisibility(visibility: Int) {
        // A FrameLayout cast suffices because only visibility is set, and BMartToolbarCartView
        // extends FrameLayout.
        val cart_button: FrameLayout = findViewById(R.id.cart_button)
        cart_button.visibility = visibility
    }
    /**
     * The badge textView is looked up inside the cart view. A count of 0 or less hides it, but its
     * text is still set through ViewUtils.formatCount.
     */
    fun setCartCount(cartCount: Int) {
        val cart_button:BMartToolbarCartView = findViewById(R.id.cart_button)
        val textView = cart_button.findViewById<TextView>(R.id.textView)
        textView.visibility = if (cartCount > 0) View.VISIBLE else View.GONE
        textView.text = ViewUtils.formatCount(cartCount)
    }

    /**
     * resid is a colour resource id resolved through ViewUtils.getColor, unlike setTitleColor,
     * which takes a colour int. The tint is one colour for every state.
     */
    fun setHomeButtonColor(resid: Int) {
        val homeImageButton: ImageButton = findViewById(R.id.home_imagebutton)
        homeImageButton.imageTintList = ColorStateList.valueOf(ViewUtils.getColor(context, resid))
    }

    fun setHomeButtonOnClickListener(openHomeListener: OnClickListener) {
        val homeImageButton: ImageButton = findViewById(R.id.home_imagebutton)
        homeImageButton.setOnClickListener(openHomeListener)
    }

    fun setHomeButtonVisibility(visibility: Int) {
        val homeImageButton: ImageButton = findViewById(R.id.home_imagebutton)
        homeImageButton.visibility = visibility
    }

    fun setMenu1Icon(resid:Int) {
        setMenu1Icon(context.getDrawable(resid))
    }
    fun setMenu1IconContentDescription(res:Int) {
        setMenu1IconContentDescription(context.getString(res))
    }
    fun setMenu1IconOnClickListener(listener: OnClickListener) {
        val imageView: LottieAnimationView = findViewById(R.id.menu1_imagebutton)
        imageView.setOnClickListener(listener)
    }
    fun setMenu1IconVisibility(visibility: Int) {
        val imageView: LottieAnimationView = findViewById(R.id.menu1_imagebutton)
        imageView.visibility = visibility
    }

    fun setMenu2Icon(resid: Int) {
        setMenu2Icon(context.getDrawable(resid))
    }

    fun setMenu2IconContentDescription(contentDescription: CharSequence?) {
        val imageView: LottieAnimationView = findViewById(R.id.menu2_imagebutton)
        imageView.contentDescription = contentDescription
    }
    /**
     * Wraps the callback in a CallbackClickListener with the values 300, 0, 300, 0. A null
     * callback still installs a listener, which makes the view clickable, but taps then do
     * nothing.
     */
    fun setMenu2IconOnClick(on_click: (() -> Unit)?) {
        val imageView: LottieAnimationView = findViewById(R.id.menu2_imagebutton)
        val listener = CallbackClickListener(300, 0, 300, 0, on_click)
        imageView.setOnClickListener(listener)
    }
    fun setMenu2IconVisibility(visibility: Int) {
        val imageView: LottieAnimationView = findViewById(R.id.menu2_imagebutton)
        imageView.visibility = visibility
    }


    fun setNavIcon(resid: Int) {
        setNavIcon(context.getDrawable(resid))
    }
    fun setNavIconContentDescription(contentDescription: CharSequence?) {
        val left_imagebutton: ImageButton = findViewById(R.id.nav_imagebutton)
        left_imagebutton.contentDescription = contentDescription
    }
    fun setNavIconOnClickListener(listener: OnClickListener) {
        val left_imagebutton: ImageButton = findViewById(R.id.nav_imagebutton)
        left_imagebutton.setOnClickListener(listener)
    }
    fun setNavIconVisibility(visibility: Int) {
        val left_imagebutton: ImageButton = findViewById(R.id.nav_imagebutton)
        left_imagebutton.visibility = visibility
    }

    fun setSearchInputClearButtonOnClickListener(listener: OnClickListener) {
        val btn: ImageButton = findViewById(R.id.searchInputClearButton)
        btn.setOnClickListener(listener)
    }
    /**
     * Uses GONE rather than INVISIBLE, so the hidden button frees its space in the layout.
     */
    fun setSearchInputClearButtonVisibility(isVisible: Boolean) {
        val btn: ImageButton = findViewById(R.id.searchInputClearButton)
        btn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    fun setSearchInputEditTextHint(hint: String) {
        val et: EditText = findViewById(R.id.searchInputEditText)
        et.hint = hint
    }
    fun setSearchInputOnClickListener(listener: OnClickListener) {
        val et: EditText = findViewById(R.id.searchInputEditText)
        et.setOnClickListener(listener)
    }
    fun setSearchInputOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        val et: EditText = findViewById(R.id.searchInputEditText)
        et.setOnEditorActionListener(listener)
    }
    /**
     * The lint warning is suppressed because the EditText's touch listener is set here without the
     * view calling performClick itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setSearchInputOnTouchListener(listener: OnTouchListener) {
        val et: EditText = findViewById(R.id.searchInputEditText)
        et.setOnTouchListener(listener)
    }
    fun setSearchInputText(text: String) {
        val et: EditText = findViewById(R.id.searchInputEditText)
        et.setText(text)
    }

    fun setTitle(resid: Int) {
        setTitle(context.getText(resid))
    }
    /**
     * textColor is a colour int, not a resource id.
     */
    fun setTitleColor(textColor:Int) {
        val title_textview: TextView = findViewById(R.id.title_textview)
        title_textview.setTextColor(textColor)
    }
    fun setTitleImage(resid: Int) {
        setTitleImage(context.getDrawable(resid))
    }
    fun setTitleImageVisibility(visibility: Int) {
        val title_imageview: ImageView = findViewById(R.id.title_imageview)
        title_imageview.visibility = visibility
    }
    /**
     * textSize is read as raw pixels.
     */
    fun setTitleSize(textSize:Float) {
        val title_textview: TextView = findViewById(R.id.title_textview)
        title_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }


    /**
     * Any exception, whether from the id lookup or cast or from the consumer, is caught and
     * dropped, so the call always returns normally.
     */
    fun setupMenu1ImageButton(imageButtonConsumer: Consumer<LottieAnimationView>) {
        try {
            val menu1ImageButton: LottieAnimationView = findViewById(R.id.menu1_imagebutton)
            imageButtonConsumer.accept(menu1ImageButton)
        } catch (e: Exception) {
        }
    }
    fun setMenu1IconContentDescription(contentDescription: CharSequence?) {
        val menu1ImageButton: LottieAnimationView = findViewById(R.id.menu1_imagebutton)
        menu1ImageButton.contentDescription = contentDescription
    }
    fun setTitle(title: CharSequence?) {
        val title_textview: TextView = findViewById(R.id.title_textview)
        title_textview.text = title
    }
    fun setMenu1Icon(drawable: Drawable?) {
        val menu1ImageButton: LottieAnimationView = findViewById(R.id.menu1_imagebutton)
        menu1ImageButton.setImageDrawable(drawable)
    }
    fun setMenu2Icon(drawable: Drawable?) {
        val menu2ImageButton: LottieAnimationView = findViewById(R.id.menu2_imagebutton)
        menu2ImageButton.setImageDrawable(drawable)
    }
    fun setNavIcon(drawable: Drawable?) {
        val nav_imagebutton: ImageButton = findViewById(R.id.nav_imagebutton)
        nav_imagebutton.setImageDrawable(drawable)
    }

    /**
     * Loads the URL into the title image through the loadImage extension, with the bmartlogo
     * drawable as placeholder and the other arguments null. The image's visibility is not changed
     * here; setTitleImageVisibility does that.
     */
    fun setTitleImage(url: String?)
    {
        val context = getContext()
        val placeholderImage: Drawable? = context.getDrawable(R.drawable.bmartlogo)
        val title_imageview: ImageView = findViewById(R.id.title_imageview)
        title_imageview.loadImage(url, null, null, placeholderImage, null, null, null)
    }

    /**
     * Passing null clears the image but leaves its visibility as it was.
     */
    fun setTitleImage(drawable: Drawable?) {
        val title_imageview: ImageView = findViewById(R.id.title_imageview)
        title_imageview.setImageDrawable(drawable)
    }
}
