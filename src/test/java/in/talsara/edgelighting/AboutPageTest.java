/*
 * Drives the about screen, both as its own activity and inside a fragment. Rows are found by their
 * visible label text, clicked, and the intents they start are checked.
 */
package in.talsara.edgelighting;

import a.b.g.a.e_2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    /**
     * Depth-first search of the view tree for a TextView whose text equals text. Returns null when
     * none matches.
     */
    static View label(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = label(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Clicks the label's parent, because the row holding the label takes the click. Returns the
     * next activity start Robolectric recorded. A missing label makes the lookup return null and
     * the call throw NullPointerException.
     */
    static Intent click(Activity activity, String text) {
        ((View) label(activity.getWindow().getDecorView(), text).getParent()).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutPageOpensLinksAndActionsAndGoesBack() {
        DefaultDarkAboutActivity activity = Robolectric.buildActivity(DefaultDarkAboutActivity.class).setup().get();

        // A social link row opens its page through ACTION_VIEW.
        Intent link = click(activity, "Facebook");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.facebook.com/examplestudio", link.getDataString());

        // The share row sends text that ends with the store details id of this app's package.
        Intent share = click(activity, "Share app");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=in.talsara.edgelighting"));

        assertFalse(activity.isFinishing());
        // The home item of the action bar finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutPageShowsInsideFragment() {
        e_2 activity = Robolectric.buildActivity(e_2.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist for the lookup that
        // follows.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentActivitySample$FragmentSample()).commitNow();

        assertNotNull(label(activity.findViewById(R.id.about), "Example Studio"));
    }
}
