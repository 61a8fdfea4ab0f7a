/*
 * Extension functions on DrawableAssembler that turn a parsed Element tree into Android Drawables.
 * Each assembler creates a builder, reads the element's attributes by name, resolves their values
 * through OptToolBox, and calls the matching setters before build(). Attributes with unknown names
 * are ignored. Child drawables come from itemAssemble or from assemble on the first child, so
 * nested elements are built recursively. The shape assembler passes its corners, gradient, size,
 * solid and stroke children to property builders, which all write into the same DrawableBuilder.
 * When a required child drawable cannot be resolved, clip, inset, ripple and scale fall back to
 * createSpaceDrawable.
 */
package com.tuya.smart.theme.dynamic.resource.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.StateSet

import com.tuya.smart.drawable.builder.BitmapDrawableBuilder
import com.tuya.smart.drawable.builder.ClipDrawableBuilder
import com.tuya.smart.drawable.builder.ColorDrawableBuilder
import com.tuya.smart.drawable.builder.DrawableBuilder
import com.tuya.smart.drawable.builder.InsetDrawableBuilder
import com.tuya.smart.drawable.builder.LayerDrawableBuilder
import com.tuya.smart.drawable.builder.LevelListDrawableBuilder
import com.tuya.smart.drawable.builder.RippleDrawableBuilder
import com.tuya.smart.drawable.builder.RotateDrawableBuilder
import com.tuya.smart.drawable.builder.ScaleDrawableBuilder
import com.tuya.smart.drawable.builder.StateListDrawableBuilder2
import com.tuya.smart.drawable.builder.TransitionDrawableBuilder
import com.tuya.smart.theme.dynamic.resource.bean.Attribute
import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.core.DrawableAssembler
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox

/**
 * Tags that isUnsupportedElement reports as unsupported; no assembler in this file handles them.
 */
private val UNSUPPORTED_ELEMENT = listOf("animated-rotate", "animation-list", "animated-selector")

fun DrawableAssembler.bitmapDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    // The SDK level is read once so the tint and tintMode branches can skip setters on versions
    // before Lollipop.
    val sdkInt = Build.VERSION.SDK_INT
    return BitmapDrawableBuilder().run {
        for (attribute in element.attributes) {
            when (attribute.name) {
                "src" -> drawable(
                    OptToolBox.optDrawable(context, attribute.value, theme)
                        ?: ColorDrawable()
                )
                "antialias" -> antialias(attribute.value.toBoolean())
                "dither" -> dither(attribute.value.toBoolean())
                "filter" -> filter(attribute.value.toBoolean())
                "mipMap" -> mipMap(attribute.value.toBoolean())
                "gravity" -> gravity(OptToolBox.optGravity(attribute.value))
                "tileModeX" -> tileModeX(attribute.value.toInt())
                "tileModeY" -> tileModeY(attribute.value.toInt())
                "tint" -> if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    tint(
                        OptToolBox.optColor(context, attribute.value, theme)
                            ?.defaultColor ?: 0
                    )
                }
                "tintMode" -> if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    tintMode(attribute.value.toInt())
                }
                "isAutoMirrored" -> isAutoMirrored(attribute.value.toBoolean())
                else -> {
                }
            }
        }
        build()
    }
}

fun DrawableAssembler.clipDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return ClipDrawableBuilder().run {
        // The child is resolved before the attributes are read. If it is null, the placeholder
        // from createSpaceDrawable is used instead.
        val item = itemAssemble(context, element, theme)
        for (attribute in element.attributes) {
            when (attribute.name) {
                "clipOrientation" -> {
                    // Only the literal "0x" prefix is removed, and the rest is parsed as decimal;
                    // for example, "0x2" becomes 2.
                    clipOrientation(
                        attribute.value.replace("0x", "")
                            .toInt()
                    )
                }
                "gravity" -> gravity(OptToolBox.optGravity(attribute.value))
            }
        }
        item?.also {
            drawable(it)
        } ?: drawable(createSpaceDrawable())
        build()
    }
}

fun DrawableAssembler.colorDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return ColorDrawableBuilder().run {
        // With no attributes, or with no attribute named "color", the builder is built without
        // setting a color. An unresolved color becomes 0.
        if (element.attributes.isEmpty()) {
            return@run build()
        }

        element.attributes.firstOrNull { "color" == it.name }?.let {
            this.color(OptToolBox.optColor(context, it.value, theme)?.defaultColor ?: 0)
        } ?: return@run build()
        build()
    }
}

