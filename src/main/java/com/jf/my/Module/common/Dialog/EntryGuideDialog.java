/*
 * Shows a guide image loaded from a URL, with a cancel button that dismisses the dialog. The two
 * static helpers keep a record of which guide ids have already been shown. That record is a single
 * comma-separated string in shared preferences. It holds at most 10 ids: saving an 11th drops the
 * oldest, so callers can check hasShownGuide before showing a guide and call saveGuideId after.
 */
package com.jf.my.Module.common.Dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jf.my.R;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SharedPrefsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EntryGuideDialog extends BaseDialog {

    private String imageUrl;

    public EntryGuideDialog(@NonNull Context context, String imageUrl
    ) {
        super(context);
        this.imageUrl = imageUrl;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_activity_entry_guide;
    }

    @Override
    protected void initView(){
        ImageView iv_picture = findViewById(R.id.iv_picture);
        // The image comes from the URL given to the constructor, so it is fetched each time the
        // view is set up.
        LoadImgUtils.loadImg(getContext(),iv_picture,imageUrl);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Matches by exact string, so guideId 5 matches the stored "5" but not "15". A missing or
     * empty preference gives false.
     */
    public static boolean hasShownGuide(Context context,int guideId){
        String guideIds = (String) SharedPrefsUtils.getValue(context, "miyuan_activity_red_package_entry_guide_id_list","");
        if (!TextUtils.isEmpty(guideIds)){
            String[] guideIdArray = guideIds.split(",");//最多可存10个
            String newId = String.valueOf(guideId);
            for (String id:guideIdArray){
                if (TextUtils.equals(id,newId)){
                    return true;
                }
            }
        }
        return false;
    }

    // 记录展示的红包活动入口弹窗的id
    public static void saveGuideId(Context context,int guideId){
        // Appends the id to the end of the list without checking for duplicates. For example, with
        // "1,2,3,4,5,6,7,8,9,10" stored, saving 11 cuts everything up to the first comma and
        // stores "2,3,4,5,6,7,8,9,10,11". The list stays at 10.
        String guideIds = (String) SharedPrefsUtils.getValue(context, "miyuan_activity_red_package_entry_guide_id_list","");
        if (TextUtils.isEmpty(guideIds)){
            // First entry: store the bare id with no separator, so a later split yields one
            // element.
            SharedPrefsUtils.saveValue(context, "miyuan_activity_red_package_entry_guide_id_list",String.valueOf(guideId));
        }else {
            String saveGuideIds = guideIds;
            String[] guideIdArray = guideIds.split(",");//最多可存10个，满了去掉最早的一个
            if (guideIdArray.length==10){
                saveGuideIds = guideIds.substring(guideIds.indexOf(",")+1);
            }
            SharedPrefsUtils.saveValue(context, "miyuan_activity_red_package_entry_guide_id_list",saveGuideIds+","+String.valueOf(guideId));
        }

    }
}
