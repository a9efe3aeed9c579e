package app.ads.api;

/**
 * 广告展示的监听
 */
public interface AdShowListener {
    /**
     * The logic callbacks report an event before forwarding each of these.
     */
    void onAdClicked();

    /**
     * 广告展示出来
     */
    void onAdShown();

    /**
     * 广告关闭
     */
    void onAdDismissed();

    /**
     * 展示错误
     *
     * @param errorCode   错误码
     * @param errorReason 错误信息
     */
    void onError(int errorCode, String errorReason);
}
