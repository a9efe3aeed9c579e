/*
 * A one-method contract, so any scrolling view can be driven without knowing its concrete type.
 */
package app.anim;

/** A scrolling view whose scroll state DelayedFragmentTask resets (0 = idle). */
public interface ScrollContainer {
    void setScrollState(int state);
}
