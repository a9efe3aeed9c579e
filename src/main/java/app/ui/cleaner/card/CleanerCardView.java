/*
 * Card variant of the base view that inflates a fixed card-list layout. Right after inflation it
 * finds a card row and a list row by id and hands them to subclasses to fill through setupCardFun
 * and setupListFun.
 */
package app.ui.cleaner.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.cleaner.home.R;

public abstract class CleanerCardView extends CleanerBaseView {

    public LinearLayout cardFunLayout;
    public LinearLayout listFunLayout;

    public CleanerCardView(Context context) {
        this(context, null);
    }

    public CleanerCardView(Context context, AttributeSet attrs) {
        // The chained constructors pass -1 for any absent style value and end in the four-argument
        // base constructor.
        this(context, attrs, -1);
    }

    public CleanerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public CleanerCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        // These lookups run before the base class assigns its feature fields, so setupCardFun and
        // setupListFun must not read those fields.
        cardFunLayout = findViewById(getLlCardFunId());
        listFunLayout = findViewById(getLlListFunId());
        setupCardFun();
        setupListFun();
    }

    public int getLlListFunId() {
        return R.id.ll_list_fun;
    }

    public int getLlCardFunId() {
        return R.id.ll_card_fun;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cleaner_home_card_list_view;
    }

    public abstract void setupCardFun();

    public abstract void setupListFun();
}
