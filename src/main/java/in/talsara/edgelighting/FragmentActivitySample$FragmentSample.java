/*
 * Fragment that inflates the about layout without attaching it to the container. When created, it
 * builds an AboutView on the host activity and populates it.
 */
package in.talsara.edgelighting;

import a.b.g.a.d_2;
import a.b.g.a.e_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.about.AboutView;

// Sample fragment that embeds the about page.
public class FragmentActivitySample$FragmentSample extends d_2 {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(in.talsara.edgelighting.R.layout.about_activity, container, false);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // same flag the base implementation sets
        H = true;
        f(true);

        e_2 activity = f();

        AboutView aboutView = new AboutView(activity);
        // The theme is applied to the activity before populate runs.
        aboutView.activity.setTheme(aboutView.theme);
        aboutView.populate();
    }
}
