/* Stand-in for SwipeBackLayout (me.imid.swipebacklayout): holds whether the swipe-back gesture is enabled (the host
   has no edge-swipe gesture to act on). */
package me.imid.swipebacklayout.lib;

public class SwipeBackLayout {
    private boolean enableGesture = true;

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
