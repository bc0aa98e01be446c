/*
 * Builds an about page and adds it to the activity's R.id.about container. populate() creates a
 * config object from the activity, fills it with the launcher icon, the app name and fixed text
 * and numeric values, then registers a series of entries. Each entry takes two resource references
 * and an Intent built by the config's action helper. The finished config is applied to a newly
 * created view, which is then added to the container. populate() needs the activity's layout to
 * already include R.id.about; otherwise findViewById returns null and addView throws.
 */
package app.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import d.e.b.e_2;
import d.e.b.f_2;

import in.talsara.edgelighting.R;

public class AboutView {

	/**
	 * The activity whose view hierarchy receives the page; it is also the context the config is
	 * built from.
	 */
	public Activity activity;
	public int theme = R.style.AppTheme;

	public AboutView(Activity activity) {
		this.activity = activity;
	}

	public void populate(){
		final FrameLayout mainContainer = activity.findViewById(R.id.about);
		// Later steps read strings, drawables and the package name through a_5, which the code
		// treats as a Context.
		final d.e.b.g.a_2 aboutPageConfig = new d.e.b.g.a_2(activity);

		aboutPageConfig.j = aboutPageConfig.a_5.getDrawable(R.mipmap.ic_launcher);
		aboutPageConfig.f = aboutPageConfig.a_5.getString(R.string.app_name);
		aboutPageConfig.h = aboutPageConfig.a_5.getDrawable(R.mipmap.ic_launcher);
		aboutPageConfig.i = aboutPageConfig.a_5.getDrawable(R.mipmap.ic_launcher);
		aboutPageConfig.u = true;
		aboutPageConfig.t          = 13;
		aboutPageConfig.c            = "Example Studio";
		aboutPageConfig.d			= "Mobile Developer";
		aboutPageConfig.v 		 = 3;

		// Header entries use b(...) while the list entries further down use a(...); the two calls
		// take the same argument shapes.
		aboutPageConfig.b(e_2.google_play_store,  f_2.google_play_store, aboutPageConfig.b.c("DEVELOPER_ID") );
		aboutPageConfig.b(e_2.facebook,                  f_2.facebook, aboutPageConfig.b.b("examplestudio"));
		aboutPageConfig.b(e_2.twitter,                  f_2.twitter, aboutPageConfig.b.f("examplestudio"));
		aboutPageConfig.b(e_2.instagram,                  f_2.instagram, aboutPageConfig.b.d("examplestudio"));
		aboutPageConfig.b(e_2.email,                  f_2.email, aboutPageConfig.b.a("contact@developer.example", null, null));

		d.e.b.h.a_2 actions = aboutPageConfig.b;
		// The website Intent is wrapped in a d.e.b.h.a_2.a built from the same helper before it is
		// registered, unlike the other entries, which pass the helper's Intent directly.
		Intent websiteIntent = actions.a(Uri.parse("http://developer.example/appdetails/"));
		aboutPageConfig.a(e_2.website,                  f_2.website, new d.e.b.h.a_2.a(actions, websiteIntent));
		aboutPageConfig.a(e_2.star,                  f_2.rate_five_stars, aboutPageConfig.b.e("com.example.edgelighting"));

		// Falls back to the store website when no app can open the developer page
		d.e.b.h.a_2 storeActions = aboutPageConfig.b;
		Intent moreAppsIntent = storeActions.a(f_2.uri_play_store_apps_list, "Example Studio");
		aboutPageConfig.a(e_2.google_play_store,                  f_2.more_apps,
				moreAppsIntent.resolveActivity(storeActions.a.getPackageManager()) == null
						? storeActions.a(f_2.uri_play_store_apps_list_website, "Example Studio") : moreAppsIntent);

		String appName = aboutPageConfig.a_5.getString(R.string.app_name);
		Context context = aboutPageConfig.a_5;
		// The string resource is formatted with the running app's package name as its only
		// argument, so the shared text follows whatever package the app is installed under.
		String shareString = context.getString(f_2.uri_play_store_app_website, context.getPackageName());
		aboutPageConfig.a(e_2.share,                  f_2.share_app, aboutPageConfig.b.a(appName, shareString) );

		String packageName = aboutPageConfig.a_5.getPackageName();
		// Uses the same helper as the rating entry, but with the runtime package name instead of
		// the fixed one passed above.
		aboutPageConfig.a(e_2.update,                  f_2.update_app, aboutPageConfig.b.e(packageName) );
		aboutPageConfig.w_2 = 2;
		aboutPageConfig.a(e_2.feedback,                  f_2.feedback_app, aboutPageConfig.b.a("contact@developer.example", null, null) );
		aboutPageConfig.a(e_2.privacy,                  f_2.privacy, aboutPageConfig.b.a("http://developer.example/PrivacyPolicy/"));
		aboutPageConfig.x = true;
		aboutPageConfig.y = true;

		// The view is created from the config's context, and the fully populated config is handed
		// to it before the view is attached.
		d.e.b.i.b_2 aboutPage = new d.e.b.i.b_2(aboutPageConfig.a_5);
		aboutPage.a(aboutPageConfig);
		mainContainer.addView(aboutPage);
	}

}
