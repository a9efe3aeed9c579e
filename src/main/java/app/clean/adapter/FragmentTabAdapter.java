package app.clean.adapter;

import c.o.a.D;
import c.o.a.H;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends c.G.a.d_2 {
    public List<D> fragments;

    public FragmentTabAdapter(H fm) {
        super(fm);
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    public void addFragment(D fragment) {
        if (this.fragments != null) {
            this.fragments.add(fragment);
        }
    }

    /**
     * Get the number of views available.
     */
    @Override
    public int b() {
        return this.fragments.size();
    }

    @Override
    public D d(int position) {
        return this.fragments.get(position);
    }

    public D getFragmentAt(int index) {
        if (this.fragments == null || this.fragments.size() <= index) {
            return null;
        }
        return this.fragments.get(index);
    }
}
