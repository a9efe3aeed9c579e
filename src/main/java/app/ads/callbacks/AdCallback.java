/*
 * Receives a splash ad flow's failure codes, show start, stages and ready view.
 */
package app.ads.callbacks;

import android.view.View;

public interface AdCallback {
    void onFailed(int errorType);

    void onShowStart();

    void onStage(int stageType);

    void onAdViewReady(View view);
}
