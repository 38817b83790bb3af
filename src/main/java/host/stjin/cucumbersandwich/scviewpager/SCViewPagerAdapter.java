/*
 * Supplies SCViewPager with its page count, each page an empty view. The count is 0 until
 * setNumberOfPage is called, and that call tells the pager to refresh.
 */
package host.stjin.cucumbersandwich.scviewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Blank pages: the pager only supplies the scroll, the content is slid by SCViewAnimations.
 */
@SuppressWarnings("deprecation")
public class SCViewPagerAdapter extends FragmentStatePagerAdapter {
    private int numberOfPage = 0;

    public SCViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setNumberOfPage(int numberOfPage) {
        this.numberOfPage = numberOfPage;
        // ViewPager throws an IllegalStateException when the count changes without this notice.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new page on every call. FragmentStatePagerAdapter may later rebuild pages through the
        // no-argument constructor, which is why BlankPage is a public static class.
        return new BlankPage();
    }

    @Override
    public int getCount() {
        return numberOfPage;
    }

    /** An empty page view: without page views the pager cannot scroll. */
    public static class BlankPage extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }
}
