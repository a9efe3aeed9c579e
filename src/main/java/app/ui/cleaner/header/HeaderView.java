/*
 * Abstract relative-layout header that inflates its subclass's layout into itself during
 * construction. It then finds an animation view, a title and a description by ids the subclass
 * supplies, and finally calls onViewReady, an empty hook.
 */
package app.ui.cleaner.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class HeaderView extends RelativeLayout {

    public LottieAnimationView animationView;
    public TextView titleView;
    public TextView descriptionView;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    /**
     * All four style arguments reach the super constructor; the chained constructors pass -1 for
     * absent styles. Inflation runs here, so the id getters must not rely on subclass fields.
     */
    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
        onViewReady();
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(getMainHeaderLayoutId(), this);
        animationView = findViewById(getLottieCleanerId());
        titleView = findViewById(getTvcleanId());
        descriptionView = findViewById(getTvCleanDescId());
    }

    /**
     * Runs after all three fields are assigned. Any id missing from the layout leaves its field
     * null.
     */
    public void onViewReady() {}

    public abstract int getTvCleanDescId();

    public abstract int getLottieCleanerId();

    public abstract int getMainHeaderLayoutId();

    public abstract int getTvcleanId();
}
