package host.stjin.cucumbersandwich.scviewpager;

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
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public int getCount() {
        return numberOfPage;
    }
}
