// Stand-in for the zguop "banner" library (com.to.aboomy.banner, not served here): only the members this app calls.
package com.to.aboomy.banner;

import android.view.View;

public interface OnPageItemClickListener {
    void onPageItemClick(View view, int position);
}
