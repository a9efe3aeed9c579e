/*
 * Lays out items as a grid of horizontal rows inside a root view, creating every item view at once
 * with no recycling. The constructor asks the subclass for the root and then builds all rows. For
 * each index it starts a new row every columns items, creates an item view, wraps and binds it in
 * a holder, and adds it with weighted params. Holders are kept in viewHolders in item order.
 * Subclass hooks are called from the constructor, before subclass fields are set.
 */
package app.ui.cleaner.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.format.ScreenUtils;

public abstract class GridAdapter<D, VH extends GridAdapter.GridViewHolder> {

    public Context context;
    public List<D> items;
    public List<VH> viewHolders;
    /**
     * Items per row. It must not be zero, since buildRows and addItemToRow take an index modulo
     * it, and zero would throw ArithmeticException.
     */
    public int columns;

    public ViewGroup rootView;

    public GridAdapter(Context context, List<D> items, int columns) {
        this.context = context;
        this.items = items;
        this.columns = columns;
        initRoot();
    }

    public final void buildRows(ViewGroup rootView) {
        LinearLayout rowLayout = null;
        for (int i = 0; i < items.size(); i++) {
            // Example with columns 3 and 7 items: rows start at indexes 0, 3 and 6, giving rows of
            // 3, 3 and 1 items.
            if (i % columns == 0) {
                rowLayout = createRow(rootView, i);
            }
            addItemToRow(rowLayout, i);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public List<VH> getViewHolders() {
        return viewHolders;
    }

    public final void initRoot() {
        viewHolders = new ArrayList<>();
        rootView = createRootView();
        if (rootView == null) {
            throw new NullPointerException("generateItemRootView is null");
        }
        buildRows(rootView);
    }

    public final LinearLayout createRow(ViewGroup rootView, int top) {
        // A row spacing of zero or less falls back to 7 dp. The first row (top 0) gets no top
        // margin, so spacing appears only between rows.
        int itemSpace = getRowSpacing() <= 0 ? ScreenUtils.dp2px(7) : getRowSpacing();
        int margin = ScreenUtils.dp2px(14);
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = margin;
        lp.leftMargin = margin;
        if (top > 0) {
            lp.topMargin = itemSpace;
        }
        rowLayout.setLayoutParams(lp);
        rootView.addView(rowLayout);
        return rowLayout;
    }

    public final void addItemToRow(ViewGroup rowLayout, int index) {
        View itemRootView = createItemView();

        // The id is a fixed string hash plus the index, so ids are unique within one adapter, but
        // two adapters built into one tree reuse the same ids.
        int itemViewId = "rl_card_view_root".hashCode() + index;
        itemRootView.setId(itemViewId);

        VH viewHolder = attachHolder(itemRootView);

        bindViewHolder(viewHolder, index);

        LinearLayout.LayoutParams layoutParams = createItemParams(index);
        // Weight 1 shares the row width evenly, and half the item margin goes on each inner side.
        // With columns 3 and margin 10, index 0 gets right 5, index 1 gets left and right 5, and
        // index 2 gets left 5. With columns 1 the first branch always wins, so items get only a
        // right margin.
        layoutParams.weight = 1;
        int margin = getItemMargin() / 2;
        if (index % columns == 0) {
            layoutParams.rightMargin = margin;
        } else if ((index + 1) % columns == 0) {
            layoutParams.leftMargin = margin;
        } else {
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
        }
        rowLayout.addView(itemRootView, layoutParams);
        viewHolders.add(viewHolder);
    }

    public final VH attachHolder(View itemRootView) {
        VH viewHolder = wrapViewHolder(itemRootView);
        if (viewHolder.itemView.getParent() != null) {
            throw new IllegalStateException(
                    "ViewHolder views must not be attached when created. Ensure " +
                            "that you are not passing 'true' to the attachToRoot parameter of " +
                            "LayoutInflater.inflate(..., boolean attachToRoot)");
        }
        return viewHolder;
    }

    public abstract ViewGroup createRootView();

    public abstract LinearLayout.LayoutParams createItemParams(int index);

    public abstract int getRowSpacing();

    public abstract int getItemMargin();

    public abstract void bindViewHolder(VH viewHolder, int index);

    public abstract View createItemView();

    public abstract VH wrapViewHolder(View itemView);

    public static abstract class GridViewHolder{

        public final View itemView;

        public GridViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
