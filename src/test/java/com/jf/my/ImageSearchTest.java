/*
 * Drives the camera-return path of a logged-in home screen twice, by posting a CameraReturnEvent
 * on the default EventBus. The first post runs with no Taobao package on the device. It must open
 * the image pager on the photo, toast an install request and make no convert call. The second post
 * runs after the shadow package manager gains a Taobao package with an activity that answers the
 * screenshot action. It must start that action with the link the backend converts.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.jf.my.Module.common.Activity.ImagePagerActivity;
import com.luck.picture.lib.CameraReturnEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Job 15: a photo the camera returns is shown and searched in Taobao's image search, with the
 * link the backend converts for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPhotoFromTheCameraOpensTaobaosImageSearchWithTheConvertedLink() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        // Granted before any event is posted, so the camera-return path runs with write access to
        // external storage.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // without Taobao the photo is shown, and the user is asked to install Taobao
        EventBus.getDefault().post(new CameraReturnEvent("/sdcard/DCIM/photo-1.jpg"));
        // getNextStartedActivity pops the intent, so this reads the pager start made by the first
        // photo.
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/photo-1.jpg", shown.getStringArrayListExtra("image_urls").get(0));
        assertTrue(AppHost.pumpUntil(() -> "请先安装手机淘宝".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // With no Taobao package present, no convert request reaches the backend.
        assertTrue(server.requests("/api/goods/center/tusou/convert").isEmpty());

        // with Taobao installed, its image search opens with the backend's link
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // A PackageInfo carrying only a package name is enough for the shadow to report the
        // package as installed.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        packages.installPackage(taobao);
        ComponentName screenshot = new ComponentName("com.taobao.taobao", "com.taobao.ImageSearch");
        packages.addActivityIfNotPresent(screenshot);
        IntentFilter filter = new IntentFilter("taobao.plt.screenshot");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("taobao");
        packages.addIntentFilterForActivity(screenshot, filter);
        EventBus.getDefault().post(new CameraReturnEvent("/sdcard/DCIM/photo-2.jpg"));
        // A one-slot array lets the lambda keep the intent it finds. Each poll pops one started
        // intent, so any other start seen while polling is dropped.
        Intent[] search = new Intent[1];
        assertTrue(AppHost.pumpUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && "taobao.plt.screenshot".equals(next.getAction())) {
                search[0] = next;
            }
            return search[0] != null;
        }, 5_000));
        // Exactly one convert call, which belongs to the second photo.
        assertEquals(1, server.requests("/api/goods/center/tusou/convert").size());
        // The expected link is built from the appkey in the backend's taobaoAlliance data rather
        // than from a fixed value.
        String appKey = AppHost.backendData().getAsJsonObject("taobaoAlliance").get("appkey").getAsString();
        assertEquals("taobao://s.taobao.com/tusou?appkey=" + appKey, search[0].getDataString());
    }
}
