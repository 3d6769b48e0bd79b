// Stand-in for the app's own fork of flutter_boost's page fragment (not available here). No Dart
// UI runs in this build: the fragment shows its route url as plain text.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.my.Module.common.Fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class MyFlutterFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setText(getContainerUrl());
        return page;
    }

    /** The route of the Flutter page this fragment shows. */
    public String getContainerUrl() {
        return getArguments() == null ? null : getArguments().getString(BoostFlutterActivity.EXTRA_URL);
    }

    public static class NewEngineFragmentBuilder {
        private String url = "";
        private Map<String, ?> params;

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public MyFlutterFragment build() {
            Bundle args = new Bundle();
            args.putString(BoostFlutterActivity.EXTRA_URL, url);
            args.putSerializable(BoostFlutterActivity.EXTRA_PARAMS, params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params));
            MyFlutterFragment fragment = new MyFlutterFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
