/*
 * Checks ScreenUtils' bitmap helpers, fitting a drawable into a square icon and picking the most
 * frequent colour. Native graphics mode is on so that pixels drawn into bitmaps can be read back.
 */
package app.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import in.talsara.edgelighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenUtilsTest {

    @Test
    public void wideIconIsCentredInASquare() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected edge length is the icon_size dimension in pixels, so the test follows
        // whatever density the resource resolves to.
        int size = context.getResources().getDimensionPixelSize(R.dimen.icon_size);
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), wide);

        Bitmap icon = ScreenUtils.createIconBitmap(context, drawable);

        assertEquals(size, icon.getWidth());
        assertEquals(size, icon.getHeight());
        // A 200 by 100 image scaled into a square fills the full width but only the middle half of
        // the height. Rows near the top and bottom stay transparent (0); sampling one pixel in
        // from each edge avoids blended borders.
        assertEquals(0, icon.getPixel(size / 2, 1));
        assertEquals(0, icon.getPixel(size / 2, size - 2));
        // At mid-height the image reaches both the left and right edges.
        assertEquals(Color.RED, icon.getPixel(1, size / 2));
        assertEquals(Color.RED, icon.getPixel(size - 2, size / 2));
    }

    @Test
    public void dominantColourIsTheMostCommonOne() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Three of the ten rows turn yellow, giving 30 yellow pixels against 70 blue, so blue is
        // the most common.
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 10; x++) bitmap.setPixel(x, y, Color.YELLOW);

        assertEquals(Color.BLUE, ScreenUtils.getDominantColor(bitmap));
    }
}
