/*
 * Shows the about screen: it applies the app theme, inflates the about layout, has an AboutView
 * fill it in, and turns the action bar's home button into a back action.
 */
package in.talsara.edgelighting;

import a.b.h.a.l;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import app.about.AboutView;

public class DefaultDarkAboutActivity extends l {
    public SharedPreferences preferences;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Set Theme
        preferences = getSharedPreferences("hugnotifyhandy", Context.MODE_PRIVATE);
        preferences.getInt("themechange", 2);
        // The theme is set before super.onCreate and setContentView so that the layout is inflated
        // with it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);

        AboutView aboutView = new AboutView(this);
        aboutView.activity.setTheme(aboutView.theme);
        aboutView.populate();

        if (l() != null)
            l().c(true);// show back button
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // back arrow in the action bar clicked; go back.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
