package app.fullscreen.callback;

/**
 * 空接口，未声明任何方法
 */
public interface FullscreenCallback {
}
