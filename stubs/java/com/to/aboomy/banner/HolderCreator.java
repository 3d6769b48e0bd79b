// Stand-in for the zguop "banner" library (com.to.aboomy.banner, not served here): only the members this app calls.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one banner page.
 */
public interface HolderCreator {
    View createView(Context context, int index, Object o);
}
