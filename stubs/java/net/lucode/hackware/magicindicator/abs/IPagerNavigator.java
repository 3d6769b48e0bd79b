// Stand-in for MagicIndicator 1.x (not served here): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What MagicIndicator hosts and forwards the pager's scroll events to.
 */
public interface IPagerNavigator {

    /**
     * Lacks MagicIndicator's onDetachFromMagicIndicator and notifyDataSetChanged.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called once the navigator is placed in the indicator; it builds its views then. */
    void onAttachToMagicIndicator();
}
