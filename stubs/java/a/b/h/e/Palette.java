// Stand-in for the support library's Palette (renamed API as the app calls it).
package a.b.h.e;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Swatches of an image and the swatch picked for each target; the caller does the picking.
 */
public final class Palette {
    public final List<Swatch> mSwatches;
    public final List<Target> mTargets;
    public final Map<Target, Swatch> mSelectedSwatches = new HashMap<>();
    public final SparseBooleanArray mUsedColors = new SparseBooleanArray();
    public final Swatch mDominantSwatch;

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public Palette(List<Swatch> swatches, List<Target> targets) {
        mSwatches = swatches;
        mTargets = targets;
        Swatch dominant = null;
        for (Swatch swatch : swatches) {
            if (dominant == null || swatch.mPopulation > dominant.mPopulation) {
                dominant = swatch;
            }
        }
        mDominantSwatch = dominant;
    }

    /** The settings the caller reads to quantize a bitmap. */
    public static final class Builder {
        public final Bitmap mBitmap;
        /** Precomputed swatches, used when there is no bitmap; null here. */
        public List<Swatch> mSwatches;
        public int mMaxColors = 16;
        public int mResizeArea = 112 * 112;
        public int mResizeMaxDimension = -1;
        public Rect mRegion;
        public final List<Filter> mFilters = new ArrayList<>();
        /**
         * Starts with this one target, where the library's builder starts with its six vibrant and
         * muted targets.
         */
        public final List<Target> mTargets = new ArrayList<>(Collections.singletonList(Target.f));

        Builder(Bitmap bitmap) {
            // No check here; the library's builder rejects a null or recycled bitmap with
            // IllegalArgumentException and also adds its default filter.
            mBitmap = bitmap;
        }
    }

    /** A colour and the number of pixels that have it. */
    public static final class Swatch {
        public final int mRgb;
        public final int mPopulation;

        public Swatch(int rgb, int population) {
            mRgb = rgb;
            mPopulation = population;
        }

        /** Hue in degrees [0, 360), saturation and lightness in [0, 1]. */
        public float[] getHsl() {
            float r = ((mRgb >> 16) & 0xFF) / 255f;
            float g = ((mRgb >> 8) & 0xFF) / 255f;
            float b = (mRgb & 0xFF) / 255f;
            float max = Math.max(r, Math.max(g, b));
            float min = Math.min(r, Math.min(g, b));
            float l = (max + min) / 2f;
            float d = max - min;
            if (d == 0f) {
                return new float[] {0f, 0f, l};
            }
            float s = Math.min(1f, d / (1f - Math.abs(2f * l - 1f)));
            float h;
            if (max == r) {
                h = (g - b) / d;
            } else if (max == g) {
                h = (b - r) / d + 2f;
            } else {
                h = (r - g) / d + 4f;
            }
            return new float[] {(h * 60f + 360f) % 360f, s, l};
        }
    }

    /** Decides whether a colour may become a swatch. */
    public interface Filter {
        boolean isAllowed(int rgb, float[] hsl);
    }
}
