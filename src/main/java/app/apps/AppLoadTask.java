/*
 * Builds a list of AppItem entries in the background for one of five modes and hands it to a
 * listener. The listener's onStart runs before the work, doInBackground fills the list off the UI
 * thread, and onLoaded receives the result afterwards. Installed apps come from AppUtils, and
 * archive files come from ApkFileFinder together with PackageLoader. Each of the three junk modes
 * produces one item with a random size.
 */
package app.apps;

import android.os.AsyncTask;

import app.config.ApkFileFinder;
import app.format.PackageLoader;
import app.main.MainApplication;
import app.main.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppLoadTask extends AsyncTask<Void, Void, List<AppItem>> {
    public interface LoadListener{
        void onLoaded(List<AppItem> items);
        void onStart();
    }

    public LoadListener listener;
    /**
     * These are instance fields, but they are compile-time constants because they are final with
     * constant initializers, which lets the switch statements use them as case labels.
     */
    public final int MODE_INSTALLED = 0;
    public final int MODE_CACHE_JUNK = 1;
    public final int MODE_TEMP_FILES = 2;
    public final int MODE_AD_JUNK = 3;
    public final int MODE_APK_FILES = 4;
    /**
     * The constructor sets this. A value outside 0 to 4 matches no case, so doInBackground returns
     * an empty list.
     */
    public int mode = -1;

    public AppLoadTask(int mode, LoadListener listener){
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onPostExecute(List<AppItem> items) {
        super.onPostExecute(items);
        // This runs after the background work. The listener must be non-null here and in
        // onPreExecute.
        listener.onLoaded(items);
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        listener.onStart();
    }

    @Override
    public List<AppItem> doInBackground(Void... voids) {
        List<AppItem> result = new ArrayList<>();

        try {
            switch (mode) {
                case MODE_INSTALLED:
                    result.addAll(AppUtils.listInstalledApps(MainApplication.getApplicationInstance()));
                    break;
                case MODE_CACHE_JUNK:
                case MODE_TEMP_FILES:
                case MODE_AD_JUNK:
                    result.addAll(buildItems(mode));
                    // The one-second pause comes after the item is built. An interruption jumps to
                    // the catch, and the item already added is still returned.
                    Thread.sleep(1000);
                    break;
                case MODE_APK_FILES:
                    // Each path passed to the callback is turned into an AppItem and appended to
                    // result, which is returned once searchFiles returns.
                    ApkFileFinder.INSTANCE.searchFiles(files -> {
                        for (String filepath : files) {
                            AppItem item = PackageLoader.INSTANCE.loadFromArchive(MainApplication.getApplicationInstance(), filepath);
                            result.add(item);
                        }
                    }, new String[]{StringDecoder.decode("")});
                    break;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final List<AppItem> buildItems(int sample) {
        List<AppItem> items = new ArrayList<>();
        AppItem item = null;
        switch (sample) {
            case MODE_CACHE_JUNK:
                item = new AppItem("", StringDecoder.decode(""), null, randomSize());
                break;
            case MODE_TEMP_FILES:
                item = new AppItem("", StringDecoder.decode(""), null, randomSize());
                break;
            case MODE_AD_JUNK:
                item = new AppItem("", StringDecoder.decode(""), null, randomSize());
                break;
        }
        if (item != null) {
            items.add(item);
        }
        return items;
    }

    /**
     * nextInt(910000) yields 0 to 909999, so the result lies between 100000 and 1009999 inclusive.
     * A new Random is created on each call.
     */
    public final int randomSize() {
        Random random = new Random();
        int chunk = random.nextInt(910000);
        return 100000 + chunk;
    }
}
