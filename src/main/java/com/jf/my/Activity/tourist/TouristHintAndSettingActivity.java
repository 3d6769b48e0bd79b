/*
 * Shows either the guest-mode hint page (type 0 or any value other than 1) or the settings page
 * (type 1). Both are built around a switch that stores the guest-mode flag under the same
 * preference key the other guest screens read. start may clear the flag first. initViews then
 * picks the layout and toolbar and loads a remote config whose JSON gives compliance links for the
 * settings page or an HTML description for the hint page. Back and toolbar navigation read the
 * flag each time: on the hint page an enabled flag leads to the goods screen, on the settings page
 * a disabled flag leads to MainActivity, and otherwise the screen just closes.
 */
package com.jf.my.Activity.tourist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jf.my.MainActivity;
import com.jf.my.Module.common.Dialog.base.CommonDialogTitleDialog;
import com.jf.my.R;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.HotKeywords;
import com.jf.my.pojo.TouristHintBean;
import com.jf.my.pojo.TouristHintListBean;
import com.jf.my.main.model.SearchModel;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.view.ToolbarHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 游客模式，用户隐私协议展示和开关设置的界面
 */
public class TouristHintAndSettingActivity extends RxAppCompatActivity {

    Switch switchConceal;
    LinearLayout complianceLayout;
    LinearLayout settingLayout;
    LinearLayout hintLayout;

    TextView descriptionText;
    /**
     * A value of 1 shows the settings layout; any other value shows the hint layout.
     */
    int type;

