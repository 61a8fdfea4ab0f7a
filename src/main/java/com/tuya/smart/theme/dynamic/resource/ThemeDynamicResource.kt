/*
 * Reapplies selected XML attributes of inflated views through OptToolBox so colors, drawables and
 * sizes resolve against the current dynamic theme, but only while TyTheme reports debug mode.
 * openDynamicTheme must be called first to register the transformer; it then sends each view to at
 * most one type handler and runs handleBackground on every view afterwards. Each handler walks the
 * AttributeSet by index and compares attribute names with the private name fields. It then turns
 * the raw value string, or a TypedValue read from the DynamicThemeStyle styleable, into a color,
 * drawable or pixel size. Style lookups fall back to DefaultDynamicThemeStyle.
 */
package com.tuya.smart.theme.dynamic.resource

import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionBarContainer
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.tuya.android.dynamic_resource_api.AbsTransformerManagerService
import com.tuya.android.dynamic_resource_api.ViewAttributesTransformer
import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox
import com.tuya.smart.theme.dynamic.resource.util.Logger
import com.tuya.smart.theme.dynamic.resource.util.ReflectionUtil

object ThemeDynamicResource {
    /**
     * background -> background(BaseView)
     */
    private var attributeBackground = "background"
    /**
     * Both the bare and the "android:" spelling are compared, so a match occurs whichever form
     * getAttributeName reports; the same pairing is used for the other attributes below.
     */
    private var attributeAndroidBackground = "android:background"
    /**
     * drawableLeft -> color(TextView)
     * drawableRight -> color(TextView)
     * drawableStart -> color(TextView)
     * drawableEnd -> color(TextView)
     * drawableTop -> color(TextView)
     * drawableBottom -> color(TextView)
     */
    private var attributeDrawableTint = "drawableTint"
    private var attributeAndroidDrawableTint = "android:drawableTint"
    /**
     * tint -> color(ImageView)
     */
    private var attributeTint = "tint"
    private var attributeAndroidTint = "android:tint"
    /**
     * The "app:" spelling is accepted only for ImageView tint, in handleImageView.
     */
    private var attributeAppTint = "app:tint"
    /**
     * background -> color(BaseView)
     */
    private var attributeBackgroundTint = "backgroundTint"
    private var attributeAndroidBackgroundTint = "android:backgroundTint"
    /**
     * foreground -> color(BaseView)
     */
    private var attributeForegroundTint = "foregroundTint"
    private var attributeAndroidForegroundTint = "android:foregroundTint"
    /**
     * textColor -> color(TextView)
     */
    private var attributeTextColor = "textColor"
    private var attributeAndroidTextColor = "android:textColor"
    /**
     * textColorHint -> color(TextView)
     */
    private var attributeTextColorHint = "textColorHint"
    private var attributeAndroidTextColorHint = "android:textColorHint"
    /**
     * style -> background(BaseView, TextView), textColor(TextView)
     */
    private var attributeStyle = "style"
    /**
     * The card attributes are matched only in handleCardView, and only in their bare spelling.
     */
    private var attributeCardCornerRadius = "cardCornerRadius"
    private var attributeCardBackgroundColor = "cardBackgroundColor"

    /**
     * Turns on Logger and registers one transformer with the AbsTransformerManagerService found
     * through MicroContext; if no service is found, the safe call registers nothing and views are
     * never transformed.
     */
    fun openDynamicTheme() {
        Logger.setEnable(true)
        val absTransformerManagerService = MicroContext.findServiceByInterface<AbsTransformerManagerService>(AbsTransformerManagerService::class.java.name)
        absTransformerManagerService?.register(object : ViewAttributesTransformer {
            override fun getViewType(): Class<out View> {
                return View::class.java
            }

            override fun transform(view: View?, attrs: AttributeSet?): View? {
                // Outside debug mode the view is returned untouched, so none of the handlers run.
                if (!TyTheme.isDebug()) {
                    return view
                }
                // With no attributes there is nothing to re-resolve.
                if ((view == null) || (attrs == null) || (attrs.attributeCount == 0)) {
                    return view
                }

                // The branches exclude each other and TextView is tested first, so TextView
                // subclasses such as EditText take the text path; a view matches at most one
                // handler here.
                if (isTextView(view)) {
                    handleTextView(view, attrs)
                } else if (isActionBarContainer(view)) {
                    handleActionBarContainer(view, attrs)
                } else if (isImageView(view)) {
                    handleImageView(view, attrs)
                } else if (isCardView(view)) {
                    handleCardView(view, attrs)
                }
                // Runs for every view whatever branch matched. A TextView with a style attribute
                // therefore has its style background set twice: once by setTextStyle and again by
                // the style branch of handleBackground.
                handleBackground(view, attrs)
                return view
            }

        })
    }
    
