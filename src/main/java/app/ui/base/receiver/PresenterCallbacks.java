package app.ui.base.receiver;

/**
 * The callbacks a screen hands its presenter; no screen hands any.
 */
public interface PresenterCallbacks {
}
