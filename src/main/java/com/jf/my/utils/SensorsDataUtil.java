package com.jf.my.utils;

import android.text.TextUtils;
import android.view.View;

import com.jf.my.App;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.user.UserSession;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics ("big data"): clicks, exposures and page views, each an event name with
 * properties built by BigData. Events are recorded on this device (a bounded in-memory history
 * and the log); nothing is recorded before the privacy agreement is accepted. The module
 * position chain (the modules the user last clicked) goes with every request as a header.
 */
public class SensorsDataUtil {

    public static final String EVENT_CLICK = "ViewClick";
    public static final String EVENT_EXPOSURE = "ExposureView";
    public static final String EVENT_PAGE_VIEW = "PageView";
    public static final String EVENT_PAGE_LEAVE = "PageLeave";
    public static final String EVENT_APP_START = "AppStart";
    public static final String EVENT_APP_END = "AppEnd";
    public static final String EVENT_REGISTRATION = "Registration";
    public static final String EVENT_BIG_DATA = "BigData";

    private static final int HISTORY_SIZE = 500;
    private static final SensorsDataUtil instance = new SensorsDataUtil();

    /** Where the last touch went down in the main screen. */
    public static float downX;
    public static float downY;

    /** How many clicked modules the position chain keeps. */
    private static int chainLength = 3;

    private final LinkedList<Event> events = new LinkedList<>();
    private final LinkedList<String> positionChain = new LinkedList<>();
    private boolean privacyAgreed;
    private String userId = "";

