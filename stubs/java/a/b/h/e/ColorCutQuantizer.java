// Stand-in for the support library's palette ColorCutQuantizer (renamed API as the app calls it).
package a.b.h.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the colours of opaque pixels at 5 bits a channel and keeps the most common ones.
 */
public final class ColorCutQuantizer {
    public final List<Palette.Swatch> mQuantizedColors = new ArrayList<>();

    public ColorCutQuantizer(int[] pixels, int maxColors, Palette.Filter[] filters) {
        int[] counts = new int[1 << 15];
        for (int pixel : pixels) {
            if ((pixel >>> 24) >= 128) {
                counts[((pixel >> 9) & 0x7C00) | ((pixel >> 6) & 0x3E0) | ((pixel >> 3) & 0x1F)]++;
            }
        }
        List<Palette.Swatch> found = new ArrayList<>();
        for (int color = 0; color < counts.length; color++) {
            if (counts[color] == 0) {
                continue;
            }
            int rgb = 0xFF000000 | (expand(color >> 10) << 16) | (expand(color >> 5) << 8) | expand(color);
            Palette.Swatch swatch = new Palette.Swatch(rgb, counts[color]);
            if (isAllowed(swatch, filters)) {
                found.add(swatch);
            }
        }
        // Keeps the most common colours; when there are more than maxColors, the library
        // median-cuts and averages colour boxes instead.
        found.sort((x, y) -> Integer.compare(y.mPopulation, x.mPopulation));
        mQuantizedColors.addAll(found.subList(0, Math.min(maxColors, found.size())));
    }

    /** 5 bits back to 8, so that 0x1F becomes 0xFF. */
    private static int expand(int value) {
        value &= 0x1F;
        // For 0x1F the library's plain left shift gives 0xF8.
        return (value << 3) | (value >> 2);
    }

    private static boolean isAllowed(Palette.Swatch swatch, Palette.Filter[] filters) {
        if (filters != null) {
            float[] hsl = swatch.getHsl();
            for (Palette.Filter filter : filters) {
                if (!filter.isAllowed(swatch.mRgb, hsl)) {
                    return false;
                }
            }
        }
        return true;
    }
}
