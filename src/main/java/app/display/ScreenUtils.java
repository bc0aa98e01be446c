/*
 * Provides screen metrics, renders drawables into fixed-size icon bitmaps and picks one
 * representative color from a bitmap. getDominantColor runs a three-step pipeline: it makes a
 * Palette.Builder, getSwatches quantizes the pixels (optionally downscaled and cropped) into
 * swatches, and generate scores those swatches against each of the builder's targets and records
 * the winner for each target. createIconBitmap draws through the shared static scratchCanvas and
 * tmpRect, and holds the scratchCanvas lock for as long as it uses either.
 */
package app.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.view.WindowManager;

import in.talsara.edgelighting.R;

import a.b.h.e.ColorCutQuantizer;
import a.b.h.e.Palette;
import a.b.h.e.Target;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ScreenUtils {

   /**
    * Holds a drawable's own bounds while createIconBitmap draws it; in this class it is used only
    * under the scratchCanvas lock.
    */
   public static final Rect tmpRect = new Rect();
   public static final Canvas scratchCanvas;
   static {
      scratchCanvas = new Canvas();
      // The filter clears dithering and turns on bitmap filtering for every draw, so scaled icons
      // are smoothed.
      scratchCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
   }

   /**
    * Returns the navigation bar height in pixels, or 0 when the checks below conclude there is no
    * on-screen bar. The framework bool config_showNavigationBar gives the default, and the
    * qemu.hw.mainkeys property overrides it: "1" forces no bar, "0" forces a bar, and any other
    * value keeps the default.
    */
   public static int getNavigationBarHeight(Context context){
      int result = 0;
      boolean hasMenuKey = false;
      int resourceId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
      if (resourceId > 0) {
         hasMenuKey = context.getResources().getBoolean(resourceId);
      }
      // check for keys
      try {
         // SystemProperties is reached by reflection; any failure is printed and leaves the
         // framework default in place.
         Class<?> c = Class.forName("android.os.SystemProperties");
         Method m = c.getMethod("get", String.class);
         String sNavBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
         if ("1".equals(sNavBarOverride)) {
            hasMenuKey = false;
         } else if ("0".equals(sNavBarOverride)) {
            hasMenuKey = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      // check result for real navigation bar
      if (hasMenuKey) {
         resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
         result = context.getResources().getDimensionPixelSize(resourceId);
      }
      return result;
   }

   public static int getScreenHeight(final Context context){
      return getRealSize(context).y;
   }

   public static Point getRealSize(Context context){
      Point point = new Point();
      // The window service is taken from the application context; getRealSize reports the full
      // display, including areas taken by system decorations.
      WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
      windowManager.getDefaultDisplay().getRealSize(point);
      return point;
   }

   public static int getScreenWidth(final Context context) {
      return getRealSize(context).x;
   }

   /**
    * Draws the given drawable centered into a square bitmap of the icon size.
    */
   public static Bitmap createIconBitmap(Context context, Drawable icon) {
      Bitmap bitmap;
      // The shared canvas is rebound to each new bitmap, so concurrent callers must not
      // interleave; tmpRect is guarded by the same lock.
      synchronized (scratchCanvas) {

         int iconDpi = context.getResources().getDimensionPixelSize(R.dimen.icon_size);
         Drawable resized = icon;

         if (resized instanceof PaintDrawable) {
            PaintDrawable painter = (PaintDrawable) resized;
            painter.setIntrinsicWidth(iconDpi);
            painter.setIntrinsicHeight(iconDpi);
         } else if (resized instanceof BitmapDrawable) {
            // Ensure the bitmap has a density.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) resized;
            Bitmap iconBitmap = bitmapDrawable.getBitmap();
            if (iconBitmap.getDensity() == Bitmap.DENSITY_NONE) {
               bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
            }
         }
         int sourceWidth = resized.getIntrinsicWidth();
         int sourceHeight = resized.getIntrinsicHeight();
         // Example with iconDpi 48 and a 100x50 icon: ratio 2.0, width is larger, so it is drawn
         // at 48x24 with left 0 and top (48 - 24) / 2 = 12. A 50x100 icon becomes 24x48 with left
         // 12.
         if (sourceWidth > 0 && sourceHeight > 0) {
            // Scale the icon proportionally to the icon dimensions
            final float ratio = (float) sourceWidth / sourceHeight;
            if (sourceWidth > sourceHeight) {
               sourceHeight = (int) (iconDpi / ratio);
               sourceWidth = iconDpi;
            } else if (sourceHeight > sourceWidth) {
               sourceWidth = (int) (iconDpi * ratio);
               sourceHeight = iconDpi;
            } else {
               sourceHeight = sourceWidth = iconDpi;
            }
         } else {
            // no intrinsic size --> use default size
            sourceHeight = sourceWidth = iconDpi;
         }

         int textureWidth = iconDpi;
         int textureHeight = iconDpi;

         bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
         final Canvas canvas = scratchCanvas;
         canvas.setBitmap(bitmap);

         int left = (textureWidth - sourceWidth) / 2;
         int top = (textureHeight - sourceHeight) / 2;

         // The drawable's bounds are saved and restored around the draw, so anyone sharing the
         // drawable sees its bounds unchanged.
         tmpRect.set(resized.getBounds());


         resized.setBounds(left, top, left + sourceWidth, top + sourceHeight);
         resized.draw(canvas);
         resized.setBounds(tmpRect);


         // Unbinding leaves the shared canvas with no reference to the returned bitmap.
         canvas.setBitmap(null);
      }

      return bitmap;
   }

   /**
    * Returns the RGB of the swatch that generate stored for Target.f, or 0 when no swatch was
    * selected for it.
    */
   public static int getDominantColor(Bitmap bitmap) {
      final Palette.Builder builder = Palette.from(bitmap);
      final List<Palette.Swatch> swatches = getSwatches(builder);
      final Palette p = generate(new Palette(swatches, builder.mTargets));
      final Palette.Swatch swatch = p.mSelectedSwatches.get(Target.f);
      if (swatch != null) {
         return swatch.mRgb;
      }
      return 0;
   }

   /**
    * Builds the swatch list from the builder's bitmap when it has one, otherwise takes the
    * builder's existing swatches; with neither it throws AssertionError.
    */
   private static List<Palette.Swatch> getSwatches(Palette.Builder builder) {

      int bitmapArea;
      final Bitmap bitmap;
      final Rect region;
      final int[] pixels;

      final List<Palette.Swatch> swatches;
      if ((bitmap = builder.mBitmap) != null) {
         // Scale the bitmap down if it exceeds the builder's resize limits
         double scale = -1.0;
         // An area limit takes precedence over a maximum-dimension limit, and scale stays -1 (no
         // resize) when the chosen limit is unset or already met. Example: an area limit of 12544
         // on a 224x224 bitmap (50176) gives sqrt(0.25) = 0.5, so each side halves to 112.
         if (builder.mResizeArea > 0) {
            bitmapArea = bitmap.getWidth() * bitmap.getHeight();
            if (bitmapArea > builder.mResizeArea) {
               scale = Math.sqrt(builder.mResizeArea / (double) bitmapArea);
            }
         } else if (builder.mResizeMaxDimension > 0) {
            bitmapArea = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (bitmapArea > builder.mResizeMaxDimension) {
               // Example: a limit of 100 on a 400x300 bitmap gives 0.25, so the bitmap becomes
               // 100x75.
               scale = builder.mResizeMaxDimension / (double) bitmapArea;
            }
         }

         final Bitmap scaledBitmap;
         if (scale <= 0) {
            scaledBitmap = bitmap;
         } else {
            // Rounding up keeps each side at least one pixel for any positive scale.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) Math.ceil(bitmap.getWidth() * scale),
                    (int) Math.ceil(bitmap.getHeight() * scale),
                    false);
         }
         // The builder's own Rect is used, so the rescaling below changes it in place.
         region = builder.mRegion;
         // If we have a scaled bitmap and a selected region, we need to scale down the region to
         // match the new scale
         if (scaledBitmap != bitmap && region != null) {
            final double scaleWidth = scaledBitmap.getWidth() / (double) bitmap.getWidth();
            region.left = (int) Math.floor(region.left * scaleWidth);
            region.top = (int) Math.floor(region.top * scaleWidth);
            region.right = Math.min((int) Math.ceil(region.right * scaleWidth), scaledBitmap.getWidth());
            region.bottom = Math.min((int) Math.ceil(region.bottom * scaleWidth), scaledBitmap.getHeight());
         }

         // The area is recomputed for the bitmap actually read, which sizes the pixel array.
         bitmapArea = scaledBitmap.getWidth() * scaledBitmap.getHeight();
         pixels = new int[bitmapArea];
         scaledBitmap.getPixels(pixels, 0, scaledBitmap.getWidth(), 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
         // If a region was selected, only its pixels are quantized
         final int[] regionPixels;
         if (region == null) {
            regionPixels = pixels;
         } else {

            final int width = region.width();
            final int height = region.height();
            regionPixels = new int[width * height];
            for (int i = 0; i < height; i++) {
               // Row i of the region starts at (i + top) * scaledWidth + left in the flat pixel
               // array; with width 112, left 10 and top 5, row 0 starts at index 570.
               System.arraycopy(pixels,
                       ((i + region.top) * scaledBitmap.getWidth()) + region.left,
                       regionPixels, i * width, width);
            }
         }

         final int quality = builder.mMaxColors;
         // An empty filter list is passed as null rather than an empty array.
         final Palette.Filter[] filters = (builder.mFilters.isEmpty()) ? null
                 : (Palette.Filter[]) builder.mFilters.toArray(new Palette.Filter[builder.mFilters.size()]);

         final ColorCutQuantizer quantizer = new ColorCutQuantizer(regionPixels, quality, filters);
         // The quantizer got a pixel array, so the scaled copy can be recycled right away; the
         // caller's own bitmap is never recycled here.
         if (scaledBitmap != bitmap) {
            scaledBitmap.recycle();
         }
         swatches = quantizer.mQuantizedColors;

      } else {

         if ((swatches = builder.mSwatches) == null) {
            throw new AssertionError();
         }
      }
      return swatches;
   }

   /**
    * Walks the targets in order; for each it normalizes the weights, scores every in-range swatch
    * whose RGB is not yet claimed, and stores the best one, or null, in mSelectedSwatches.
    */
   private static Palette generate(final Palette p) {
      for (int source = 0, targetCount = p.mTargets.size(); source < targetCount; source++) {

         Target target = p.mTargets.get(source);
         // Normalize the positive weights so that they sum to 1
         float weightSum = 0.0f;
         // Example: weights 1, 2, 1 sum to 4 and become 0.25, 0.5, 0.25. Zero or negative weights
         // are left out of the sum and left unchanged, and the target's array is modified in
         // place.
         for (int i = 0, z = target.mWeights.length; i < z; i++) {
            final float weight = target.mWeights[i];
            if (weight > 0) {
               weightSum += weight;
            }
         }
         if (weightSum != 0) {
            for (int i = 0, z = target.mWeights.length; i < z; i++) {
               if (target.mWeights[i] > 0) {
                  target.mWeights[i] /= weightSum;
               }
            }
         }
         final Map<Target, Palette.Swatch> targetToColorMap = p.mSelectedSwatches;

         Palette.Swatch mostRepresentativeSwatch = null;
         float mostRepresentativeScore = 0.0f;
         for (int j = 0, z = p.mSwatches.size(); j < z; j++) {

            final Palette.Swatch swatch = p.mSwatches.get(j);
            final float[] hsl = swatch.getHsl();
            // Indexes 0 and 2 of the target arrays act as lower and upper bounds, and index 1 is
            // the ideal value the scores below are measured against.
            final boolean inSaturationRange = hsl[1] >= target.mSaturationTargets[0] && hsl[1] <= target.mSaturationTargets[2];
            final boolean inLightnessRange = hsl[2] >= target.mLightnessTargets[0] && hsl[2] <= target.mLightnessTargets[2];
            final boolean unused = !p.mUsedColors.get(swatch.mRgb);
            if (inSaturationRange && inLightnessRange && unused) {
               final float[] hsl2 = swatch.getHsl();
               int maxPopulation;
               // Populations are scaled against the dominant swatch's population, falling back to
               // 1 so the division never uses zero.
               if (p.mDominantSwatch != null) {
                  maxPopulation = p.mDominantSwatch.mPopulation;
               } else {
                  maxPopulation = 1;
               }

               // c(): saturation weight
               float sat = 0;
               if (target.c() > 0) {
                  final float weight = target.c();
                  sat = (weight * (1.0f - Math.abs(hsl2[1] - target.mSaturationTargets[1])));
               }

               // a(): lightness weight
               float lum = 0;
               if (target.a() > 0) {
                  final float weight = target.a();
                  lum = weight * (1.0f - Math.abs(hsl2[2] - target.mLightnessTargets[1]));
               }
               // b(): population weight
               float pop = 0;
               if (target.b() > 0) {
                  final float weight = target.b();
                  pop = weight * (swatch.mPopulation / (float) maxPopulation);
               }

               // Example: a weight of 0.25 with swatch saturation 0.8 against an ideal of 0.6 adds
               // 0.25 * 0.8 = 0.2, and a population of 50 against a dominant 200 with weight 0.5
               // adds 0.125.
               final float thisScore = sat + lum + pop;
               // The null check accepts the first eligible swatch even at a score of 0, and the
               // strict comparison keeps the earliest swatch on ties.
               if (mostRepresentativeSwatch == null || thisScore > mostRepresentativeScore) {
                  mostRepresentativeSwatch = swatch;
                  mostRepresentativeScore = thisScore;
               }
            }
         }

         // Exclusive targets reserve their winner's RGB so later targets in this same loop skip
         // it, so target order decides which target gets a shared color.
         if (mostRepresentativeSwatch != null && target.mIsExclusive) {
            p.mUsedColors.append(mostRepresentativeSwatch.mRgb, true);
         }
         targetToColorMap.put(target, mostRepresentativeSwatch);
      }
      // Reservations are cleared so they do not carry over into another call on this palette.
      p.mUsedColors.clear();
      return p;
   }

}