    /**
     * One recorded event.
     */
    public static class Event {
        public final String name;
        public final Map<String, Object> properties;
        public final long time;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return name + " " + new JSONObject(properties);
        }
    }

    /**
     * Properties of one event.
     */
    public static class BigData {
        final Map<String, Object> properties = new LinkedHashMap<>();

        public BigData put(String key, Object value) {
            if (key != null && value != null) {
                properties.put(key, value);
            }
            return this;
        }

        public Object get(String key) {
            return properties.get(key);
        }

        public Map<String, Object> getProperties() {
            return properties;
        }

        public BigData setPageId(String pageId) {
            return put("page_id", pageId);
        }

        public BigData setModel(String model) {
            return put("model", model);
        }

        public BigData setPosition(String position) {
            return put("position", position);
        }

        public BigData setElement_name(String elementName) {
            return put("element_name", elementName);
        }

        public BigData setProducttitle(String title) {
            return put("producttitle", title);
        }

        public BigData setSubTitle(String subTitle) {
            return put("sub_title", subTitle);
        }

        public BigData setUrl(String url) {
            return put("url", url);
        }

        public BigData setProduct_id(String id) {
            return put("product_id", id);
        }

        public BigData setGraphic_id(String id) {
            return put("graphic_id", id);
        }

        public BigData setRegistration_id(String id) {
            return put("registration_id", id);
        }

        public BigData setRegistration_type(String type) {
            return put("registration_type", type);
        }

        public BigData setImageInfo(ImageInfo info) {
            if (info != null) {
                put("image_id", String.valueOf(info.getId()));
                put("image_title", info.getTitle());
                put("image_url", info.getUrl());
            }
            return this;
        }

        public BigData setShopGoodInfo(ShopGoodInfo info) {
            if (info != null) {
                put("item_source", info.getItemSource());
                put("item_source_id", info.getItemSourceId());
                put("producttitle", TextUtils.isEmpty(info.getItemTitle()) ? info.getTitle() : info.getItemTitle());
            }
            return this;
        }
    }

    public static SensorsDataUtil getInstance() {
        return instance;
    }

    public static BigData createBigData() {
        return new BigData();
    }

    public static BigData newBigData() {
        return new BigData();
    }

    public static BigData createBean() {
        return new BigData();
    }

    public static BigData createEventData() {
        return new BigData();
    }

    public static BigData createTrackData() {
        return new BigData();
    }

    public static BigData createEvent() {
        return new BigData();
    }

    public static BigData newBuilder() {
        return new BigData();
    }

    public static BigData newClickBean() {
        return new BigData();
    }

    /**
     * The configured length of the module position chain; invalid values keep the old one.
     */
    public static void setChainLength(String length) {
        try {
            int value = Integer.parseInt(length.trim());
            if (value > 0) {
                chainLength = value;
            }
        } catch (Exception ignored) {
        }
    }

    // ---- state ----

    public boolean isEnabled() {
        if (!privacyAgreed && App.getAppContext() != null) {
            Object agreed = SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_PRIVACY_POLICY6510", "");
            privacyAgreed = "1".equals(agreed);
        }
        return privacyAgreed;
    }

    public void onPrivacyAgreed() {
        privacyAgreed = true;
    }

    /**
     * The user id that later events carry.
     */
    public void onUserUpdated() {
        UserInfo user = UserSession.getCurrentUser();
        userId = user == null || user.getId() == null ? "" : user.getId();
    }

    /**
     * The modules the user last clicked, oldest first, as "pageId_model_position" joined by ",".
     */
    public synchronized String getModulePositionChain() {
        return TextUtils.join(",", positionChain);
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    // ---- recording ----

    private synchronized void record(String name, BigData data) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> properties = new LinkedHashMap<>(data == null ? new LinkedHashMap<String, Object>() : data.properties);
        if (!TextUtils.isEmpty(userId)) {
            properties.put("user_id", userId);
        }
        Event event = new Event(name, properties);
        events.addLast(event);
        if (events.size() > HISTORY_SIZE) {
            events.removeFirst();
        }
        if (EVENT_CLICK.equals(name) && properties.get("model") != null) {
            positionChain.addLast(properties.get("page_id") + "_" + properties.get("model") + "_" + properties.get("position"));
            Iterator<String> it = positionChain.iterator();
            while (positionChain.size() > chainLength && it.hasNext()) {
                it.next();
                it.remove();
            }
        }
        LogUtil.log("SensorsData", event.toString());
    }

    private static BigData module(String model, int position, String title, String subTitle, String url) {
        return new BigData().setModel(model).setPosition(String.valueOf(position)).setElement_name(title)
                .setSubTitle(subTitle).setUrl(url);
    }

    public void track(String eventName, BigData data) {
        record(eventName, data);
    }

    public void track(BigData data) {
        record(EVENT_CLICK, data);
    }

    /**
     * A click on the named element.
     */
    public void track(String eventName, String elementName) {
        record(eventName, new BigData().setElement_name(elementName));
    }

    public void track(String model, int position, String title, String subTitle, String url) {
        record(EVENT_CLICK, module(model, position, title, subTitle, url));
    }

    public void trackClick(BigData data) {
        record(EVENT_CLICK, data);
    }

    /** A click on the given view. */
    public void trackClick(BigData data, android.view.View view) {
        record(EVENT_CLICK, data);
    }

    public void track(BigData data, android.view.View view) {
        record(EVENT_CLICK, data);
    }

    public void trackClick(String model, int position, String title, String subTitle, String url) {
        record(EVENT_CLICK, module(model, position, title, subTitle, url));
    }

    public void reportModuleClick(String model, int position, String title, String subTitle, String url) {
        record(EVENT_CLICK, module(model, position, title, subTitle, url));
    }

    public void trackEvent(String model, int position, String title, String subTitle, String url) {
        record(EVENT_CLICK, module(model, position, title, subTitle, url));
    }

    public void trackEvent(BigData data) {
        record(EVENT_CLICK, data);
    }

    /**
     * An event from a Flutter page; data is its properties as a JSON object text.
     */
    public void trackEvent(String eventName, String data) {
        BigData bigData = new BigData();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    bigData.put(key, json.opt(key));
                }
            } catch (Exception e) {
                bigData.put("data", data);
            }
        }
        record(TextUtils.isEmpty(eventName) ? EVENT_CLICK : eventName, bigData);
    }

    /**
     * A click in a popup: which popup, which element, and the goods it showed.
     */
    public void trackEvent(String popupName, String elementName, String model, String itemSourceId, String itemTitle, String price, String position) {
        record(EVENT_CLICK, new BigData().setPageId(popupName).setElement_name(elementName).setModel(model)
                .put("item_source_id", itemSourceId).setProducttitle(itemTitle).put("price", price).setPosition(position));
    }

    public void trackElementClick(BigData data) {
        record(EVENT_CLICK, data);
    }

    public void trackBigData(BigData data) {
        record(EVENT_CLICK, data);
    }

    public void reportClick(BigData data) {
        record(EVENT_CLICK, data);
    }

    public void reportGoodsClick(BigData data) {
        record(EVENT_CLICK, data);
    }

    public void clickView(BigData data) {
        record(EVENT_CLICK, data);
    }

    public void trackViewClick(BigData data, View view) {
        record(EVENT_CLICK, data);
    }

    public void trackView(BigData data, View view) {
        record(EVENT_CLICK, data);
    }

    public void reportViewClick(BigData data, View view) {
        record(EVENT_CLICK, data);
    }

    /**
     * A module event whose kind the caller leaves open (recorded as "BigData").
     */
    public void reportBigData(BigData data) {
        record(EVENT_BIG_DATA, data);
    }

    public void sendBigData(BigData data) {
        record(EVENT_CLICK, data);
    }

    public void trackExposure(BigData data) {
        record(EVENT_EXPOSURE, data);
    }

    public void reportExposure(BigData data) {
        record(EVENT_EXPOSURE, data);
    }

    public void exposureView(BigData data) {
        record(EVENT_EXPOSURE, data);
    }

    /**
     * An event about a goods: eventName is "ViewClick" or "ExposureView".
     */
    public void reportGoodsEvent(ShopGoodInfo goods, String elementName, String eventName) {
        record(eventName, new BigData().setShopGoodInfo(goods).setElement_name(elementName));
    }

    public void trackGoodsDetail(ShopGoodInfo goods, String model, String pageId) {
        record(EVENT_PAGE_VIEW, new BigData().setShopGoodInfo(goods).setModel(model).setPageId(pageId));
    }

    public void pageStart(BigData data) {
        record(EVENT_PAGE_VIEW, data);
    }

    public void pageView(BigData data) {
        record(EVENT_PAGE_VIEW, data);
    }

    public void trackPage(BigData data) {
        record(EVENT_PAGE_VIEW, data);
    }

    public void trackPageStart(BigData data) {
        record(EVENT_PAGE_VIEW, data);
    }

    public void trackPageShow(BigData data) {
        record(EVENT_PAGE_VIEW, data);
    }

    public void reportPageView(BigData data) {
        record(EVENT_PAGE_VIEW, data);
    }

    public void pageEnd(BigData data) {
        record(EVENT_PAGE_LEAVE, data);
    }

    public void pageLeave(BigData data) {
        record(EVENT_PAGE_LEAVE, data);
    }

    public void trackPageEnd(BigData data) {
        record(EVENT_PAGE_LEAVE, data);
    }

    public void trackPageHide(BigData data) {
        record(EVENT_PAGE_LEAVE, data);
    }

    public void reportAppStart() {
        record(EVENT_APP_START, null);
    }

    public void reportAppExit() {
        record(EVENT_APP_END, null);
    }

    public void reportRegistration(BigData data) {
        record(EVENT_REGISTRATION, data);
    }
}