    /**
     * Handles attributes any View can carry: it resolves background drawables, background and
     * foreground tints, and the background from a style. A null result from OptToolBox leaves the
     * current value in place.
     */
    internal fun handleBackground(view: View, attrs: AttributeSet) {
        val sdkInt = Build.VERSION.SDK_INT
        for (i in 0 until attrs.attributeCount) {
            val attrName = attrs.getAttributeName(i)
            if (attrName == attributeBackground || attrName == attributeAndroidBackground) {
                attrs.getAttributeValue(i).also {
                    OptToolBox.optDrawable(view.context, it, view.context.theme)?.also { d ->
                        view.background = d
                    }
                }
            } else if (attrName == attributeBackgroundTint || attrName == attributeAndroidBackgroundTint) {
                attrs.getAttributeValue(i).also {
                    OptToolBox.optColor(view.context, it, view.context.theme)?.also { c ->
                        if (sdkInt >= 21) {
                            // backgroundTintList exists from API 21; on older devices the resolved
                            // color is dropped.
                            view.backgroundTintList = c
                        }
                    }
                }
            } else if (attrName == attributeForegroundTint || attrName == attributeAndroidForegroundTint) {
                attrs.getAttributeValue(i).also {
                    OptToolBox.optColor(view.context, it, view.context.theme)?.also { c ->
                        if (sdkInt >= 23) {
                            // foregroundTintList exists from API 23, so this check is stricter
                            // than the one for background tint.
                            view.foregroundTintList = c
                        }
                    }
                }
            } else if (attrName == attributeStyle) {
                // With DefaultDynamicThemeStyle as defStyleRes, a style that does not define
                // android:background takes the default style's value instead.
                val typedArray = view.context.obtainStyledAttributes(attrs,
                        R.styleable.DynamicThemeStyle,
                        0,
                        R.style.DefaultDynamicThemeStyle)
                val background = TypedValue()
                typedArray.getValue(R.styleable.DynamicThemeStyle_android_background, background)
                OptToolBox.optDrawable(view.context, background, view.context.theme)?.also { d ->
                    view.background = d
                }
                // The TypedArray goes back to the pool here and must not be read after this line.
                typedArray.recycle()

            }
        }
    }

    /**
     * The casts rely on transform sending only CardView instances here. Corner radius is converted
     * from a dimension string to pixels; for example, a result of 8 becomes radius 8.0f.
     */
    internal fun handleCardView(view: View, attrs: AttributeSet) {
        for (i in 0 until attrs.attributeCount) {
            val attr = attrs.getAttributeName(i)
            if (attr == attributeCardCornerRadius) {
                OptToolBox.optPx(view.context, attrs.getAttributeValue(i)).also {
                    (view as CardView).radius = it.toFloat()
                }
            } else if (attr == attributeCardBackgroundColor) {
                // Unlike the other handlers, the result is passed on through also, not ?.also, so
                // it reaches setCardBackgroundColor as is.
                OptToolBox.optColor(view.context, attrs.getAttributeValue(i), view.context.theme).also {
                    (view as CardView).setCardBackgroundColor(it)
                }
            }
        }
    }
    
    /**
     * ImageView tint is applied only on API 21 and above, where imageTintList is available.
     */
    internal fun handleImageView(view: View, attrs: AttributeSet) {
        for (i in 0 until attrs.attributeCount) {
            val attr = attrs.getAttributeName(i)
            if (attr == attributeTint || attr == attributeAndroidTint || attr == attributeAppTint) {
                val attrValue = attrs.getAttributeValue(i)
                if (Build.VERSION.SDK_INT >= 21) {
                    OptToolBox.optColor(view.context, attrValue, view.context.theme)?.apply {
                        (view as ImageView).imageTintList = this
                    }
                }
            }
        }
    }

    /**
     * Matches text color, hint color, drawable tint and style; each value is resolved separately
     * against the view's theme.
     */
    internal fun handleTextView(view: View, attrs: AttributeSet) {
        for (i in 0 until attrs.attributeCount) {
            val attr = attrs.getAttributeName(i)
            if (attr == attributeTextColor || attr == attributeAndroidTextColor) {
                    setTextColor(view, attrs.getAttributeValue(i))
            } else if (attr == attributeTextColorHint || attr == attributeAndroidTextColorHint) {
                attrs.getAttributeValue(i).also {
                    OptToolBox.optColor(view.context, it, view.context.theme)?.also { c ->
                        (view as TextView).setHintTextColor(c)
                    }
                }
            } else if (attr == attributeDrawableTint || attr == attributeAndroidDrawableTint) {
                val attrValue = attrs.getAttributeValue(i)
                setTextDrawableTint(view,attrValue)
            } else if (attr == attributeStyle) {
                // Applying the style here sets both the text color and the background from it.
                setTextStyle(view, attrs)
            }
        }
    }

