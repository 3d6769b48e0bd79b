/*
 * Reads the text shown by a view in an Activity, given the view's id as a resource name string,
 * and sends a ViewFavorableBuy tracking event through the SensorsDataAPI singleton. getControlText
 * turns the name into a numeric id with getResourcesId, then finds the view and reads its text.
 * Every failure along that path, such as an unknown name, a missing view, a view without text or
 * an exception, ends in an empty string.
 */
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceIdUtil {

    public static int getResourcesId(Activity activity, String id) {
        // getIdentifier returns 0 when the app's package has no id resource with that exact name,
        // so callers have to treat 0 as not found, as getControlText does.
        int resourcesId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return resourcesId;
    }

    /**
     * Returns an empty string unless the name resolves, the view exists in the current layout and
     * it is a TextView or EditText.
     */
    public static String getControlText(Activity activity, String id) {
        String controlText = "";
        try {
            int resId = getResourcesId(activity, id);
            if (resId == 0) {
                controlText = "";
            } else {
                View view = activity.findViewById(resId);
                if (view == null) {
                    controlText = "";
                } else {
                    if (view instanceof TextView) {
                        // getText can return styled text, and toString keeps only the plain
                        // characters.
                        controlText = ((TextView) view).getText().toString();
                    } else if (view instanceof EditText) {
                        controlText = ((EditText) view).getText().toString();
                    } else {
                        controlText = "";
                    }
                }
            }
        } catch (Exception e) {
            // A null activity makes getResourcesId throw a NullPointerException, which lands here
            // and also gives an empty string.
            controlText = "";
        }
        return controlText;
    }

    /**
     * Sends the ViewFavorableBuy event with the user, coupon and product ids. A JSON error is only
     * printed.
     */
    public static void buy(String userId, String couponsId, String productId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("coupons_id", couponsId);
            properties.put("product_id", productId);
            // The keys are sent exactly as written, mixing coupons_id with userId, and differ from
            // Constant.COUPONSID and Constant.PRODUCTID.
            properties.put("userId", userId);
            SensorsDataAPI.sharedInstance().track("ViewFavorableBuy", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