/**
 * Writes corner radii into the builder. A uniform "radius" attribute wins over every per-corner
 * value, whatever order the attributes come in. For example, radius="4dip" together with
 * topLeftRadius="8dip" gives cornerRadius(optPx of 4dip), and the topLeft value is dropped.
 * Corners that are not given stay at 0.
 */
fun DrawableAssembler.cornerPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder
) {
    var radius = 0
    var topLeftRadius = 0
    var topRightRadius = 0
    var bottomLeftRadius = 0
    var bottomRightRadius = 0
    // Despite its name, this flag is true when a "radius" attribute was seen, and it picks
    // cornerRadius over cornerRadii.
    var noRadius = false
    for (attribute in attributes) {
        when (attribute.name) {
            "radius" -> {
                radius = OptToolBox.optPx(context, attribute.value)
                noRadius = true
            }
            "bottomLeftRadius" -> bottomLeftRadius = OptToolBox.optPx(context, attribute.value)
            "bottomRightRadius" -> bottomRightRadius = OptToolBox.optPx(context, attribute.value)
            "topRightRadius" -> topRightRadius = OptToolBox.optPx(context, attribute.value)
            "topLeftRadius" -> topLeftRadius = OptToolBox.optPx(context, attribute.value)
            else -> {
            }
        }
    }

    if (noRadius) {
        builder.cornerRadius(radius)
    } else {
        // The corner arguments are passed in clockwise order starting at the top-left corner.
        builder.cornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
    }
}

fun DrawableAssembler.gradientPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder,
    theme: Resources.Theme?
) {
    // Gradient mode is switched on before any attribute is read, so a gradient element with no
    // attributes still produces a gradient.
    builder.gradient(true)

    for (attribute in attributes) {
        when (attribute.name) {
            "type" -> builder.gradientType(attribute.value.toInt())
            "startColor" -> {
                OptToolBox.optColor(context, attribute.value, theme)?.let {
                    builder.startColor(it.defaultColor)
                }
            }
            "angle" -> builder.angle(attribute.value.toFloat().toInt())
            "useLevel" -> builder.useLevelForGradient((attribute.value.toBoolean()))
            "centerColor" -> {
                OptToolBox.optColor(context, attribute.value, theme)?.let {
                    builder.centerColor(it.defaultColor)
                }
            }
            "endColor" -> {
                OptToolBox.optColor(context, attribute.value, theme)?.let {
                    builder.endColor(it.defaultColor)
                }
            }
            "gradientRadius" -> {
                // A value containing "dip" is converted to pixels. Any other value is read as a
                // fraction; for example, "0.5" goes to gradientRadiusInFraction(0.5).
                if (attribute.value.contains("dip")) {
                    builder.gradientRadiusInPixel(OptToolBox.optPx(context, attribute.value))
                } else {
                    builder.gradientRadiusInFraction(OptToolBox.optFloat(attribute.value))
                }
            }
            "centerX" -> builder.centerX(OptToolBox.optFloat(attribute.value))
            "centerY" -> builder.centerY(OptToolBox.optFloat(attribute.value))
            else -> {
            }
        }
    }

    // This runs after the loop, so when the element has no "type" attribute the builder is set to
    // a linear gradient.
    attributes.firstOrNull { "type" == it.name } ?: builder.linearGradient()
}

