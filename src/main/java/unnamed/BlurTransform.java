/*
 * The two one-dimensional passes give the same square average as a direct 2D window. Each pass
 * costs 2r+1 reads per pixel, instead of (2r+1)^2 for the direct window.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs the image with a box blur of the given radius (in pixels).
 */
public class BlurTransform implements Transformation {
    private final int radius;

    public BlurTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap blurred = blur(source, radius);
        // When the radius is below 1, blur returns the source itself; recycling it then would hand
        // Picasso a recycled bitmap.
        if (blurred != source) {
            source.recycle();
        }
        return blurred;
    }

    @Override
    public String key() {
        return "blur(" + radius + ")";
    }

    /**
     * A new bitmap: each pixel the average of the (2r+1)x(2r+1) square around it, by a horizontal
     * then a vertical pass. A radius below 1 returns the source.
     */
    static Bitmap blur(Bitmap source, int r) {
        if (r < 1) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        // The two int arrays of w*h take 8 MB together for a 1000x1000 image.
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        boxPass(pixels, pass, w, h, r, 1, w);
        // The vertical pass reads the horizontal results and writes back into pixels, reusing that
        // array.
        boxPass(pass, pixels, h, w, r, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages along lines of length len (step apart, lines lineStep apart) over a window of 2r+1.
     */
    private static void boxPass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // Windows are clipped at the edges rather than padded, so n shrinks there. For
                // example, with r = 8, i = 3 averages k = 0..11, so n = 12.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[base + k * step];
                    // >>> keeps alpha unsigned, whereas >> would sign-extend an alpha of 128 or
                    // more.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    n++;
                }
                // Integer division truncates, so each channel's average rounds down.
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }
}
