/*
 * Unpacks, packs, formats, parses and composites 32-bit ARGB colors, with alpha in the top byte
 * and blue in the lowest; the four channel getters feed every other method. RGBtoHSB supports
 * isLightColor and isDarkColor.
 */
package com.tuya.smart.theme.config.util

import kotlin.math.floor

object ColorUtil {

    fun alpha(color: Int): Int {
        // An unsigned shift makes an opaque color give 255 rather than a negative number.
        return color ushr 24
    }

    fun red(color: Int): Int {
        return color shr 16 and 0xff
    }

    fun green(color: Int): Int {
        return color shr 8 and 0xff
    }

    fun blue(color: Int): Int {
        return color and 0xff
    }

    /**
     * Channels are expected in 0..1; each is scaled by 255 and rounded by adding 0.5, so 0.5 gives
     * 128.
     */
    fun argb(alpha: Float, red: Float, green: Float, blue: Float): Int {
        return (alpha * 255.0f + 0.5f).toInt() shl 24 or
                ((red * 255.0f + 0.5f).toInt() shl 16) or
                ((green * 255.0f + 0.5f).toInt() shl 8) or
                (blue * 255.0f + 0.5f).toInt()
    }

    /**
     * Keeps the RGB of color and replaces its alpha with the given fraction.
     */
    fun colorWithAlpha(color: Int, alpha: Float): Int {
        return ColorUtil.argb(alpha, red(color) / 255.0f, green(color) / 255.0f, blue(color) / 255.0f)
    }

    /**
     * One hex digit gets a leading zero, so 5 gives "05" and 171 gives "ab"; a longer string keeps
     * its first two characters.
     */
    fun formatChannelDigit(channel: Int): String {
        val hex = channel.toString(16)
        if(hex.length > 1) {
            return hex.substring(0,2)
        }
        return "0${hex}"
    }

    fun valueOf(color: Int):String {
        val a = alpha(color)
        val r = red(color)
        val g = green(color)
        val b = blue(color)
        return "#${ColorUtil.formatChannelDigit(a)}${ColorUtil.formatChannelDigit(r)}${ColorUtil.formatChannelDigit(g)}${ColorUtil.formatChannelDigit(b)}"
    }

    /**
     * Composites foreground over background. Result alpha is 1-(1-a2)(1-a1), and each channel is
     * the alpha-weighted sum divided by that alpha. A fully transparent foreground over a visible
     * background yields the background. If both alphas are 0, the divisions give NaN, which argb
     * turns into 0.
     */
    fun blendARGB(foreground:Int, background:Int):Int {
        val a1 = alpha(foreground) / 255.0f
        val r1 = red(foreground) / 255.0f
        val g1 = green(foreground) / 255.0f
        val b1 = blue(foreground) / 255.0f


        val a2 = alpha(background) / 255.0f
        val r2 = red(background) / 255.0f
        val g2 = green(background) / 255.0f
        val b2 = blue(background) / 255.0f

        val a = 1 - (1 - a2) * (1 - a1)
        val r = (r1 * a1 + r2 * (1 - a1) * a2) / a
        val g = (g1 * a1 + g2 * (1 - a1) * a2) / a
        val b = (a1 * b1 + b2 * (1 - a1) * a2) / a
        return ColorUtil.argb(a, r, g, b)
    }

    /**
     * A 7-character "#RRGGBB" gets alphaHex after the '#', so ("#112233", "80") gives "#80112233";
     * a 9-character value keeps its digits.
     */
    fun appendAlphaChannel(colorRGB: String, alphaHex: String): String {
        if (colorRGB.length != 7 && colorRGB.length != 9)
            throw IllegalArgumentException("Unknown color")
        val sb = StringBuilder()
        sb.append('#')
        if (colorRGB.length == 7) {
            sb.append(alphaHex)
        }
        sb.append(colorRGB.replace("#",""))

        return sb.toString()
    }

    /**
     * A 7-character string is made opaque; a 9-character string keeps its alpha, and toInt keeps
     * the low 32 bits, so "#80FF0000" becomes a negative Int. An empty string throws on the first
     * index.
     */
    fun parseColor(colorString: String): Int {
        if (colorString[0] == '#') {
            // Use a long to avoid rollovers on #ffXXXXXX
            var color = colorString.substring(1).toLong(16)
            if (colorString.length == 7) {
                // Set the alpha value
                color = color or -0x1000000
            } else if (colorString.length != 9) {
                throw IllegalArgumentException("Unknown color")
            }
            return color.toInt()
        }
        throw IllegalArgumentException("Unknown color")
    }

    /**
     * Light means saturation at most 0.4 and brightness at least 0.6: white (0, 1) is light, pure
     * red (1, 1) is dark.
     */
    fun isLightColor( color: Int):Boolean {
        val hsv = RGBtoHSB(red(color),green(color),blue(color))
        return if (hsv.size != 3) {
            false
        } else hsv[1]>=0&&hsv[1]<=0.4&&hsv[2]>=0.6&&hsv[2]<=1
    }

    /**
     * 判断颜色是否是深色
     * 非浅色即深色
     */
    fun isDarkColor(color: Int):Boolean {
        return !isLightColor(color)
    }

    /**
     * Brightness is max/255 and saturation is (max-min)/max. Hue depends on which channel is
     * largest and is wrapped into 0..1. Pure red gives hue 0, saturation 1, brightness 1. A passed
     * fs is filled and returned in place.
     */
    fun RGBtoHSB(r: Int, g: Int, b: Int,fs:FloatArray? = null): FloatArray {
        var hue: Float
        var saturation: Float
        var brightness: Float

        var hsvOut = fs
        if (hsvOut == null)
            hsvOut = FloatArray(3)

        val cmax = r.coerceAtLeast(g).coerceAtLeast(b)
        val cmin = r.coerceAtMost(g).coerceAtMost(b)

        brightness = cmax / 255.0f
        saturation =
            if (cmax != 0) (cmax - cmin).toFloat() / cmax.toFloat() else 0f
        if (saturation == 0f) {
            hue = 0f
        } else {
            val redc = (cmax - r).toFloat() / (cmax - cmin).toFloat()
            val greenc = (cmax - g).toFloat() / (cmax - cmin).toFloat()
            val bluec = (cmax - b).toFloat() / (cmax - cmin).toFloat()
            hue = if (r == cmax) bluec - greenc else if (g == cmax) 2.0f + redc -bluec else 4.0f + greenc -redc
            hue /= 6.0f
            if (hue < 0) hue += 1.0f
        }
        hsvOut[0] = hue
        hsvOut[1] = saturation
        hsvOut[2] = brightness
        return hsvOut
    }

    /**
     * Multiplies by 256, floors and clamps to 0..255, so 0.5 gives 128 and 1.0 gives 255.
     */
    fun floatToInt(value:Float):Int {
        val result = floor( 256.0 * value).coerceAtMost(255.0).toInt()
        return 0.coerceAtLeast(result)
    }

    fun floatToString(value:Float):String {
        return formatChannelDigit(floatToInt(value))
    }
}
