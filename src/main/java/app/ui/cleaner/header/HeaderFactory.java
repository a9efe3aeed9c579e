/*
 * Abstract view-moving factory whose subclasses build the cleaner header view.
 */
package app.ui.cleaner.header;

import android.content.Context;

import app.ui.viewutil.ViewMover;

public abstract class HeaderFactory extends ViewMover {

    public abstract HeaderView createHeaderView(Context context);
}
