// Stand-in for the support library's Fragment (renamed API as the app calls it), on the platform Fragment.
package a.b.g.a;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class d_2 extends Fragment {

    /** Set by the base a(Bundle): the fragment's activity-created step ran. */
    public boolean H;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** The fragment's view; none by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    /** Called once the host activity is created. */
    public void a(Bundle savedInstanceState) {
        H = true;
    }

    public void f(boolean retain) {
        setRetainInstance(retain);
    }

    /** The host activity. */
    public e_2 f() {
        return (e_2) getActivity();
    }

    public Context m() {
        return getContext();
    }
}
