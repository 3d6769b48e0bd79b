/*
 * Lazy host for a web page. The URL travels through the fragment arguments, is read back in
 * onCreate, and is given to ShowWebFragment with the back control off and the title on. The
 * content is added 2000 ms after the view is created or on first visibility, whichever comes
 * first.
 */
package com.jf.my.fragment.homeLazyLoad;

import android.os.Bundle;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.main.ui.fragment.ShowWebFragment;

public class HomeWebLazyFragment extends BaseHomeLazyFragment {
    /**
     * Stays empty when no arguments are set or the key is absent, and that empty string is then
     * passed on as the URL.
     */
    private String url = "";

    public static HomeWebLazyFragment newInstance(String url) {
        HomeWebLazyFragment fragment = new HomeWebLazyFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    private void initBundle(){
        Bundle bundle = getArguments();
        if (bundle != null){
            this.url = bundle.getString("url", "");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle();
    }

    @Override
    protected BaseFragment getContentFragment() {
        boolean showBack = false;
        boolean showTitle = true;
        return ShowWebFragment.newInstance(this.url, showBack, showTitle);
    }

    @Override
    protected long getDelayAddContentFragmentTime() {
        return LazyLoadDelays.WEB_DELAY_TIME;
    }
}
