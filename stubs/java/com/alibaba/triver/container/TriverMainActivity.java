// Stand-in for the Alibaba Triver mini-app container (not available here): the screen that hosts a
// mini app. The container is not part of this build, so nothing starts this screen.
package com.alibaba.triver.container;

import android.app.Activity;

public class TriverMainActivity extends Activity {
}
