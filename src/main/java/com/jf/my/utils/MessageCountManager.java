package com.jf.my.utils;

import android.content.Context;

import com.jf.my.App;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MessageCenterBean;
import com.jf.my.pojo.UnReadMsgBean;
import com.jf.my.pojo.event.UnReadMsgCountChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Unread message counts of the message center, per business type: the counts the server reports
 * (/api/system/message/center/category) plus the single messages that arrived by push. Every
 * change posts UnReadMsgCountChangeEvent; the pushed messages are kept across starts.
 */
public class MessageCountManager {
    private static final String KEY = "miyuan_UNREAD_MESSAGES";
    private static MessageCountManager instance;

    private final Map<Integer, Integer> serverCounts = new HashMap<>();
    private final List<UnReadMsgBean> messages = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private MessageCountManager() {
        Object saved = App.getCache().getAsObject(KEY);
        if (saved instanceof List) {
            for (Object o : (List<Object>) saved) {
                if (o instanceof UnReadMsgBean) {
                    messages.add((UnReadMsgBean) o);
                }
            }
        }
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
                        changed(false);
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
        for (UnReadMsgBean message : messages) {
            if (types.isEmpty() || types.contains(message.getBusinessType())) {
                count++;
            }
        }
        return count;
    }

    public synchronized void clearAll() {
        serverCounts.clear();
        messages.clear();
        changed(true);
    }

    public synchronized void removeByMsgId(String msgId) {
        Iterator<UnReadMsgBean> it = messages.iterator();
        while (it.hasNext()) {
            if (msgId != null && msgId.equals(it.next().getMessageId())) {
                it.remove();
            }
        }
        changed(true);
    }

    public synchronized void removeByType(int businessType) {
        serverCounts.remove(businessType);
        Iterator<UnReadMsgBean> it = messages.iterator();
        while (it.hasNext()) {
            if (it.next().getBusinessType() == businessType) {
                it.remove();
            }
        }
        changed(true);
    }

    /**
     * Removes the pushed messages of one sub-type; the server count of the type drops by as many.
     */
    public synchronized void removeBySubType(int businessType, int businessSubType) {
        int removed = 0;
        Iterator<UnReadMsgBean> it = messages.iterator();
        while (it.hasNext()) {
            UnReadMsgBean message = it.next();
            if (message.getBusinessType() == businessType && message.getBusinessSubType() == businessSubType) {
                it.remove();
                removed++;
            }
        }
        Integer server = serverCounts.get(businessType);
        if (server != null && removed > 0) {
            serverCounts.put(businessType, Math.max(0, server - removed));
        }
        changed(true);
    }

    public void markRead(int businessType) {
        removeByType(businessType);
    }

    public void markRead(int businessType, int businessSubType) {
        removeBySubType(businessType, businessSubType);
    }

    private void changed(boolean save) {
        if (save) {
            App.getCache().put(KEY, new ArrayList<>(messages));
        }
        EventBus.getDefault().post(new UnReadMsgCountChangeEvent());
    }
}
