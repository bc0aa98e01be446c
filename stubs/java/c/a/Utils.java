// Stand-in for the view-binding library's Utils, used by the generated *_ViewBinding classes.
package c.a;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    /** The view with the id under source; who names the field or method it backs. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view with id " + id + " for " + who);
        }
        return view;
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View with id " + id + " for " + who + " is a "
                    + view.getClass().getName() + ", not a " + cls.getName());
        }
        return cls.cast(view);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }
}
