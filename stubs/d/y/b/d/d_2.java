// Stands in for an unidentified library's main-thread helper (obfuscated d.y.b.d.d_2):
// a(Runnable) runs the task on the main looper.
package d.y.b.d;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void a(Runnable task) {
        handler.post(task);
    }
}
