package app.clean.adapter;

import android.view.View;

import app.model.TextSpan;

public class ToolkitItemClickListener implements View.OnClickListener {
    public final ToolkitAdapter adapter;
    public final TextSpan item;

    public ToolkitItemClickListener(ToolkitAdapter adapter, TextSpan item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Calls back when the view is clicked
     *
     * @param v view that has been clicked
     */
    @Override
    public void onClick(View v) {
        if (ToolkitAdapter.getListener(this.adapter) != null) {
            ToolkitAdapter.getListener(this.adapter).onItemClick(this.item.text);
        }
    }
}
