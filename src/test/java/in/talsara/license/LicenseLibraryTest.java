/*
 * Robolectric tests with native graphics, so views really draw pixels. The first hosts a
 * MyAboutFragment in an e_2 activity and checks that initView got that activity and the fragment's
 * own view, and could add to the view with id ViewIds.main_view. The second renders three widgets
 * and reads pixels or padding. striped makes input bitmaps with a coloured band, and draw
 * measures, lays out and renders a view into a bitmap at an exact size.
 */
package in.talsara.license;

import a.b.g.a.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;

import in.talsara.license.views.IconView;
import in.talsara.license.widgets.CircularImageView;
import in.talsara.license.widgets.NoPaddingCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicenseLibraryTest {

    public static class MyAboutFragment extends EasyAboutFragment {
        Context context;
        View view;

        @Override
        public void initView(Context context, View view) {
            this.context = context;
            this.view = view;
            TextView card = new TextView(context);
            card.setText("card");
            ((LinearLayout) view.findViewById(ViewIds.main_view)).addView(card);
        }
    }

    // A w x h bitmap of one colour whose columns from x0 to x1 hold another.
    static Bitmap striped(int w, int h, int outer, int x0, int x1, int inner) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(outer);
        Canvas c = new Canvas(b);
        // The clip limits drawColor to the band; for striped(200, 100, RED, 50, 150, GREEN),
        // columns 50 to 149 are green and the rest red.
        c.clipRect(x0, 0, x1, h);
        c.drawColor(inner);
        return b;
    }

    static Bitmap draw(View view, int w, int h) {
        // EXACTLY specs fix the size at w by h; measure and layout must come before draw, or the
        // view has no size to draw in.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void subclassFillsMainViewOfItsPage() {
        e_2 activity = Robolectric.buildActivity(e_2.class).setup().get();
        MyAboutFragment fragment = new MyAboutFragment();
        // commitNow runs the transaction at once, so initView has run by the time the assertions
        // below read its fields.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertSame(activity, fragment.context);
        assertSame(fragment.getView(), fragment.view);
        LinearLayout main = activity.findViewById(ViewIds.main_view);
        assertEquals("card", ((TextView) main.getChildAt(0)).getText().toString());
    }

    @Test
    public void widgetsDrawAndLayOutAsDocumented() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // CircularImageView: the centre square of a 200x100 bitmap, clipped to a circle.
        CircularImageView circle = new CircularImageView(activity);
        circle.setImageBitmap(striped(200, 100, Color.RED, 50, 150, Color.GREEN));
        Bitmap round = draw(circle, 100, 100);
        // With centre (50, 50) and radius 50, (3, 50) lies inside the circle; a centre crop puts
        // source column 53 there, which is green, while a stretched image would show red.
        assertEquals(Color.GREEN, round.getPixel(3, 50));
        // (3, 3) is about 66 px from the centre, outside the circle, so it must be fully
        // transparent.
        assertEquals(0, Color.alpha(round.getPixel(3, 3)));

        // IconView: the icon's shape in the theme's secondary text colour.
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        // Red is the fallback, so the assertNotEquals below also proves the theme supplied a
        // colour distinct from the icon's red.
        int themeColor = a.getColor(0, Color.RED);
        a.recycle();
        IconView icon = new IconView(activity);
        icon.setImageBitmap(striped(10, 10, Color.TRANSPARENT, 0, 5, Color.RED));
        Bitmap tinted = draw(icon, 10, 10);
        assertNotEquals(Color.RED, themeColor);
        // (2, 5) lies in the opaque left half and must carry the theme colour; (8, 5) lies in the
        // transparent half and must stay 0.
        assertEquals(themeColor, tinted.getPixel(2, 5));
        assertEquals(0, tinted.getPixel(8, 5));

        // NoPaddingCardView: margins lose the shadow padding, so the card's edge sits on the margin.
        NoPaddingCardView card = new NoPaddingCardView(activity);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100, 100);
        params.setMargins(16, 16, 16, 16);
        card.setLayoutParams(params);
        // setLayoutParams must change this same params object, because its margins are read back
        // below; with a padding of 3, say, each margin becomes 13.
        assertTrue(card.getPaddingBottom() > 0 && card.getPaddingLeft() > 0);
        assertEquals(16, params.bottomMargin + card.getPaddingBottom());
        assertEquals(16, params.leftMargin + card.getPaddingLeft());
    }
}