fun DrawableAssembler.insetDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return InsetDrawableBuilder().run {
        val item = itemAssemble(context, element, theme)
        // Each side is kept two ways: as a fraction (float) and as a pixel size (int). Which set
        // is used is decided after the loop.
        var left = 0f
        var top = 0f
        var right = 0f
        var bottom = 0f

        var pxLeft = 0
        var pxTop = 0
        var pxRight = 0
        var pxBottom = 0
        var px = false

        for (attribute in element.attributes) {
            when (attribute.name) {
                "insetTop" -> {
                    // A dimension value on any side sets px. Pixel insets are then applied to all
                    // four sides, so fraction sides become 0; for example, insetTop="8dip" with
                    // insetLeft="0.1" gives a left inset of 0.
                    if (OptToolBox.isDpVale(context, attribute.value)) {
                        px = true
                        pxTop = OptToolBox.optPx(context, attribute.value)
                    } else {
                        top = OptToolBox.optFloat(attribute.value)
                    }
                }
                "insetLeft" -> {
                    if (OptToolBox.isDpVale(context, attribute.value)) {
                        px = true
                        pxLeft = OptToolBox.optPx(context, attribute.value)
                    } else {
                        left = OptToolBox.optFloat(attribute.value)
                    }
                }
                "insetRight" -> {
                    if (OptToolBox.isDpVale(context, attribute.value)) {
                        px = true
                        pxRight = OptToolBox.optPx(context, attribute.value)
                    } else {
                        right = OptToolBox.optFloat(attribute.value)
                    }
                }
                "insetBottom" -> {
                    if (OptToolBox.isDpVale(context, attribute.value)) {
                        px = true
                        pxBottom = OptToolBox.optPx(context, attribute.value)
                    } else {
                        bottom = OptToolBox.optFloat(attribute.value)
                    }
                }
            }
        }

        // Below Android O, fraction values are never passed on. Only the pixel values are used
        // there, so sides given as fractions are applied as 0.
        if (px || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            inset(pxLeft, pxTop, pxRight, pxBottom)
        } else {
            insetFraction(left, top, right, bottom)
        }

        item?.also {
            drawable(item)
        } ?: drawable(createSpaceDrawable())

        build()
    }
}

/**
 * Resolves the drawable for an item element in a fixed order. First, a "drawable" attribute
 * resolved through OptToolBox, which may give null. Otherwise, the first child assembled through
 * assemble. Otherwise, the item itself treated as a color element, which reads its "color"
 * attribute.
 */
fun DrawableAssembler.itemAssemble(context: Context, element: Element, theme: Resources.Theme?): Drawable? {
    val attribute = element.attributes.firstOrNull {
        "drawable" == it.name
    }
    return when {
        attribute != null -> OptToolBox.optDrawable(context, attribute.value, theme)
        element.children.isNotEmpty() -> assemble(context, element.children.first(), theme)
        else -> colorDrawableAssemble(context, element, theme)
    }
}

fun DrawableAssembler.layerListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val sdkInt = Build.VERSION.SDK_INT
    return LayerDrawableBuilder().run {
        for (item in element.children) {
            // Children whose tag is not "item" are skipped. An item whose drawable resolves to
            // null is skipped along with all its inset, size and gravity attributes.
            if ("item" != item.tag) continue
            itemAssemble(context, item, theme)?.also {
                add(it)
            } ?: continue

            // These setters run right after add for the same item. start, end and gravity are
            // applied only on Marshmallow and later; the other insets and the size are applied on
            // every version.
            for (attribute in item.attributes) {
                when (attribute.name) {
                    "end" -> {
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            insetEnd(OptToolBox.optPx(context, attribute.value))
                        }
                    }
                    "start" -> {
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            insetStart(OptToolBox.optPx(context, attribute.value))
                        }
                    }
                    "bottom" -> insetBottom(OptToolBox.optPx(context, attribute.value))
                    "left" -> insetLeft(OptToolBox.optPx(context, attribute.value))
                    "top" -> insetTop(OptToolBox.optPx(context, attribute.value))
                    "right" -> insetRight(OptToolBox.optPx(context, attribute.value))
                    "width" -> width(OptToolBox.optPx(context, attribute.value))
                    "height" -> height(OptToolBox.optPx(context, attribute.value))
                    "gravity" -> {
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            gravity(OptToolBox.optGravity(attribute.value))
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        build()
    }
}

fun DrawableAssembler.levelListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return LevelListDrawableBuilder().run {
        for (item in element.children) {
            if ("item" != item.tag) continue

            itemAssemble(context, item, theme)?.also {
                // Each item with a drawable becomes a Level. minLevel and maxLevel are parsed as
                // integers; when they are missing, the Level's own defaults are kept.
                LevelListDrawableBuilder.Level(it).apply {
                    for (attribute in item.attributes) {
                        when (attribute.name) {
                            "minLevel" -> min = attribute.value.toInt()
                            "maxLevel" -> max = attribute.value.toInt()
                        }
                    }
                    addLevel(this)
                }
            } ?: continue
        }
        build()
    }
}

/**
 * The element is not read; every nine-patch element becomes the placeholder drawable.
 */
fun DrawableAssembler.ninePatchDrawableAssemble(context: Context, element: Element): Drawable {
    return createSpaceDrawable()
}

