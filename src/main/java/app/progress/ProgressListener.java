package app.progress;

/**
 * 进度回调接口
 */
public interface ProgressListener {

    /**
     * 进度更新回调
     *
     * @param percentage 进度值
     */
    void onProgress(int percentage);
}
