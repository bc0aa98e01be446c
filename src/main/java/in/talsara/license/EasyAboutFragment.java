package in.talsara.license;

import a.b.g.a.d_2;
import a.b.h.h.x1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shared.ids.LayoutRes;

/**
 * Inflates the shared about layout and passes the context and root view to subclasses through
 * initView.
 */
public abstract class EasyAboutFragment extends d_2 {

    public View v;

    static {
        // Sets a support library compatibility flag when the class loads
        x1.b = true;
    }

    public EasyAboutFragment() {
        // Required empty public constructor
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        v = inflater.inflate(LayoutRes.ea_main_fragment, container, false);

        // Subclasses fill the view here, before it is returned; it was inflated without attaching
        // to the container.
        initView(m(), v);

        return v;
    }

    public abstract void initView(Context context, View view);
}
