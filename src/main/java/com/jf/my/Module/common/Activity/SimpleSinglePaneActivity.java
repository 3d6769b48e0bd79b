/*
 * Shows a single fragment as the whole content of the activity. On a fresh start onCreate asks
 * onCreatePane for the fragment, gives it the intent extras if it has no arguments yet, and puts
 * it into the window's content area. The default pane is built by class name from an extra.
 * Subclasses override isFullScreen or onCreatePane to change this.
 */
package com.jf.my.Module.common.Activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Hosts one fragment filling the page: the fragment named by the "fragment" extra, given the
 * intent's extras as its arguments (see FragmentLauncher). Subclasses may create the pane
 * themselves in onCreatePane.
 */
public class SimpleSinglePaneActivity extends BaseActivity {

    /**
     * Extra holding the class name of the fragment to show.
     */
    public static final String EXTRA_FRAGMENT = "fragment";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // After a restart the fragment manager restores the pane itself.
        if (savedInstanceState == null) {
            Fragment pane = onCreatePane();
            if (pane != null) {
                // A pane that comes with its own arguments keeps them; only an argument-less pane
                // receives the intent's extras.
                if (pane.getArguments() == null) {
                    pane.setArguments(getIntent().getExtras());
                }
                // No layout is set; the fragment goes straight into the system content container.
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, pane)
                        .commit();
            }
        }
    }

    /**
     * The fragment to show; null leaves the page empty.
     */
    protected Fragment onCreatePane() {
        String fragmentClassName = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (fragmentClassName == null) {
            return null;
        }
        // Builds the fragment by class name through the manager's factory, the same path that is
        // used when it is restored.
        return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClassName);
    }

    /**
     * True hides the status bar while the page is shown.
     */
    public boolean isFullScreen() {
        return false;
    }
}
