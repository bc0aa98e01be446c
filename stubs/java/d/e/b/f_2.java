// Stand-in for the about-page library's string ids (renamed API as the app calls it).
package d.e.b;

import in.talsara.edgelighting.R;

/**
 * Maps each about-page string name to a string id in this app's resources.
 */
public class f_2 {
    public static final int google_play_store = R.string.about_google_play_store;
    public static final int facebook = R.string.about_facebook;
    public static final int twitter = R.string.about_twitter;
    public static final int instagram = R.string.about_instagram;
    public static final int email = R.string.about_email;
    public static final int website = R.string.about_website;
    public static final int rate_five_stars = R.string.about_rate_five_stars;
    public static final int more_apps = R.string.about_more_apps;
    public static final int share_app = R.string.about_share_app;
    public static final int update_app = R.string.about_update_app;
    public static final int feedback_app = R.string.about_feedback_app;
    public static final int privacy = R.string.about_privacy;
    public static final int uri_play_store_apps_list = R.string.about_uri_play_store_apps_list;
    public static final int uri_play_store_apps_list_website = R.string.about_uri_play_store_apps_list_website;
    public static final int uri_play_store_app_website = R.string.about_uri_play_store_app_website;
}
