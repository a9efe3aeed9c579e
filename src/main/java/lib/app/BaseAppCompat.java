/*
 * An Application base whose init calls the subclass's initSdksOnce. load and update are empty
 * hooks that a subclass may override.
 */
package lib.app;

import android.app.Application;

/**
 * Application base: the model the screens reach through getModel(). init() starts what waits
 * for the user's consent; load() and update() are the hooks a screen calls after consent and on
 * later starts, which this app fills with nothing more.
 */
public abstract class BaseAppCompat extends Application {

    public abstract void initSdksOnce();

    public void init() {
        initSdksOnce();
    }

    public void load() {
    }

    public void update() {
    }
}
