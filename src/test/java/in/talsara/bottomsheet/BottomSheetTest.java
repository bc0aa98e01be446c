/*
 * Shows a BottomSheet over a real activity, drags its content down with synthetic touch events,
 * and checks that the sheet is dismissed once the settle scroll has carried the content out of
 * view.
 */
package in.talsara.bottomsheet;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {

    /**
     * Each event goes to the CollapsingView. The main looper then advances 50 ms so that anything
     * the view posted runs before the next event.
     */
    static void touch(CollapsingView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 20, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void downwardDragDismissesSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomSheet sheet = new BottomSheet(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setMinimumHeight(300);
        sheet.setContentView(content);
        sheet.show();
        shadowOf(getMainLooper()).idle();
        // The sheet wraps the given content in a CollapsingView, reached here as the content's
        // parent.
        CollapsingView collapsing = (CollapsingView) content.getParent();
        assertTrue(collapsing.getHeight() >= 300);

        touch(collapsing, MotionEvent.ACTION_DOWN, 10);
        // Moves in 20-pixel steps from 30 to 250 carry the finger 240 pixels below the touch at
        // 10.
        for (int y = 30; y <= 250; y += 20) touch(collapsing, MotionEvent.ACTION_MOVE, y);
        touch(collapsing, MotionEvent.ACTION_UP, 250);
        // Releasing does not dismiss at once; the sheet stays showing while the content slides
        // out.
        assertTrue(sheet.isShowing());
        // Advances about one frame at a time and calls computeScroll directly to step the scroll.
        // It stops when the content top reaches the view's bottom or after 40 frames.
        for (int i = 0; i < 40 && content.getTop() < collapsing.getHeight(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            collapsing.computeScroll();
        }
        shadowOf(getMainLooper()).idle();

        assertFalse(sheet.isShowing());
    }
}
