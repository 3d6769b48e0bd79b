// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served here): only the members this app calls.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {

    /** The side of the bubble the arrow points out of. */
    enum ArrowDirection {
        /**
         * Only Down exists here, while the library also defines the other directions.
         */
        Down
    }

    /** Where along that side the arrow sits: near the bubble's start or end, or at its middle. */
    enum ArrowPosPolicy {
        SelfBegin, SelfEnd, SelfCenter
    }
}
