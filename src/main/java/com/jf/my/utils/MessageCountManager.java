package com.jf.my.utils;

import android.content.Context;

import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MessageCenterBean;
import com.jf.my.pojo.event.UnReadMsgCountChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unread message counts of the message center, per business type, as the server reports them
 * (/api/system/message/center/category). Every change posts UnReadMsgCountChangeEvent.
 */
public class MessageCountManager {
    private static MessageCountManager instance;

    private final Map<Integer, Integer> serverCounts = new HashMap<>();

    private MessageCountManager() {
    }

    public static synchronized MessageCountManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCountManager();
        }
        return instance;
    }

    /**
     * Reloads the server's unread counts.
     */
    public void refresh() {
        RetrofitManager.getInstance().getCommonService()
                .getMessageCenterCategory(new HashMap<String, Object>())
                .compose(ResponseFunctions.<BaseResponse<List<MessageCenterBean>>>applySchedulers())
                .subscribe(new DataObserver<List<MessageCenterBean>>(false) {
                    @Override
                    protected void onSuccess(List<MessageCenterBean> data) {
                        synchronized (MessageCountManager.this) {
                            serverCounts.clear();
                            for (MessageCenterBean bean : data) {
                                serverCounts.put(bean.getBusinessType(), Math.max(0, bean.getUnReadCount()));
                            }
                        }
                        changed();
                    }
                });
    }

    /**
     * Unread messages of the given business types (codes as text); all types when the list is
     * empty.
     */
    public synchronized int getCount(List<String> businessTypeCodes) {
        List<Integer> types = new ArrayList<>();
        if (businessTypeCodes != null) {
            for (String code : businessTypeCodes) {
                try {
                    types.add(Integer.parseInt(code.trim()));
                } catch (Exception ignored) {
                }
            }
        }
        int count = 0;
        for (Map.Entry<Integer, Integer> entry : serverCounts.entrySet()) {
            if (types.isEmpty() || types.contains(entry.getKey())) {
                count += entry.getValue();
            }
        }
        return count;
    }

    public synchronized void clearAll() {
        serverCounts.clear();
        changed();
    }

    /**
     * The server counts carry no message ids: nothing to remove, the listeners are told all the same.
     */
    public synchronized void removeByMsgId(String msgId) {
        changed();
    }

    public synchronized void removeByType(int businessType) {
        serverCounts.remove(businessType);
        changed();
    }

    /**
     * The server counts are per business type only: nothing to remove, the listeners are told all
     * the same.
     */
    public synchronized void removeBySubType(int businessType, int businessSubType) {
        changed();
    }

    public void markRead(int businessType) {
        removeByType(businessType);
    }

    public void markRead(int businessType, int businessSubType) {
        removeBySubType(businessType, businessSubType);
    }

    private void changed() {
        EventBus.getDefault().post(new UnReadMsgCountChangeEvent());
    }
}
