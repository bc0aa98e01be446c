package in.talsara.edgelighting.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import in.talsara.edgelighting.MyApp;
import in.talsara.edgelighting.service.LocalControllerService;

/**
 * Base for fragments that inflate a layout chosen by the subclass, bind its views with Butter
 * Knife, and then pick paid or free content once the host activity exists. Subclasses supply the
 * layout id and the four setup and load hooks. The cached activity is also what the action helpers
 * use to start LocalControllerService.
 */
abstract public class BaseFragment extends Fragment {
    public View rootView;
    public Activity activity;

    abstract public int getLayoutResId();

    abstract public void setupPaidContent();

    abstract public void setupFreeContent();

    abstract public void loadPaidContent();

    abstract public void loadFreeContent();

    /**
     * Sends action to LocalControllerService as an intent action. activity is null until
     * onActivityCreated, so calling this earlier throws.
     */
    public void startAction(String action) {
        Intent serviceIntent = new Intent(activity, LocalControllerService.class);
        serviceIntent.setAction(action);
        activity.startService(serviceIntent);
    }

    public void sendAction(String action) {
        Intent serviceIntent = new Intent(activity, LocalControllerService.class);
        serviceIntent.setAction(action);
        activity.startService(serviceIntent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        // Setup always runs before load on the same branch, and the branch is chosen once from the
        // billing check in MyApp.
        if (MyApp.isPaidUser()) {
            setupPaidContent();
            loadPaidContent();

        } else {
            setupFreeContent();
            loadFreeContent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
