/*
 * Shared static helpers for views, text, formats and system state, callable from Java through
 * @JvmStatic. Helpers without a context parameter go through context(). It returns the context
 * stored by init or onActivityResumed, otherwise fetches the running application once by
 * reflection and keeps it, and throws if there is none. Number formats use the Korean locale, and
 * the front screen is held only weakly.
 */
package app.core.presentation.ui.common.view.util

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import app.main.util.AnimationConfig
import app.main.util.StatusBarStyles
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * View and text helpers of the screens: pixel sizes, strings and formats of prices and counts,
 * visibility, keyboard, status bar, logging. Calls that take no context use the application's
 * ([init], else the running application).
 */
object ViewUtils {

    private const val TAG = "ViewUtils"

    /** The id of the marketing notification channel. */
    const val MARKETING_CHANNEL_ID = "marketing"

    /**
     * The application context once known; every helper without a context parameter reads it
     * through context().
     */
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // The application context outlives any screen; the given context is kept only when it has
        // none.
        appContext = context.applicationContext ?: context
    }

    /**
     * A weak reference, so remembering the front screen never keeps a finished activity alive; it
     * reads null once that screen is collected.
     */
    private var resumedActivity: java.lang.ref.WeakReference<Activity>? = null

    /** Screens call this as they come to the front; [resumedActivity] then answers them. */
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        // Resuming also sets the application context, so context() is ready once the first screen
        // has come to the front.
        init(activity)
        resumedActivity = java.lang.ref.WeakReference(activity)
    }

    /** The screen last come to the front, while it lives. */
    @JvmStatic
    fun resumedActivity(): Activity? = resumedActivity?.get()

    /**
     * Returns the stored context, else asks ActivityThread.currentApplication by reflection and
     * stores the answer. A null answer throws IllegalStateException, telling callers to call init
     * at start.
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun context(): Context {
        appContext?.let { return it }
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            ?: throw IllegalStateException("ViewUtils has no context: call ViewUtils.init at start")
        appContext = app
        return app
    }

    // sizes

    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPx(context(), dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which rounds to 5; 16 dp at density
     * 2 is 32.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))

    @JvmStatic
    fun dpToPixel(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    /**
     * The same conversion without rounding, for callers that need fractional pixels.
     */
    @JvmStatic
    fun toPixels(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context().resources.displayMetrics)

    /**
     * The sp unit scales by the user's font size as well as by density, and the result is not
     * rounded.
     */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun getStatusBarHeight(): Int = getStatusBarHeight(context().resources)

    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        // Looks up the framework's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, which makes the height 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(): Int = getStatusBarHeight()

    // strings and colours

    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String =
        if (args.isEmpty()) context().getString(resId) else context().getString(resId, *args)

    /**
     * These three aliases all call getString. With no arguments it calls getString(resId) without
     * formatting, so a resource holding a literal % is returned as it is.
     */
    @JvmStatic
    fun getStringWithArgs(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun formatString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(context(), resId)

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    /** [color] with its alpha replaced by [alpha] (0 to 1). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        Color.argb(Math.round(alpha.coerceIn(0f, 1f) * 255), Color.red(color), Color.green(color), Color.blue(color))

    // formats

    /** 12000 -> "12,000원" (negative amounts keep their sign). */
    @JvmStatic
    fun formatPrice(price: Long): String = formatNumber(price) + "원"

    /**
     * An Int price widens to Long and shares the Long formatting and its 원 suffix.
     */
    @JvmStatic
    fun formatPrice(price: Int): String = formatPrice(price.toLong())

    /** 12000 -> "12,000". */
    @JvmStatic
    fun formatNumber(number: Long): String = NumberFormat.getNumberInstance(Locale.KOREA).format(number)

    @JvmStatic
    fun formatNumber(number: Int): String = formatNumber(number.toLong())

    /** A count with thousands separators; 10,000 and more as "9,999+". */
    @JvmStatic
    fun formatCount(count: Long): String = if (count > 9999) formatNumber(9999) + "+" else formatNumber(count)

    /**
     * Example: 9999 gives "9,999", 10000 gives "9,999+" and 0 gives "0".
     */
    @JvmStatic
    fun formatCount(count: Int): String = formatCount(count.toLong())

    /** A rating with one decimal: 4.25 -> "4.3", 5 -> "5.0". */
    @JvmStatic
    fun formatRating(rating: Double): String =
        DecimalFormat("0.0").apply { roundingMode = RoundingMode.HALF_UP }.format(rating)

    @JvmStatic
    fun formatRating(rating: Float): String = formatRating(rating.toDouble())

    /** A gift-card code part: without spaces and hyphens, upper case. */
    @JvmStatic
    fun normalize(text: String?): String =
        text.orEmpty().replace(Regex("[\\s-]"), "").uppercase(Locale.ROOT)

    /**
     * Null becomes an empty spannable. The span covers the whole text and, being exclusive at both
     * ends, does not spread to text inserted at its edges.
     */
    @JvmStatic
    fun getStrikethroughSpannableString(text: CharSequence?): SpannableString {
        val spannable = SpannableString(text ?: "")
        spannable.setSpan(StrikethroughSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** Text with HTML marks (bold, colour) as a spannable. */
    @JvmStatic
    fun toSpannable(html: String?): Spannable =
        SpannableString(HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))

    /**
     * Each entry becomes "key: value" in the map's iteration order: {a=1, b=2} with ", " gives "a:
     * 1, b: 2". A null map gives an empty string.
     */
    @JvmStatic
    fun join(values: Map<*, *>?, separator: String): String =
        values?.entries?.joinToString(separator) { "${it.key}: ${it.value}" } ?: ""

    @JvmStatic
    fun join(values: Collection<*>?, separator: String): String = values?.joinToString(separator) ?: ""

    /**
     * Only trims surrounding whitespace; null becomes an empty string.
     */
    @JvmStatic
    fun toImageUrl(url: String?): String = url?.trim().orEmpty()

    // null and empty

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    @JvmStatic
    fun isEmpty(array: Array<*>?): Boolean = array == null || array.isEmpty()

    /**
     * The isNullOrEmpty, isNotEmpty and isAnyEmpty forms all reduce to isEmpty. Null and zero
     * length count as empty, but a text of spaces does not.
     */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = isEmpty(text)

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)

    /** The distance in metres between two points of the map (the earth as a sphere); 0 when either is missing. */
    @JvmStatic
    fun distanceBetween(origin: app.core.data.location.Coordinate?, destination: app.core.data.location.Coordinate?): Double {
        // A missing point yields 0 rather than throwing.
        if (origin == null || destination == null) return 0.0
        val dLat = Math.toRadians(destination.latitude - origin.latitude)
        val dLng = Math.toRadians(destination.longitude - origin.longitude)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(origin.latitude)) *
            Math.cos(Math.toRadians(destination.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        // Haversine on a sphere of radius 6,371,000 m: two points 0.01 degree of latitude apart
        // give about 1,112 m.
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !isEmpty(collection)

    @JvmStatic
    fun isAnyEmpty(vararg texts: CharSequence?): Boolean = texts.any { isEmpty(it) }

    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun safeString(text: String?): String = text ?: ""

    @JvmStatic
    fun toText(text: CharSequence?): String = text?.toString() ?: ""

    @JvmStatic
    fun orDefault(text: String?, defaultText: String): String = text ?: defaultText

    /**
     * The !! cannot fail, because isEmpty is false only for non-null text. Unlike orDefault, an
     * empty string also takes the default here.
     */
    @JvmStatic
    fun defaultIfEmpty(text: String?, defaultText: String): String = if (isEmpty(text)) defaultText else text!!

    /** The last index of [list], -1 when it is null or empty. */
    @JvmStatic
    fun lastIndex(list: List<*>?): Int = (list?.size ?: 0) - 1

    /** The list-option bar's rows of the back end's list options. */
    @JvmStatic
    fun toOptionModel(response: app.core.domain.entity.listoption.OptionResponse, binder: app.core.presentation.common.ItemBinder):
            app.core.presentation.widget.listoption.model.OptionModel = binder.bind(response)

    // views

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        // Hidden means GONE, so the view also gives up its space; a null view is ignored.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) = setVisible(view, visible)

    /** The app's maps show no compass, scale bar, zoom buttons, tilt or rotation. */
    @JvmStatic
    fun setUpUiSettings(uiSettings: com.naver.maps.map.UiSettings) {
        uiSettings.isCompassEnabled = false
        uiSettings.isScaleBarEnabled = false
        uiSettings.isZoomControlEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isRotateGesturesEnabled = false
    }

    /** Called once a view has its size. */
    interface LayoutCallback {
        fun onLayout()
    }

    /** Runs [callback] now when [view] is laid out, else after its next layout. */
    @JvmStatic
    fun whenLaidOut(view: View, callback: LayoutCallback) {
        // Both checks are needed: a view can be laid out with zero width, and such a view waits
        // for a later layout.
        if (view.isLaidOut && view.width > 0) {
            callback.onLayout()
            return
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself before calling back, so the callback runs once; a
                // view that is never laid out never calls it.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback.onLayout()
            }
        })
    }

    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        // Focus comes first, because the input method shows only for a focused view.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, the decor view's window token still names the window. With no
        // window either, there is nothing to hide and the call returns.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // status bar

    @JvmStatic
    @JvmOverloads
    fun setStatusBarStyle(activity: Activity, style: StatusBarStyles, animation: AnimationConfig? = null) {
        // An activity without a window is left as it is.
        activity.window?.let { setStatusBarStyle(it, style, animation) }
    }

    /** Paints the status bar of [window] in [style], fading from the current colour when [animation] is given. */
    @JvmStatic
    @JvmOverloads
    fun setStatusBarStyle(window: Window, style: StatusBarStyles, animation: AnimationConfig? = null) {
        val decor = window.decorView
        var flags = decor.systemUiVisibility
        // Overlay lets content lay out under the bar (LAYOUT_FULLSCREEN with LAYOUT_STABLE).
        // Otherwise both bits are cleared, and every other flag already set is kept.
        flags = if (style.overlay()) {
            flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            flags and (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
        }
        // The light-bar flag, which draws dark icons, exists from API 23, so older systems get
        // only the layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = if (style.lightBackground()) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decor.systemUiVisibility = flags
        // Without this flag the window does not draw the bar's background, so statusBarColor would
        // not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val target = style.resolveColor(window.context)
        // No animation, or a duration of zero or less, sets the colour at once.
        if (animation == null || animation.duration <= 0) {
            window.statusBarColor = target
            return
        }
        // Each frame writes the interpolated ARGB colour to the window, starting from the colour
        // the bar has now.
        ValueAnimator.ofObject(ArgbEvaluator(), window.statusBarColor, target).apply {
            startDelay = animation.delay
            duration = animation.duration
            addUpdateListener { window.statusBarColor = it.animatedValue as Int }
            start()
        }
    }

    // system

    @JvmStatic
    fun isSdkAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    @JvmStatic
    fun isLollipopOrLater(): Boolean = isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)

    /** True when notifications are on and the marketing channel (where there are channels) is not blocked. */
    @JvmStatic
    fun isMarketingChannelAgreed(): Boolean {
        val context = context()
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        // Before Android O there are no channels, so enabled notifications are enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A channel not yet created counts as agreed; only a channel set to no importance blocks.
        val channel = manager.getNotificationChannel(MARKETING_CHANNEL_ID) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /** The folder where taken photos are saved. */
    @JvmStatic
    fun getImageDir(context: Context): File {
        // getExternalFilesDir gives null when external storage is not available, and the internal
        // files folder then takes its place.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "Pictures")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** A content uri of [file] through the app's file provider ("<package>.fileprovider"). */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    // logging

    @JvmStatic
    fun log(level: Int, message: String?) = log(level, message, null)

    /** Logs at [level] (a Log priority; 0 and 1 count as debug). */
    @JvmStatic
    fun log(level: Int, message: String?, error: Throwable?) {
        // Levels below Log.VERBOSE (2) are not valid priorities and become DEBUG, so log(0, "x")
        // prints at DEBUG. Other levels pass as given.
        val priority = if (level < Log.VERBOSE) Log.DEBUG else level
        // A given error adds its stack trace after a line break; a null message prints as empty.
        Log.println(priority, TAG, (message ?: "") + (error?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    @JvmStatic
    fun debugLog(message: String?) = log(Log.DEBUG, message)

    // fragments and screens going away

    /** Gives a new fragment an arguments bundle where it has none, so it can be handed arguments later. */
    @JvmStatic
    fun initFragment(fragment: androidx.fragment.app.Fragment) {
        // Only a missing bundle is replaced, so arguments already set stay.
        if (fragment.arguments == null) fragment.arguments = android.os.Bundle()
    }

    /** A closing screen lets go of the keyboard and of the focused view. */
    @JvmStatic
    fun releaseViews(activity: Activity) {
        // The keyboard goes first, while the focused view can still supply the window token.
        hideKeyboard(activity)
        activity.currentFocus?.clearFocus()
    }

    /** A fragment's view going away lets go of the keyboard and of its focus. */
    @JvmStatic
    fun cleanUp(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        // findFocus searches only this view and its descendants, so focus elsewhere in the window
        // is untouched.
        view.findFocus()?.clearFocus()
    }
}
