/*
 * Tests two widgets. PULSERecycleView calls its load-state listener once the scroll nears the end,
 * and never while loading is flagged; this is checked with both a linear and a staggered grid
 * layout manager. LinearGradientView draws a gradient only when given at least two colours.
 */
package in.talsara.edgelighting.ui.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

    @Test
    public void listAsksForMoreNearItsEndUnlessLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (RecyclerView.LayoutManager manager : new RecyclerView.LayoutManager[]{
                new LinearLayoutManager(activity), new StaggeredGridLayoutManager(2)}) {
            PULSERecycleView list = new PULSERecycleView(activity);
            list.setLayoutManager(manager);
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                    TextView row = new TextView(activity);
                    // 50 rows of 100 px make content about 5000 px tall.
                    row.setHeight(100);
                    return new RecyclerView.ViewHolder(row) {};
                }

                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("row " + position);
                }

                public int getItemCount() {
                    return 50;
                }
            });
            // A one-element array lets the lambda count calls.
            int[] asked = {0};
            list.setLoadStateListener(() -> asked[0]++);
            activity.setContentView(list);
            shadowOf(getMainLooper()).idle();

            list.scrollTo(0, 1000);
            // 1000 px is far from the end, so nothing is asked. At 4000 px the end is close enough
            // for exactly one request.
            assertEquals(0, asked[0]);
            list.scrollTo(0, 4000);
            assertEquals(1, asked[0]);
            // While loading is flagged, a further scroll near the end asks for nothing more.
            list.setIsLoadingData(true);
            list.scrollTo(0, 4200);
            assertEquals(1, asked[0]);
        }
    }

    @Test
    public void gradientDrawnOnlyFromTwoColours() {
        LinearGradientView view = new LinearGradientView(Robolectric.buildActivity(Activity.class).get());
        // The view is only measured to 320x10, so drawing covers the whole bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        Bitmap out = Bitmap.createBitmap(320, 10, Bitmap.Config.ARGB_8888);

        view.setMixedColors(new int[]{Color.RED});
        view.draw(new Canvas(out));
        // A single colour draws nothing, so the pixel stays fully transparent (0).
        assertEquals(0, out.getPixel(0, 0));

        view.setMixedColors(new int[]{Color.RED, Color.BLUE});
        view.draw(new Canvas(out));
        // With red then blue, the left edge is nearly pure red and the bottom-right pixel is
        // mostly blue.
        int left = out.getPixel(0, 0), right = out.getPixel(319, 9);
        assertTrue(Color.red(left) > 240 && Color.blue(left) < 15);
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 55);
    }
}