fun DrawableAssembler.rippleDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return RippleDrawableBuilder().run {
        // An unresolved color is still passed to colorStateList as null, unlike the other
        // assemblers, which skip null colors.
        for (attribute in element.attributes) {
            when (attribute.name) {
                "color" -> colorStateList(OptToolBox.optColor(context, attribute.value, theme))
                "radius" -> radius(OptToolBox.optPx(context, attribute.value))
            }
        }

        // drawable() is called once per item, and an item that does not resolve adds the
        // placeholder instead. The placeholder is also set when there are no children. If there
        // are only non-item children, drawable() is never called.
        for (item in element.children) {
            if ("item" != item.tag) {
                continue
            }
            itemAssemble(context, item, theme)?.also {
                drawable(it)
            } ?: drawable(createSpaceDrawable())
        }

        if (element.children.isEmpty()) {
            drawable(createSpaceDrawable())
        }

        build()
    }
}

fun DrawableAssembler.rotateDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return RotateDrawableBuilder().run {
        // The first child is assembled before the attributes are read, so a "drawable" attribute
        // replaces it. An unresolved "drawable" attribute becomes an empty ColorDrawable.
        element.children.takeIf {
            it.isNotEmpty()
        }?.first()?.run {
            assemble(context, this, theme)
        }?.also {
            drawable(it)
        }

        // Defaults: a full turn from 0 to 360 degrees, centered on a pivot of 0.5 by 0.5.
        var toDeg = 360f
        var fromDeg = 0f

        var pivotX = 0.5f
        var pivotY = 0.5f

        var applyRelative = true

        for (attribute in element.attributes) {
            when (attribute.name) {
                "pivotY" -> {
                    // applyRelative follows whichever pivot attribute comes last. For example,
                    // pivotX="50%" followed by pivotY="10" leaves it false, and both pivots are
                    // then treated as absolute.
                    applyRelative = attribute.value.contains("%")
                    pivotY = OptToolBox.optFloat(attribute.value)
                }
                "pivotX" -> {
                    applyRelative = attribute.value.contains("%")
                    pivotX = OptToolBox.optFloat(attribute.value)
                }
                "toDegrees" -> toDeg = OptToolBox.optFloat(attribute.value)
                "fromDegrees" -> fromDeg = OptToolBox.optFloat(attribute.value)
                "drawable" -> drawable(
                    OptToolBox.optDrawable(context, attribute.value, theme)
                        ?: ColorDrawable()
                )
            }
        }

        // Degrees, pivot and relativity are set once after the loop, so the defaults above apply
        // to any attribute that is missing.
        degree(fromDeg, toDeg)
        pivot(pivotX, pivotY)
        applyRelative(applyRelative)

        build()
    }
}

fun DrawableAssembler.scaleDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return ScaleDrawableBuilder().run {
        // As in the rotate assembler, the first child is set first and a later "drawable"
        // attribute replaces it. Here, an unresolved "drawable" attribute sets the placeholder
        // even if a child had already been set.
        element.children.takeIf {
            it.isNotEmpty()
        }?.first()?.run {
            assemble(context, this, theme)
        }?.also {
            drawable(it)
        }

        for (attribute in element.attributes) {
            when (attribute.name) {
                "scaleGravity" -> scaleGravity(OptToolBox.optGravity(attribute.value))
                "scaleWidth" -> scaleWidth(OptToolBox.optFloat(attribute.value))
                "scaleHeight" -> scaleHeight(OptToolBox.optFloat(attribute.value))
                "level" -> level(attribute.value.toInt())
                "drawable" -> {
                    OptToolBox.optDrawable(context, attribute.value, theme)?.also {
                        drawable(it)
                    } ?: drawable(createSpaceDrawable())
                }
            }
        }
        build()
    }
}

