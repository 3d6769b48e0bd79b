// Stand-in for Skeleton (com.ethanhua.skeleton, not served here): only the members this app calls. No shimmer is drawn.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