    internal fun isActionBarContainer(view: View)
            = ActionBarContainer::class.java.isInstance(view)
    
    internal fun isCardView(view: View)
            = CardView::class.java.isInstance(view)
    
    private fun isEditText(view: View) = EditText::class.java.isInstance(view)
    
    internal fun isImageView(view: View)
            = ImageView::class.java.isInstance(view)
    
    internal fun isTextView(view: View)
            = TextView::class.java.isInstance(view)
    
    /**
     * All the drawableTint spellings end here. compoundDrawableTintList needs API 23, so on
     * earlier versions nothing is applied.
     */
    private fun setTextDrawableTint(view: View, attrValue: String) {
        if (Build.VERSION.SDK_INT >= 23) {
            OptToolBox.optColor(view.context, attrValue, view.context.theme)?.apply {
                (view as TextView).compoundDrawableTintList = this
            }
        }
    }

    private fun setTextColor(view: View, attrValue: String) {
        val c = OptToolBox.optColor(view.context, attrValue, view.context.theme)
        c?.let {
            (view as TextView).setTextColor(it)
        }
    }

    /**
     * Reads the style's textColor and background from DynamicThemeStyle, with the same
     * default-style fallback as handleBackground.
     */
    private fun setTextStyle(view: View, attrs: AttributeSet) {
        val typedArray = view.context.obtainStyledAttributes(attrs,
                R.styleable.DynamicThemeStyle,
                0,
                R.style.DefaultDynamicThemeStyle)

        val textColor = TypedValue()
        typedArray.getValue(R.styleable.DynamicThemeStyle_android_textColor, textColor)
        // This uses the TypedValue overload of optColor, which takes no theme argument.
        OptToolBox.optColor(view.context, textColor)?.also { c ->
            (view as TextView).setTextColor(c)
        }
        // the same TypedValue is reused for the background lookup
        typedArray.getValue(R.styleable.DynamicThemeStyle_android_background, textColor)
        OptToolBox.optDrawable(view.context, textColor, view.context.theme)?.also { d ->
            view.background = d
        }
        typedArray.recycle()
    }

    /**
     * For a styled ActionBarContainer, it reads the style's title text style and background, then
     * recolors the Toolbar inside the container.
     */
    internal fun handleActionBarContainer(view: View,
                                          attrs: AttributeSet) {
        for (i in 0 until attrs.attributeCount) {
            val attr = attrs.getAttributeName(i)
            if (attr == attributeStyle) {
                val typedArray = view.context.obtainStyledAttributes(attrs,
                        R.styleable.DynamicThemeStyle,
                        0,
                        R.style.DefaultDynamicThemeStyle)

                val titleTextOutValue = TypedValue()
                typedArray.getValue(R.styleable.DynamicThemeStyle_android_titleTextStyle, titleTextOutValue)
                val backgroundOutValue = TypedValue()
                typedArray.getValue(R.styleable.DynamicThemeStyle_android_background, backgroundOutValue)
                // Recycling here is fine because getValue copied the data into the two TypedValue
                // objects.
                typedArray.recycle()

                // Only a titleTextStyle that refers to another style is followed. That style's
                // textColor then overwrites titleTextOutValue, so from here on it holds a color
                // rather than the style reference.
                if (titleTextOutValue.type == TypedValue.TYPE_REFERENCE) {
                    val styles = view.context.obtainStyledAttributes(titleTextOutValue.resourceId, R.styleable.DynamicTitleTextStyle)
                    styles.getValue(R.styleable.DynamicTitleTextStyle_android_textColor, titleTextOutValue)
                    // The work runs on every layout change of the container, not once, and the
                    // listener is never removed. The title color and the toolbar background are
                    // therefore resolved and set again on each layout pass.
                    view.addOnLayoutChangeListener(object :View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?,
                                                    left: Int,
                                                    top: Int,
                                                    right: Int,
                                                    bottom: Int,
                                                    oldLeft: Int,
                                                    oldTop: Int,
                                                    oldRight: Int,
                                                    oldBottom: Int) {
                            val titleColor = OptToolBox.optColor(view.context, titleTextOutValue)
                            // The Toolbar is looked up by the appcompat action_bar id among the
                            // container's descendants.
                            val toolbar = view.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
                            titleColor?.also { cs ->
                                toolbar.setTitleTextColor(cs)
                            }
                            OptToolBox.optDrawable(view.context, backgroundOutValue, view.context.theme)?.also { d ->
                                toolbar.background = d
                            }
                            (ReflectionUtil.getFieldValue(toolbar, "mTitleTextView") as? TextView)?.apply {
                                background = null
                            }

                        }

                    })


                    // The listener reads only titleTextOutValue, which already holds the copied
                    // color, so recycling styles before any layout pass does not affect it.
                    styles.recycle()
                }
            }
        }
    }
}
