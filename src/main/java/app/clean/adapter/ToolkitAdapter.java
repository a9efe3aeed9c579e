/*
 * Binds a list of TextSpan items to rows inflated from item_toolkit_fun, showing each item's
 * iconId as the image and titleId as the text. Each bound row gets a ToolkitItemClickListener.
 * That listener reads the adapter's OnItemClickListener through getListener only when a click
 * happens, so setListener may be called before or after binding, and a click passes on the item's
 * text.
 */
package app.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.IdRes;
import app.main.LayoutRes;
import app.model.TextSpan;

import java.util.List;

public class ToolkitAdapter extends RecyclerView.Adapter<ToolkitAdapter.ToolkitViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(String str);
    }

    class ToolkitViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ToolkitViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(IdRes.iv_icon);
            this.name = itemView.findViewById(IdRes.tv_name);
        }
    }

    public Context context;
    public List<TextSpan> items;
    public OnItemClickListener listener;

    public ToolkitAdapter(Context context, List<TextSpan> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ToolkitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.item_toolkit_fun, parent, false);
        return new ToolkitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToolkitViewHolder holder, int position) {
        TextSpan resource = this.items.get(position);
        // A null entry gets no new click handler, icon or title, so a recycled holder keeps what
        // it showed before.
        if (resource != null) {
            holder.itemView.setOnClickListener(new ToolkitItemClickListener(this, resource));
            holder.icon.setImageResource(resource.iconId);
            holder.name.setText(resource.titleId);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (this.items == null) ? 0 : this.items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static OnItemClickListener getListener(ToolkitAdapter adapter) {
        return adapter.listener;
    }
}
