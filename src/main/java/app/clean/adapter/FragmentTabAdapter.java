/*
 * Keeps an ordered list of fragments for a ViewPager2. Pages are appended with addFragment and
 * served by position, so the page count is the list size.
 */
package app.clean.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public FragmentTabAdapter(FragmentActivity fm) {
        super(fm);
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    public void addFragment(Fragment fragment) {
        if (this.fragments != null) {
            this.fragments.add(fragment);
        }
    }

    /**
     * Get the number of views available.
     */
    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than building a new fragment.
        return this.fragments.get(position);
    }

    public Fragment getFragmentAt(int index) {
        // Returns null for an index at or past the end of the list instead of throwing.
        if (this.fragments == null || this.fragments.size() <= index) {
            return null;
        }
        return this.fragments.get(index);
    }
}
