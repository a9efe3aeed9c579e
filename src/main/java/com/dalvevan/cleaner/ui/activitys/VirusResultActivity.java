/*
 * Shows the outcome of a virus scan. The scanned items arrive as an intent extra, and every item
 * scoring 8 or more becomes a flagged package name. That list is saved to PrefStore as JSON and
 * drives the screen: an empty list inflates the safety stub with its Lottie view, and a non-empty
 * one inflates the danger stub with a RecyclerView of uninstall rows. Tapping uninstall adds the
 * package to pendingUninstalls, a list shared with UninstallReceiver. When a broadcast names one
 * of those packages, its row is removed, the count drops and the saved list is rewritten; once the
 * last row goes, the result page opens.
 */
package com.dalvevan.cleaner.ui.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.main.DrawableIds;
import app.main.IdRes;
import app.main.LayoutRes;
import app.main.StringDecoder;
import app.main.StringIds;
import app.config.CleanTimeStore;
import app.config.PrefStore;
import app.cleaner.tips.TipScheduler;
import app.boost.ui.ResultAnimatorListener;
import app.boost.ui.VirusResultLoader;
import app.ui.base.receiver.ReceiverActivity;
import app.format.Logger;
import app.device.tools.apps.InstalledApps;
import com.google.gson.Gson;
import app.scan.engine.model.ScanItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VirusResultActivity extends ReceiverActivity {

    /**
     * Raw scan results read from the intent in initData; only the package names of high-scoring
     * items are kept beyond that.
     */
    private ArrayList<ScanItem> dangerList;
    private DangerAppAdapter dangerAdapter;
    /**
     * The same list instance is handed to UninstallReceiver, so the packages added here by
     * UninstallClickListener are exactly the ones the receiver reacts to.
     */
    private final List<String> pendingUninstalls = new ArrayList<>();
    /**
     * fromScreen and fromScan are set only by restoreState and are forwarded unchanged to the
     * result page in openResultPage.
     */
    private int fromScreen;
    private boolean fromScan;
    /**
     * Assigned only when the safety stub inflates, so it stays null on the danger path; every use
     * checks for null.
     */
    private LottieAnimationView clean_result_lav;
    private TextView countView;
    /**
     * Lets onDestroy skip unregistering when registerUninstallReceiver never ran.
     */
    private boolean receiverRegistered = false;
    private UninstallReceiver uninstallReceiver;
    private final Gson gson = new Gson();
    /**
     * Shown in countView; set to the list size in showDangerList and lowered by one per handled
     * uninstall broadcast.
     */
    private int threatCount = 0;

    // Receiver for handling package uninstallation
    public static final class UninstallReceiver extends BroadcastReceiver {
        /**
         * Must be a VirusResultActivity, because onReceive casts it to reach the adapter, count
         * and count view.
         */
        private Context context;
        private Gson gson = new Gson();
        /**
         * Same object as the activity's pendingUninstalls; replaced by an empty list if null so
         * the contains check cannot fail.
         */
        private List<String> packageList;

        public UninstallReceiver(Context context, List<String> packageList) {
            this.context = context;
            this.packageList = packageList;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getDataString();

            // When the data string contains the decoded marker, its first 8 characters are
            // dropped, and the rest is matched against packageList.
            if (packageName.contains(StringDecoder.decode(""))) {
                packageName = packageName.substring(8);
            }

            // Without the owning activity there is nothing to update, so the broadcast is ignored.
            if (this.context == null) {
                return;
            }
            if (this.packageList == null) {
                this.packageList = new ArrayList<>();
            }
            // Broadcasts for packages that were never tapped on this screen change nothing.
            if (packageList.contains(packageName)) {
                VirusResultActivity activity = (VirusResultActivity) this.context;
                // removeItem also rewrites PrefStore and opens the result page when the list
                // becomes empty, so the count update below may run on a finishing activity.
                activity.dangerAdapter.removeItem(packageName);
                // With 3 flagged apps, the first matching broadcast changes the text to show 2.
                activity.threatCount = activity.threatCount - 1; // Decrementing the variable
                activity.countView.setText(String.format(this.context.getString(StringIds.threats_detected_count), activity.threatCount));

                PrefStore.INSTANCE.init();
                String dangerListString = PrefStore.INSTANCE.getString(StringDecoder.decode(""), "");
                // The Type from VirusResultLoader tells Gson to parse the stored string as a list
                // of strings.
                List<String> jsonList = gson.fromJson(dangerListString, new VirusResultLoader(this).getType());

                // jsonList can be null when nothing usable was stored; the list is written back
                // only when the name was actually present.
                if (jsonList != null && jsonList.contains(packageName)) {
                    jsonList.remove(packageName);
                    PrefStore.INSTANCE.init();
                    PrefStore.INSTANCE.putString(StringDecoder.decode(""), gson.toJson(jsonList));
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_virus_result;
    }


    /**
     * If inflating the stub throws, the exception is printed and the stub is made visible instead;
     * clean_result_lav then stays null.
     */
    private void initSafetyView() {
        ViewStub stub = findViewById(IdRes.vs_safety);
        try {
            View inflate = stub.inflate();
            clean_result_lav = inflate.findViewById(IdRes.lav_icon);
        } catch (Exception e) {
            e.printStackTrace();
            stub.setVisibility(View.VISIBLE);
        }

        if (clean_result_lav != null) {
            clean_result_lav.addAnimatorListener(new ResultAnimatorListener(this));
        }
    }


    /**
     * Runs first in initData, so the receiver is already listening before any uninstall row can be
     * tapped.
     */
    private void registerUninstallReceiver() {
        uninstallReceiver = new UninstallReceiver(this, pendingUninstalls);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addDataScheme(StringDecoder.decode(""));
        registerReceiver(uninstallReceiver, intentFilter);
        receiverRegistered = true;
    }

    @Override
    public void initData() {
        registerUninstallReceiver();
        // The cast relies on start having put an ArrayList<ScanItem> under this key; a missing
        // extra gives null and the safety view.
        dangerList = (ArrayList<ScanItem>) getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (dangerList != null) {
            List<String> dangerAppList = new ArrayList<>();
            for (ScanItem mResult : dangerList) {
                // Apps scoring 8 or higher are listed as threats
                if (mResult.getScore() >= 8) {
                    // For example, scores 9, 8 and 7 yield two names.
                    dangerAppList.add(mResult.getPackageName());
                }
            }

            PrefStore.INSTANCE.init();
            // Saved even when empty, so the stored list always reflects this scan: zero threats
            // stores an empty JSON array.
            PrefStore.INSTANCE.putString(StringDecoder.decode(""), gson.toJson(dangerAppList));

            if (dangerAppList.size() == 0) {
                initSafetyView();
            } else {
                // The danger stub must be inflated before showDangerList, because the count view,
                // list and pass button it looks up live inside it.
                ViewStub stub = findViewById(IdRes.vs_danger);
                stub.inflate();
                showDangerList(dangerAppList);
            }
        } else {
            initSafetyView();
        }
    }

    /**
     * The extras written here must use the same keys that initData reads.
     */
    public static void start(Context context, ArrayList<ScanItem> dangerList, int fromType, boolean fromScan) {
        Intent intent = new Intent(context, VirusResultActivity.class);
        intent.putExtra(StringDecoder.decode(""), dangerList);
        intent.putExtra(StringDecoder.decode(""), fromType);
        intent.putExtra(StringDecoder.decode(""), fromScan);
        context.startActivity(intent);
    }

    /**
     * Both values come from the saved-state bundle, falling back to 1 and false when a key is
     * absent.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            fromScreen = savedInstanceState.getInt(StringDecoder.decode(""), 1);
            fromScan = savedInstanceState.getBoolean(StringDecoder.decode(""), false);
        }
    }

    /**
     * dangerAppList becomes the adapter's backing list, and removeItem later edits it in place.
     */
    private void showDangerList(List<String> dangerAppList) {

        countView = findViewById(IdRes.tv_count_danger_app);
        RecyclerView rv = findViewById(IdRes.rv_list_danger_app);

        // Leaves any remaining threats and goes straight to the result page.
        findViewById(IdRes.tv_pass).setOnClickListener(v -> {
            openResultPage();
        });

        threatCount = dangerAppList.size();
        countView.setText(String.format(getString(StringIds.threats_detected_count), threatCount));

        dangerAdapter = new DangerAppAdapter(this, dangerAppList);
        rv.setAdapter(dangerAdapter);
    }

    /**
     * Stores the current time in CleanTimeStore and adds a tip-history entry before launching
     * ResultPageActivity with the source screen and scan flag.
     */
    private void openResultPage() {
        CleanTimeStore.getInstance().setCpuTime(System.currentTimeMillis());

        TipScheduler.Companion.getInstance().addToHistory(StringDecoder.decode(""));
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putInt(StringDecoder.decode(""), fromScreen);
        bundle.putBoolean(StringDecoder.decode(""), fromScan);
        launchWithExtras(ResultPageActivity.class, bundle);
    }

    /**
     * These two static methods let code outside the class reach the animation view and trigger the
     * result page without touching private members.
     */
    public static LottieAnimationView getAnimationView(VirusResultActivity activity) {
        return activity.clean_result_lav;
    }

    public static void proceedToResult(VirusResultActivity activity) {
        activity.openResultPage();
    }

    /**
     * Inner, not static, so it can add to the activity's pendingUninstalls. The uninstall is
     * requested first, and the package is then remembered for the receiver.
     */
    private class UninstallClickListener implements View.OnClickListener {
        private final String packageName;

        public UninstallClickListener(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public void onClick(View v) {
            InstalledApps.uninstall(this.packageName);
            // Repeated taps on one row keep a single entry.
            if (!pendingUninstalls.contains(packageName)) {
                pendingUninstalls.add(packageName);
            }
        }
    }

    private static class AppViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView icon;
        private TextView uninstallButton;

        public AppViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(IdRes.iv_app_logo);
            nameView = itemView.findViewById(IdRes.tv_app_name);
            uninstallButton = itemView.findViewById(IdRes.tv_app_uninstall);
        }
    }

    private class DangerAppAdapter extends RecyclerView.Adapter<AppViewHolder> {

        private Context context;
        private List<String> data;

        public DangerAppAdapter(Context context, List<String> list) {
            this.context = context;
            this.data = list;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without attaching, because RecyclerView adds them to the parent
            // itself.
            View view = LayoutInflater.from(this.context).inflate(LayoutRes.item_virus_danger_app_uninstall, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            String packageName = this.data.get(position);
            // Every row gets the same generic icon; only the text differs by package.
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_virus_app_logo));
            holder.nameView.setText(InstalledApps.getAppLabel(packageName) + packageName);
            // A new listener is set on each bind, so a recycled row always uninstalls the package
            // now shown at that position.
            holder.uninstallButton.setOnClickListener(new UninstallClickListener(packageName));
        }

        /**
         * Removes every occurrence of the name. For example, with [a, b], removing a leaves [b],
         * refreshes the list and saves ["b"]; removing b then empties it, opens the result page
         * and saves an empty array.
         */
        public void removeItem(String packageName) {
            Iterator<String> iterator = this.data.iterator();

            while (iterator.hasNext()) {
                String currentPackage = iterator.next();
                if (packageName.equals(currentPackage))
                    iterator.remove();
            }

            if (this.data.isEmpty()) {
                openResultPage();
            } else {
                notifyDataSetChanged();
            }

            PrefStore.INSTANCE.init();
            PrefStore.INSTANCE.putString(StringDecoder.decode(""), gson.toJson(this.data));
        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }
    }

    /**
     * Unregisters the receiver only if it was registered, and stops a running animation so it does
     * not outlive the activity.
     */
    @Override
    public void onDestroy() {
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        super.onDestroy();
        if(receiverRegistered){
            unregisterUninstallReceiver(); // Unregister receiver
        }
        if (clean_result_lav != null && clean_result_lav.isAnimating()) {
            clean_result_lav.cancelAnimation();
        }
    }

    private void unregisterUninstallReceiver() {
        if (uninstallReceiver != null) {
            unregisterReceiver(uninstallReceiver);
        }
    }


    /**
     * A running animation is cancelled before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        if (clean_result_lav != null && clean_result_lav.isAnimating()) {
            clean_result_lav.cancelAnimation();
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        // Only logs before the default stop handling.
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        super.onStop();
    }

}
