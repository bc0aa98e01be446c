// Stand-in for the about-page library's icon ids (renamed API as the app calls it).
package d.e.b;

import in.talsara.edgelighting.R;

/**
 * Maps each about-page icon name to a drawable id in this app's resources.
 */
public class e_2 {
    public static final int google_play_store = R.drawable.about_icon_google_play_store;
    public static final int facebook = R.drawable.about_icon_facebook;
    public static final int twitter = R.drawable.about_icon_twitter;
    public static final int instagram = R.drawable.about_icon_instagram;
    public static final int email = R.drawable.about_icon_email;
    public static final int website = R.drawable.about_icon_website;
    public static final int star = R.drawable.about_icon_star;
    public static final int share = R.drawable.about_icon_share;
    public static final int update = R.drawable.about_icon_update;
    public static final int feedback = R.drawable.about_icon_feedback;
    public static final int privacy = R.drawable.about_icon_privacy;
}
