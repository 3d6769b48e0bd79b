/*
 * Builds a guide bubble with a downward arrow and reports how it should be positioned against its
 * anchor. The arrow side and the x offset both depend on the same two inputs, `beginAligned` and
 * `position`. In `getView`, `beginAligned` sets the arrow policy to `SelfBegin` or `SelfEnd`, and
 * `position` chooses the correction added to `arrowOffset`. `getXOffset` repeats those branches,
 * so the two must change together. A tap anywhere on the inflated frame notifies the close
 * listener, if one is set, and then reports the click to Sensors analytics.
 */
package com.jf.my.view.guideview.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.jf.my.R;
import com.jf.my.view.guideview.Component;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomComponent implements Component {

  private onCloseListener closeListener;

  private int arrowOffset = 0;

  private boolean beginAligned = false;

  private int position = 0;

  public CustomComponent(int arrowOffset, boolean beginAligned, int position) {
    this.arrowOffset = arrowOffset;
    this.beginAligned = beginAligned;
    this.position = position;
  }

  @Override
  public View getView(LayoutInflater inflater) {
    FrameLayout frameLayout = (FrameLayout) inflater
        .inflate(R.layout.view_guide_common_other, null);
    BubbleTextView bubbleTextView = frameLayout.findViewById(R.id.bubbleTv);
    bubbleTextView.setText(frameLayout.getContext().getResources().getString(R.string.guide_mine_service));
    bubbleTextView.setFillColor(frameLayout.getContext().getResources().getColor(R.color.color_ff000000));
    if (beginAligned) {
      bubbleTextView.setArrowDirection(BubbleStyle.ArrowDirection.Down);
      bubbleTextView.setArrowPosPolicy(BubbleStyle.ArrowPosPolicy.SelfBegin);

      // Even positions get a larger delta than odd ones. For example, `arrowOffset` 30 gives a
      // delta of 80 when `position` is even and 20 when it is odd.
      if (position % 2 == 0) {
        // An `arrowOffset` of zero skips `setArrowPosDelta`, so the bubble keeps the layout's own
        // delta.
        if (arrowOffset != 0) {
          bubbleTextView.setArrowPosDelta(this.arrowOffset + 50.0F);
        }
      } else {
        if (arrowOffset != 0) {
          bubbleTextView.setArrowPosDelta(this.arrowOffset - 10.0F);
        }
      }
    } else {
      bubbleTextView.setArrowDirection(BubbleStyle.ArrowDirection.Down);
      bubbleTextView.setArrowPosPolicy(BubbleStyle.ArrowPosPolicy.SelfEnd);

      if (arrowOffset != 0) {
        // Positions 4, 8, 12 and 16 pull the end-aligned arrow back, and all others push it
        // forward. For example, `arrowOffset` 100 gives a delta of 40 or 155.
        if (position == 4 || position == 8 || position == 12 || position == 16) {
          bubbleTextView.setArrowPosDelta(this.arrowOffset - 60.0F);
        } else {
          bubbleTextView.setArrowPosDelta(this.arrowOffset + 55.0F);
        }
      }
    }

    // `closeListener` is read when the click happens, so `setOnCloseListener` still works if it is
    // called after `getView`.
    frameLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        if (closeListener != null) {
          closeListener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    return frameLayout;
  }

  @Override
  public int getAnchor() {
    return 2;
  }

  @Override
  public int getFitPosition() {
    if (beginAligned) {
      return 16;
    }
    return 48;
  }

  @Override
  public int getXOffset() {
    if (beginAligned) {
      // This branch must stay in step with the even/odd split in `getView`'s begin-aligned branch.
      if (position % 2 == 0) {
        return -20;
      }
      return 00;
    } else {
      // These are the same four positions that `getView` treats specially for end alignment;
      // change both places together.
      if (position == 4 || position == 8 || position == 12 || position == 16) {
        return -20;
      }
      return 20;
    }
  }

  @Override
  public int getYOffset() {
    return -10;
  }

  @Override
  public void onDismiss() {
  }

  public void setOnCloseListener(onCloseListener closeListener) {
    this.closeListener = closeListener;
  }
}
