// Stand-in for the about-page library's page view (renamed API as the app calls it).
package d.e.b;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Lays the settings out as one vertical page where null images and texts are skipped, then puts
 * links and actions in grids of v and w_2 columns, each under a divider when u is set and on a
 * raised white background when x is set, with the whole page inside a scroll view when y is set.
 */
public class i {

    public static class b_2 extends FrameLayout {

        public b_2(Context context) {
            super(context);
        }

        // Builds the page: cover, app icon and name, photo, name and subtitle, links, actions.
        public void a(g.a_2 s) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER_HORIZONTAL);
            image(page, s.h);
            image(page, s.i);
            text(page, s.f, 20);
            image(page, s.j);
            text(page, s.c, s.t);
            text(page, s.d, 14);
            grid(page, s.links, s.v, s);
            grid(page, s.actions, s.w_2, s);
            if (s.y) {
                ScrollView scroll = new ScrollView(getContext());
                scroll.addView(page);
                addView(scroll);
            } else {
                addView(page);
            }
        }

        private void image(LinearLayout parent, Drawable drawable) {
            if (drawable == null)
                return;
            ImageView view = new ImageView(getContext());
            view.setImageDrawable(drawable);
            parent.addView(view);
        }

        private void text(LinearLayout parent, String text, float size) {
            if (text == null)
                return;
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            parent.addView(view);
        }

        private void grid(LinearLayout parent, List<g.Entry> entries, int columns, g.a_2 s) {
            if (entries.isEmpty())
                return;
            if (s.u) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.LTGRAY);
                parent.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            }
            LinearLayout grid = new LinearLayout(getContext());
            grid.setOrientation(LinearLayout.VERTICAL);
            if (s.x) {
                grid.setBackgroundColor(Color.WHITE);
                grid.setElevation(4 * getResources().getDisplayMetrics().density);
            }
            LinearLayout row = null;
            for (int n = 0; n < entries.size(); n++) {
                if (n % columns == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(columns);
                    grid.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                g.Entry entry = entries.get(n);
                LinearLayout cell = new LinearLayout(getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(entry.icon);
                cell.addView(icon);
                TextView label = new TextView(getContext());
                label.setText(entry.label);
                cell.addView(label);
                cell.setOnClickListener(entry.click);
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            parent.addView(grid, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
