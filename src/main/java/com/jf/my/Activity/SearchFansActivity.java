/*
 * Looks up the user's fans by keyword and lists them with the team adapter. The keyboard's search
 * action and the sure button both call search(). search() trims the word, rejects an empty one
 * with a hint, sends it in a RequestFansInfoBean to searchFansUser and keeps a loading dialog up
 * until the call ends. A non-empty result replaces the list; an empty or missing result clears it
 * and shows a toast.
 */
package com.jf.my.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.adapter.MyTeamAdapter;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.TeamInfo;
import com.jf.my.pojo.request.RequestFansInfoBean;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.ClearEditText;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索粉丝: looks the user's fans up by nickname, phone or remark and lists them as in the team
 * list (tap for the fan's details, remark icon to rename).
 */
public class SearchFansActivity extends BaseActivity {

    ClearEditText search_et;
    RelativeLayout search_rl;
    RecyclerView mRecyclerView;

    private MyTeamAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_fans);
        // The adapter gets this activity as its context, from which its rows open the fan's
        // details and the remark action.
        mAdapter = new MyTeamAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id does nothing.
        switch (v.getId()) {
            case R.id.sure:
                search();
                break;
            case R.id.iv_back_my_mission:
                finish();
                break;
            default:
                break;
        }
    }

    private void search() {
        // Trimmed, so a keyword of only spaces counts as empty and sends no request.
        String keyWord = search_et.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showToast(this, getString(R.string.info_search_fans_hint));
            return;
        }
        RequestFansInfoBean bean = new RequestFansInfoBean();
        bean.setKeyWord(keyWord);
        // Shown before the request; the doFinally below hides it on success, error and dispose
        // alike.
        LoadingHelper.showLoading(this);
        RetrofitManager.getInstance().getCommonService().searchFansUser(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<List<TeamInfo>>() {
                    @Override
                    protected void onSuccess(List<TeamInfo> list) {
                        // Each result set replaces the previous one wholesale; nothing is
                        // appended.
                        mAdapter.setNewData(list);
                    }

                    @Override
                    protected void onDataListEmpty() {
                        // An empty list and a null payload both end in showNone.
                        showNone();
                    }

                    @Override
                    protected void onDataNull() {
                        showNone();
                    }
                });
    }

    private void showNone() {
        // A fresh empty list clears the previous search's fans, so they do not linger next to the
        // empty toast.
        mAdapter.setNewData(new ArrayList<TeamInfo>());
        ToastUtils.showToast(this, getString(R.string.info_search_fans_empty));
    }
}
