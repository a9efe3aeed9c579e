/*
 * Abstract base that adds nothing to View.OnClickListener, so subclasses must implement onClick.
 */
package app.ui.dialog;

import android.view.View;

public abstract class ClickListenerBase implements View.OnClickListener {
}
