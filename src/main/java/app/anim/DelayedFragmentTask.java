/*
 * Runnable that, when run, sets the scroll state of the container given at construction to 0.
 */
package app.anim;

public class DelayedFragmentTask implements Runnable {

    public final ScrollContainer container;

    public DelayedFragmentTask(ScrollContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.setScrollState(0);
    }
}
