/*
 * Hosts a two-page ViewPager2 under a fixed TabLayout: page 0 is a SuccessFragment titled SUCCESS
 * TICKETS and page 1 a PendingFragment titled PENDING TICKETS. TabLayoutMediator builds the tabs
 * from the adapter, and a tab listener swaps each tab's custom view between the selected and
 * unselected layouts.
 */
package in.galtaren.userferryticketing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import in.galtaren.userferryticketing.R;

public class HomeFragment extends Fragment {
    private static final String TAG="HomeFragmentLog";
    /**
     * Read only by the check below, which runs once per view creation.
     */
    private int initialSelectedTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ViewPager2 viewPager = view.findViewById(R.id.viewPager2);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // This runs before the mediator attaches, so it sees only tabs declared in the layout;
        // with none, no tab is selected and the lookup yields null, which skips the block.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (selectedTab != null) {
            // Set the initial selected tab index
            int selectedTabIndex = selectedTab.getPosition();
            if (initialSelectedTab==0){
                initialSelectedTab=selectedTabIndex;
                selectedTab.setCustomView(R.layout.custom_tab_selected_layout);
            }
        }
        // Registered before attach, so it also receives the selection changes the mediator makes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.custom_tab_selected_layout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // when tab unselected
                tab.setCustomView(R.layout.custom_tab_unselected_layout);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The mediator builds the tabs from the adapter, so titles and order come from
        // getPageTitle and createFragment. Each tab starts with the unselected layout; selecting
        // the first one then gives it the selected layout.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                tab.setText(adapter.getPageTitle(position));
                tab.setCustomView(R.layout.custom_tab_unselected_layout);
        }).attach();
        return view;
    }

    private static class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // Only position 1 gives the pending list; every other position gives the success list,
            // and getItemCount limits positions to 0 and 1.
            if(position==1)
                return new PendingFragment();
            return new SuccessFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        public CharSequence getPageTitle(int position) {
            // Uses the same split as createFragment, so each title matches its page.
            return position==0?"SUCCESS TICKETS":"PENDING TICKETS";
        }
    }

}
