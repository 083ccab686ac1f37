/*
 * Shows sign-in and registration as two swipeable pages with matching tabs. onCreate inflates the
 * layout and builds a pager adapter with a SignInFragment at position 0 and a RegisterFragment at
 * position 1. It then links the tab strip to the pager, so the tab titles come from the adapter.
 * Selecting a tab moves the pager to that page.
 */
package com.brimero.raichurgen.activities.userprofile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimero.raichurgen.R;

import java.util.ArrayList;
import java.util.List;

public class SignInOrRegisterActivity extends AppCompatActivity {

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * one list always matches index i in the other. getItem returns the stored instance rather
     * than creating a new one.
     */
    static class TabsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public TabsPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void addFragment(final Fragment fragment, final String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * The order of the addFragment calls sets the order of both the pages and the tabs.
     */
    private void setupViewPager(final ViewPager viewPager) {
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new SignInFragment(), "Sign In");
        adapter.addFragment(new RegisterFragment(), "Register");

        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_register_activity);

        /// setting up the view pager
        final ViewPager viewPager = findViewById(R.id.tabanim_viewpager);
        setupViewPager(viewPager);

        /// setting up the tabs
        final TabLayout tabLayout = findViewById(R.id.tabanim_tabs);
        // setupWithViewPager reads the tab labels through getPageTitle, so the adapter must be set
        // first, which setupViewPager does above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Moves the pager to the page at the selected tab's index. The switch below takes
                // no action for either position.
                viewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        break;
                    case 1:
                        break;
                }

            }
        });
    }
}
