/*
 * Keeps one in-memory list of GraphicBean entries used for statistics. Each entry pairs a page
 * hash code and an object hash code with a SparseArray of visible RecyclerView positions. Entries
 * are added per object, looked up by object code, and cleared or removed by page code. The list is
 * public and has no locking, so all callers share it directly.
 */
package com.jf.my.utils.cache;

import android.util.SparseArray;

import com.jf.my.pojo.bigData.GraphicBean;
import com.jf.my.utils.LogUtil;

import java.util.ArrayList;

/**
 * 大数据统计缓存数据
 */
public class BigDataCache {
    /**
     * Created lazily on the first getInstance call, without a lock.
     */
    static BigDataCache instance;
    public ArrayList<GraphicBean> graphicBeans = new ArrayList<>();

    private BigDataCache() {
    }

    public static BigDataCache getInstance() {
        if (instance == null) {
            instance = new BigDataCache();
        }
        return instance;
    }

    /**
     * 添加大数据对象
     *
     * @param hashCodePage groupHashCode
     * @param hashCodeObj  objHashCode
     * @param childList    RecycleView 可见条目
     */
    public void addGraphic(int hashCodePage, int hashCodeObj, SparseArray<Boolean> childList) {
        // Always appends, even when an entry with the same codes exists. Lookups by object code
        // then see only the first match.
        graphicBeans.add(new GraphicBean(hashCodePage, hashCodeObj, childList));
        LogUtil.log("BigDataManager", "添加埋点缓存数据 " + hashCodePage);
    }

    public void removeGraphic(int hashCodePage) {
        // Worked case for removing page P from [P, P, Q]. At i=0 the first P is removed and i
        // steps back to -1, then the loop increments it to 0. At i=0 the second P is removed the
        // same way. Q then stays at index 0.
        for (int i = 0; i < graphicBeans.size(); i++) {
            GraphicBean graphicBean = graphicBeans.get(i);
            if (graphicBean != null) {
                if (hashCodePage == graphicBean.hashCodePage) {
                    graphicBeans.remove(graphicBean);
                    //删除后下一个元素前移到当前下标
                    i--;
                    LogUtil.log("BigDataManager", "添移除缓存数据 " + hashCodePage + " size " + graphicBeans.size());
                }
            }
        }
    }

    /**
     * Empties the position arrays but keeps the entries. hasGraphicList still returns true for
     * them afterwards, because each list is non-null, only empty.
     */
    public void clearGraphicList(int hashCodePage) {
        for (int i = 0; i < graphicBeans.size(); i++) {
            GraphicBean graphicBean = graphicBeans.get(i);
            if (graphicBean != null) {
                if (hashCodePage == graphicBean.hashCodePage &&
                        graphicBean.list != null) {
                    graphicBean.list.clear();
                    LogUtil.log("BigDataManager", "添移除缓存数据 " + hashCodePage);
                }
            }
        }
    }

    /**
     * @return RecycleView 可见条目
     */
    public SparseArray<Boolean> getGraphicList(int hashCodeObj) {
        // Returns the first entry's own SparseArray, so changes made by the caller affect the
        // cached entry. Returns null when no entry with that object code has a list.
        for (int i = 0; i < graphicBeans.size(); i++) {
            GraphicBean graphicBean = graphicBeans.get(i);
            if (graphicBean != null) {
                if (hashCodeObj == graphicBean.hashCodeObj &&
                        graphicBean.list != null) {
                    LogUtil.log("BigDataManager", "添移除缓存数据 " + hashCodeObj);
                    return graphicBean.list;
                }
            }
        }
        return null;
    }

    /**
     * Returns true exactly when getGraphicList would return non-null for the same code.
     */
    public boolean hasGraphicList(int hashCodeObj) {
        for (int i = 0; i < graphicBeans.size(); i++) {
            GraphicBean graphicBean = graphicBeans.get(i);
            if (graphicBean != null) {
                if (hashCodeObj == graphicBean.hashCodeObj &&
                        graphicBean.list != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
