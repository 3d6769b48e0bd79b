/*
 * Derives grouping data from a list of area codes. A prefix counts as new whenever it differs from
 * the one just before it, so equal prefixes form a single group only when they sit next to each
 * other in the input.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jf.my.pojo.AreaCodeBean;
import com.jf.my.pojo.AreaCodeItem;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeUtils {

    /**
     * Builds a new instance on each call, so callers can change it without affecting later
     * callers.
     */
    public static AreaCodeBean getDefaultAreaCode() {
        return new AreaCodeBean("中国大陆", "86", 11, "Z");
    }

    /**
     * Example: prefixes A, A, B, A give [A, B, A]. A null prefix at the start equals the initial
     * null and is skipped.
     */
    public static List<String> getPrefixes(@NonNull List<AreaCodeBean> areaCodes) {
        List<String> prefixes = new ArrayList<>();
        String lastPrefix = null;
        for (int i = 0; i < areaCodes.size(); i++) {
            String prefix = areaCodes.get(i).getPrefix();
            if (!TextUtils.equals(prefix, lastPrefix)) {
                prefixes.add(prefix);
            }
            lastPrefix = prefix;
        }
        return prefixes;
    }

    public static List<AreaCodeItem> toAreaCodeItems(@NonNull List<AreaCodeBean> areaCodes) {
        List<AreaCodeItem> items = new ArrayList<>(areaCodes.size());
        String lastPrefix = null;
        for (int i = 0; i < areaCodes.size(); i++) {
            AreaCodeBean areaCode = areaCodes.get(i);
            String prefix = areaCode.getPrefix();
            // The first item shows its prefix unless that prefix is null, which matches what
            // getPrefixes returns.
            boolean isShowPrefix = !TextUtils.equals(prefix, lastPrefix);
            items.add(new AreaCodeItem(areaCode, prefix, isShowPrefix));
            lastPrefix = prefix;
        }
        return items;
    }
}
