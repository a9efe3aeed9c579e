/*
 * Builds a plain vertical list of item views inside a root view in one pass, with no recycling.
 * The constructor gets the root from createRootView. For each item it then creates, ids, wraps,
 * binds and adds a view, keeping holders in item order. Last it appends a fixed 29 dp spacer.
 * Hooks run from the constructor, before subclass fields are assigned.
 */
package app.ui.cleaner.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.format.ScreenUtils;

public abstract class ListAdapter<D, VH extends ListAdapter.ListViewHolder> {

    public Context context;
    public List<D> items;
    public List<VH> viewHolders;

    public ViewGroup rootView;

    public ListAdapter(Context context, List<D> items) {
        this.context = context;
        this.items = items;
        initRoot();
    }

    public final void buildList(ViewGroup rootView) {
        for (int i = 0; i < items.size(); i++) {
            addItem(rootView, i);
        }

        // 列表末尾的占位视图
        int total = ScreenUtils.dp2px(29);
        // The spacer is added even when items is empty, so the root always holds one extra child
        // beyond the item views.
        View footerView = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, total);
        footerView.setLayoutParams(params);
        rootView.addView(footerView);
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
            // A null root stops construction here, before any item view is created.
            throw new NullPointerException("generateItemRootView is null");
        }
        buildList(rootView);
    }

    public final void addItem(ViewGroup rootView, int index) {
        View itemRootView = createItemView();

        // The string's hash plus the index gives ids unique within one adapter but repeated across
        // adapters in one tree.
        int itemViewId = "rl_item_root".hashCode() + index;
        itemRootView.setId(itemViewId);

        VH viewHolder = attachHolder(itemRootView);

        bindViewHolder(viewHolder, index);

        // Unlike the grid, item params come unchanged from the subclass and do not depend on the
        // index.
        ViewGroup.LayoutParams layoutParams = createItemParams();
        rootView.addView(itemRootView, layoutParams);
        viewHolders.add(viewHolder);
    }

    public final VH attachHolder(View itemRootView) {
        VH viewHolder = wrapViewHolder(itemRootView);
        // Throws if the subclass returned a view that is already attached, since addView would
        // reject a view that has a parent.
        if (viewHolder.itemView.getParent() != null) {
            throw new IllegalStateException(
                    "ViewHolder views must not be attached when created. Ensure " +
                            "that you are not passing 'true' to the attachToRoot parameter of " +
                            "LayoutInflater.inflate(..., boolean attachToRoot)");
        }
        return viewHolder;
    }

    public abstract ViewGroup createRootView();

    public abstract ViewGroup.LayoutParams createItemParams();

    public abstract void bindViewHolder(VH viewHolder, int index);

    public abstract View createItemView();

    public abstract VH wrapViewHolder(View itemView);

    public static abstract class ListViewHolder{

        public final View itemView;

        public ListViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