fun DrawableAssembler.shapeDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val sdkInt = Build.VERSION.SDK_INT
    return DrawableBuilder().run {
        // rotate() is called on every shape before any attribute is read.
        rotate()
        for (attribute in element.attributes) {
            when (attribute.name) {
                "shape" -> shape(attribute.value.toInt())
                "innerRadius" -> innerRadius(OptToolBox.optPx(context, attribute.value))
                "thickness" -> thickness(OptToolBox.optPx(context, attribute.value))
                "innerRadiusRatio" -> innerRadiusRatio(attribute.value.toFloat())
                "thicknessRatio" -> thicknessRatio(attribute.value.toFloat())
                "tint" -> if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    tint(OptToolBox.optColor(context, attribute.value, theme)?.defaultColor ?: 0)
                }
                "tintMode" -> if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    tintMode(attribute.value.toInt())
                }
                "useLevel" -> useLevelForRing(attribute.value.toBoolean())
                else -> {
                }
            }
        }

        // Child elements are handled after the shape attributes, and each one writes into this
        // same builder. Child tags that are not listed here are ignored.
        for (item in element.children) {
            when (item.tag) {
                "corners" -> cornerPropertyBuilder(context, item.attributes, this)
                "gradient" -> gradientPropertyBuilder(context, item.attributes, this, theme)
                "size" -> sizePropertyBuilder(context, item.attributes, this)
                "solid" -> solidPropertyBuilder(context, item.attributes, this, theme)
                "stroke" -> strokePropertyBuilder(context, item.attributes, this, theme)
            }
        }

        build()
    }
}

fun DrawableAssembler.sizePropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder
) {
    // A dimension that is missing is passed to size as 0.
    var w = 0
    var h = 0
    for (attribute in attributes) {
        when (attribute.name) {
            "width" -> w = OptToolBox.optPx(context, attribute.value)
            "height" -> h = OptToolBox.optPx(context, attribute.value)
        }
    }
    builder.size(w, h)
}

fun DrawableAssembler.solidPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder,
    theme: Resources.Theme?
) {
    if (attributes.isEmpty()) {
        return
    }

    // Only the first attribute is checked. If it is not "color", or the color does not resolve,
    // the solid color is left unset even if a color attribute appears later.
    val attribute = attributes.first()
    if (attribute.name != "color") {
        return
    }

    OptToolBox.optColor(context, attribute.value, theme)?.also {
        builder.solidColorStateList(it)
    } ?: return
}

fun DrawableAssembler.stateListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return StateListDrawableBuilder2().run {
        for (item in element.children) {
            if ("item" != item.tag) continue

            val drawable = itemAssemble(context, item, theme)

            // An item gets a specific state set only if some attribute name contains "state_".
            // Otherwise it uses StateSet.WILD_CARD, which matches any state.
            val attr = item.attributes.firstOrNull { "state_" in it.name }

            val stateSet = attr?.let {
                // Once a state attribute exists, every attribute other than drawable and color is
                // mapped to an attr id. A value of "true" gives the positive id, and any other
                // value gives the negated id; for example, state_pressed="false" gives minus the
                // id of state_pressed.
                item.attributes.filter {
                    it.name != "drawable" && it.name != "color"
                }.map {
                    // a state that must not be set is stored as the negated attribute id
                    OptToolBox.optId(context, it.name, "attr").let { id ->
                        if (it.value.toBoolean()) id else -id
                    }
                }.toIntArray()
            } ?: StateSet.WILD_CARD

            // Items whose drawable does not resolve are left out. Items are added in document
            // order.
            drawable?.also {
                addState(it, stateSet)
            } ?: continue
        }

        build()
    }
}

fun DrawableAssembler.strokePropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder,
    theme: Resources.Theme?
) {
    for (attribute in attributes) {
        when (attribute.name) {
            "width" -> builder.strokeWidth(OptToolBox.optPx(context, attribute.value))
            "dashGap" -> builder.dashGap(OptToolBox.optPx(context, attribute.value))
            "dashWidth" -> builder.dashWidth(OptToolBox.optPx(context, attribute.value))
            "color" -> OptToolBox.optColor(context, attribute.value, theme)
                ?.also {
                    // A color that does not resolve is skipped, and the loop goes on with the
                    // remaining attributes.
                    builder.strokeColorStateList(it)
                } ?: continue
        }
    }
}

fun DrawableAssembler.transitionDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    return TransitionDrawableBuilder().run {
        for (item in element.children) {
            if ("item" != item.tag) {
                continue
            }

            // Unresolved items are left out, so the transition may get fewer layers than there are
            // item children.
            itemAssemble(context, item, theme)?.also {
                addDrawable(it)
            }
        }

        build()
    }
}

fun DrawableAssembler.isUnsupportedElement(element: Element): Boolean {
    return UNSUPPORTED_ELEMENT.contains(element.tag)
}

/**
 * Placeholder used wherever a child drawable is missing: a plain ColorDrawable with a fixed color.
 * A new instance is made on each call.
 */
private fun DrawableAssembler.createSpaceDrawable(): ColorDrawable {
    return ColorDrawable(Color.parseColor("#00000000"))
}
