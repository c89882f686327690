/*
 * Builds the app's single screen: a ViewPager whose adapter serves two fragments kept in a public
 * list, with the calculator page at index 0 and the history page at index 1. The fragments reach
 * back through that list and the public viewPager field to refresh the history or turn the page,
 * so the list order must match the section constants.
 */
package info.lantetia.goodliftrpointcalculator.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import info.lantetia.goodliftrpointcalculator.R;
import info.lantetia.goodliftrpointcalculator.fragment.PlaceholderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: a pager of two pages, the calculator (0) and the history (1).
 */
public class MainActivity extends FragmentActivity {
    /**
     * Filled once in onCreate, before the adapter is set; PlaceholderFragment indexes it with
     * SECTION_HISTORY to find the history page.
     */
    public final List<PlaceholderFragment> placeholderFragmentList = new ArrayList<>();
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        placeholderFragmentList.add(PlaceholderFragment.newInstance(PlaceholderFragment.SECTION_CALCULATOR));
        placeholderFragmentList.add(PlaceholderFragment.newInstance(PlaceholderFragment.SECTION_HISTORY));

        viewPager = findViewById(R.id.view_pager);
        // Only the page on screen is resumed; the other page is created but not resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return placeholderFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return placeholderFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any position other than the calculator's gets the history title.
                return getString(position == PlaceholderFragment.SECTION_CALCULATOR
                        ? R.string.tab_calculator : R.string.tab_history);
            }
        });
    }
}
