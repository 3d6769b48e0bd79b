/*
 * Checks the poster on the share page. The page is reached through ShareMoneyTest.openSharePage.
 * The picture list must then hold the poster and the goods' one picture, with only the poster
 * ticked, and 生成海报 must open ShareMoneyGetImgActivity with the poster as a real image file. Each
 * test starts its own stub backend and stops it afterwards.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.goods.shopping.ui.ShareMoneyGetImgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.backend.BackendServer;

/** Job 23: the share page draws the goods' poster with its QR code and offers to change it. */
@RunWith(RobolectricTestRunner.class)
public class SharePosterTest {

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
    public void thePosterComesFirstAndChosenAndCanBeChanged() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity share = ShareMoneyTest.openSharePage(main);
        RecyclerView pictures = share.findViewById(R.id.id_recyclerview_horizontal);
        // the goods has one picture: the poster goes before it and is the one chosen
        assertTrue(AppHost.pumpUntil(() -> pictures.getAdapter().getItemCount() == 2, 10_000));
        // A short advance lets the list lay out its rows, so getChildAt returns bound views with
        // their ticks set.
        AppHost.advance(100);
        assertTrue(((RadioButton) pictures.getChildAt(0).findViewById(R.id.rb_tick)).isChecked());
        assertTrue(!((RadioButton) pictures.getChildAt(1).findViewById(R.id.rb_tick)).isChecked());

        assertTrue(AppHost.tap(share, "生成海报"));
        Activity change = AppHost.topActivity(main);
        assertTrue(change instanceof ShareMoneyGetImgActivity);
        assertTrue(AppHost.screen(change), AppHost.pumpUntil(() -> AppHost.screenText(change).contains("更换海报"), 5_000));
        // The change screen gets the poster as a file path in the posterPath extra. The file must
        // exist and decode to a bitmap 750 pixels wide.
        File poster = new File(change.getIntent().getStringExtra("posterPath"));
        assertTrue(poster.getPath(), poster.isFile());
        assertEquals(750, BitmapFactory.decodeFile(poster.getPath()).getWidth());
    }
}
