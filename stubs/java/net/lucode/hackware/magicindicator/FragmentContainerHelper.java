// Stand-in for MagicIndicator 1.x (not served here): only the members this app calls.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {

    /**
     * Private here; MagicIndicator's FragmentContainerHelper has public constructors.
     */
    private FragmentContainerHelper() {
    }

    /**
     * The position data at index; an index outside the list gets the nearest end cell, shifted by
     * one cell width per step beyond it, so indicators can animate past either end.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData base;
        int steps;
        if (index < 0) {
            base = positionDataList.get(0);
            steps = index;
        } else {
            base = positionDataList.get(positionDataList.size() - 1);
            steps = index - positionDataList.size() + 1;
        }
        int dx = steps * (base.mRight - base.mLeft);
        PositionData result = new PositionData();
        result.mLeft = base.mLeft + dx;
        result.mTop = base.mTop;
        result.mRight = base.mRight + dx;
        result.mBottom = base.mBottom;
        result.mContentLeft = base.mContentLeft + dx;
        result.mContentTop = base.mContentTop;
        result.mContentRight = base.mContentRight + dx;
        result.mContentBottom = base.mContentBottom;
        return result;
    }
}
