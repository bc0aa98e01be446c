// Stand-in for the about-page library's intent helpers (renamed API as the app calls it).
package d.e.b;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.talsara.edgelighting.R;

/**
 * Builds view, send and sendto intents, some by filling a URI format from this app's strings, and
 * wraps an intent in a click listener that starts it.
 */
public class h {

    public static class a_2 {
        public Context a;

        public a_2(Context context) {
            a = context;
        }

        public Intent a(Uri uri) {
            return new Intent(Intent.ACTION_VIEW, uri);
        }

        public Intent a(String url) {
            return a(Uri.parse(url));
        }

        public Intent a(String to, String subject, String body) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            return intent;
        }

        /**
         * The argument fills the format before parsing, so b("x") gives a view intent for the
         * facebook URI format filled with x.
         */
        public Intent a(int formatRes, String arg) {
            return a(a.getString(formatRes, arg));
        }

        public Intent a(String subject, String text) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return intent;
        }

        public Intent b(String id) {
            return a(R.string.about_uri_facebook, id);
        }

        public Intent c(String developer) {
            return a(R.string.about_uri_play_store_apps_list, developer);
        }

        public Intent d(String id) {
            return a(R.string.about_uri_instagram, id);
        }

        public Intent e(String packageName) {
            return a(R.string.about_uri_play_store_app, packageName);
        }

        public Intent f(String id) {
            return a(R.string.about_uri_twitter, id);
        }

        // Starts its intent with the helper's context; a missing handler is ignored.
        public static class a implements View.OnClickListener {
            final a_2 owner;
            final Intent intent;

            public a(a_2 owner, Intent intent) {
                this.owner = owner;
                this.intent = intent;
            }

            @Override
            public void onClick(View view) {
                try {
                    owner.a.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // nothing can open it
                }
            }
        }
    }
}