    public static void start(Context context, int type) {
        // Type 0 clears the flag before launch, so the hint page opens with the switch off; type 1
        // keeps the stored value.
        if (type == 0) {
            // 类型 0 时先关闭基本功能模式
            SharedPrefsUtils.saveValue(context, "miyuan_TOURIST6510", false);
        }
        Intent intent = new Intent(context, TouristHintAndSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_tourist_hint);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    private void initViews() {
        // Defaults to 0 when the extra is missing, which selects the hint layout.
        type = getIntent().getIntExtra("type", 0);
        switchConceal = (Switch) findViewById(R.id.switch_conceal);
        complianceLayout = (LinearLayout) findViewById(R.id.ll_compliance);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        hintLayout = (LinearLayout) findViewById(R.id.ll_hint);
        descriptionText = (TextView) findViewById(R.id.description_text);
        // Sets the switch from the saved flag without triggering the listener; see updateSwitch.
        updateSwitch(isExperienceMode());
        if (type == 1) {
            hintLayout.setVisibility(View.GONE);
            settingLayout.setVisibility(View.VISIBLE);
            TextView versionText = (TextView) findViewById(R.id.tv_version);
            versionText.setText("版本号：6.5.10");
            new ToolbarHelper(this)
                    .setNavigation(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The flag is read at tap time, so a change made on this page decides
                            // where the user goes.
                            if (!isExperienceMode()) {
                                enterApp();
                            } else {
                                finish();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setTitle("设置");
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.GONE);
            new ToolbarHelper(this)
                    .setNavigation(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (isExperienceMode()) {
                                openGoods();
                            } else {
                                finish();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setTitle("基本功能模式");
        }


        // The config arrives as a JSON string in sysValue; which field is used depends on type.
        SearchModel.getInstance().searchHotKeywords(this, "BASE_FEATURE_MODEL_CONFIG")
                .subscribe(new DataObserver<HotKeywords>() {
                    @Override
                    protected void onSuccess(HotKeywords hotKeywords) {
                        handleKeywords(hotKeywords);
                    }

                    protected void handleKeywords(HotKeywords hotKeywords) {
                        // A missing sysValue, a null parse result or a missing field leaves the
                        // page as inflated.
                        if (hotKeywords != null && hotKeywords.getSysValue() != null) {
                            TouristHintBean touristHintBean = JsonUtil.fromJson(hotKeywords.getSysValue(), TouristHintBean.class);
                            if (type == 1 && touristHintBean != null && touristHintBean.getClauses() != null) {
                                showComplianceLinks(touristHintBean.getClauses());
                            } else if (type != 1 && touristHintBean != null && descriptionText != null
                                    && touristHintBean.getDescription() != null) {
                                descriptionText.setText(Html.fromHtml(touristHintBean.getDescription()));
                            }
                        }
                    }
                });
    }

    private void openGoods() {
        // MainActivity instances are finished first and then the goods screen starts; this page
        // closes afterwards.
        ActivityStack.getInstance().finishAllOfClass(MainActivity.class);
        TouristGoodsActivity.start(this);
        finish();
    }

    private void enterApp() {
        MainActivity.launch(this);
        // No finish() is called here; whether this page closes depends on
        // ActivityStack.finishTouristActivities.
        ActivityStack.getInstance().finishTouristActivities();
    }

    private boolean isExperienceMode() {
        // Returns false when the key was never saved; the cast requires that a Boolean is stored
        // under this key.
        return (Boolean) SharedPrefsUtils.getValue(this, "miyuan_TOURIST6510", false);
    }

    @Override
    public void onBackPressed() {
        // Uses the same routing as the toolbar buttons. The hint page with the flag on goes to
        // goods, the settings page with the flag off goes to MainActivity, and every other case is
        // a normal back.
        if (isExperienceMode() && type != 1) {
            openGoods();
        } else if (!isExperienceMode() && type == 1) {
            enterApp();
        } else {
            super.onBackPressed();
        }
    }

    private void updateSwitch(boolean switchCheck) {
        // The listener is detached before setChecked, so setting the state from code does not open
        // the dialog or save the flag.
        switchConceal.setOnCheckedChangeListener(null);
        switchConceal.setChecked(switchCheck);
        switchConceal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.debug("TouristHintActivity", "isChecked: " + isChecked + " switchCheck: ");
                // Turning the switch on is not immediate. The switch is pushed back off while the
                // listener is still attached, which re-enters the off branch and saves false. Only
                // the dialog's onCancel callback then calls updateSwitch(true) and saves true.
                if (isChecked) {
                    switchConceal.setChecked(false);
                    // 要点开启
                    CommonDialogTitleDialog mDialog = new CommonDialogTitleDialog(TouristHintAndSettingActivity.this, "确认开启基本功能模式", "开启后，仅能使用商品列表浏览功能", "开启", "我再想想");
                    mDialog.setOnSureListener(new CommonDialogTitleDialog.OnSureListener() {
                        @Override
                        public void onCancel() {
                            // updateSwitch re-attaches the listener after checking, so this change
                            // from code does not reopen the dialog.
                            updateSwitch(true);
                            SharedPrefsUtils.saveValue(TouristHintAndSettingActivity.this, "miyuan_TOURIST6510", true);
                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                    mDialog.show();
                } else {
                    // 要点关闭
                    switchConceal.setChecked(false);
                    // Turning the switch off saves false at once, with no confirmation.
                    SharedPrefsUtils.saveValue(TouristHintAndSettingActivity.this, "miyuan_TOURIST6510", false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    private void showComplianceLinks(List<TouristHintListBean> clauses) {
        // A null or empty list hides the links section.
        if (clauses == null || clauses.size() == 0) {
            complianceLayout.setVisibility(View.GONE);
        } else {
            complianceLayout.setVisibility(View.VISIBLE);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Existing rows are cleared first, so a repeated config load does not duplicate links.
            complianceLayout.removeAllViews();
            for (int index = 0; index < clauses.size(); index++) {
                // Inflating with a null parent drops the root's XML layout params; addView then
                // gives it the container's default params.
                View complianceView = layoutInflater.inflate(R.layout.view_stub_setting_compliance, null);
                TextView titleText = complianceView.findViewById(R.id.title_text);
                titleText.setText(clauses.get(index).getTitle());
                // The link is captured per iteration, so each row opens its own link.
                final String link = clauses.get(index).getLink();
                complianceView.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ClickUtils.openLink(TouristHintAndSettingActivity.this, link, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                complianceLayout.addView(complianceView);
            }
        }
    }

}
