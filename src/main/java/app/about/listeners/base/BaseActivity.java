/*
 * Fixes the start-up order every subclass relies on: its layout is set first so that binding over
 * the whole window finds its views, and initViews runs last, once those fields are bound.
 */
package app.about.listeners.base;

import a.b.h.a.l;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout, binds its views, then lets it set them up.
 */
public abstract class BaseActivity extends l {

    public abstract int getLayoutResId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this, getWindow().getDecorView());
        initViews();
    }
}
