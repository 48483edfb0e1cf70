package com.dalrimex.SmokingLog.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.n.a.o;
import b.n.a.w;
import b.y.T;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.fragments.GoalsChartFragment;
import com.dalrimex.SmokingLog.fragments.HistoryChartFragment;
import com.dalrimex.SmokingLog.fragments.TimeChartFragment;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.google.android.material.tabs.TabLayout;

import lib.common.app.dialogs.DatePickerFactory;
import lib.common.app.dialogs.DialogArguments;
import lib.common.app.dialogs.DialogFactory;
import lib.common.app.utils.resources.StringResources;

import java.util.Calendar;

/**
 * Three chart tabs. The last selected tab is saved in settings, and date and dialog results go to
 * the visible chart fragment.
 */
public class ChartsActivity extends Activity implements DatePickerFactory.DatePickerResultListener, DialogFactory.DialogResultListener, ViewPager.f_2 {
    
    private static final String TAG = ChartsActivity.class.getSimpleName();
    
    /// Charts Pager Adapter ///
    
    public ChartsPagerAdapter pagerAdapter;
    
    /**
     * Defines the abstract base class for the charts pager adapter
     */
    abstract class BaseChartsPagerAdapter extends b.B.a.a_2 {

        /**
         * Opened on demand by the item methods below, then committed and cleared in a(ViewGroup),
         * so several page changes share one transaction.
         */
        public b.n.a.E fragmentTransaction = null;
        /**
         * The page last passed to b(container, position, object). Result callbacks are forwarded
         * to this fragment.
         */
        public Fragment currentFragment = null;

        public final o fragmentManager;

        public BaseChartsPagerAdapter(final o fragmentManager) {
            super();

            this.fragmentManager = fragmentManager;
        }

        @Override
        public void a(ViewGroup container) {

            // Null means nothing was added or removed since the last call. The cast below needs
            // the manager passed in to be a w, otherwise it throws ClassCastException.
            if (fragmentTransaction != null) {
                fragmentTransaction.b();
                fragmentTransaction = null;

                // Run the pending transactions right away
                final w fragmentManagerImpl = (w) fragmentManager;
                fragmentManagerImpl.q();
                fragmentManagerImpl.r();
            }
        }
        
        @Override
        @SuppressLint("CommitTransaction")
        public Object a(final ViewGroup container, final int position) {

            if (fragmentTransaction == null) {
                fragmentTransaction = fragmentManager.a();
            }

            // The item id is the position, so a tag stays the same for a given container and page.
            final long itemId = position;

            // Search for a fragment that is already in the fragment manager
            final String name = makeFragmentName(container.getId(), itemId);
            // Looking up by tag reuses a fragment the manager already holds instead of adding a
            // duplicate.
            Fragment fragment = fragmentManager.a(name);

            // Check if the fragment was already in the fragment manager...
            if (fragment != null) {

                // ...If so, add it to the fragment transaction
                fragmentTransaction.a(fragment);
            } else {

                // ..If not, create a new one for the position
                switch (position) {
                    case 0:
                        fragment = new HistoryChartFragment();
                        break;
                    case 1:
                        fragment = new GoalsChartFragment();
                        break;
                    case 2:
                        fragment = new TimeChartFragment();
                        break;
                    default:
                        // Positions above 2 throw. Keep this in step with a(), which returns 3.
                        throw new IndexOutOfBoundsException("Invalid 'position' specified");
                }
                // Added under the same tag the lookup above uses; changing either one breaks
                // reuse.
                fragmentTransaction.a(container.getId(), fragment, makeFragmentName(container.getId(), itemId), 1);
            }

            // If the fragment is not the current one, call its setMenuVisibility() and setUserVisibleHint() methods with false
            if (fragment != currentFragment) {

                // New and reused pages start with menu and user hint off; only b(container,
                // position, object) turns them on.
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }

            return fragment;
        }
        
        @Override
        public void b(ViewGroup container) {
        }

        @Override
        public void b(ViewGroup container, int position, Object object) {

            // A non-fragment object becomes null, which clears currentFragment.
            final Fragment fragment = Fragment.class.isInstance(object) ? Fragment.class.cast(object) : null;

            if (fragment != currentFragment) {

                if (currentFragment != null) {

                    currentFragment.setMenuVisibility(false);
                    currentFragment.setUserVisibleHint(false);
                }

                if (fragment != null) {

                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                }

                currentFragment = fragment;
            }
        }

        @Override
        @SuppressLint("CommitTransaction")
        public void a(ViewGroup container, int position, Object object) {

            if (fragmentTransaction == null) {

                fragmentTransaction = fragmentManager.a();
            }

            fragmentTransaction.b((Fragment) object);
        }

        @Override
        public Parcelable b() {
            // No adapter state is saved, and the restore below ignores its input. Reuse after
            // recreation depends only on the fragment tags.
            return null;
        }

        @Override
        public void a(Parcelable parcelable, ClassLoader classLoader) {
            
        }

        @Override
        public boolean a(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }

        // Returns a fragment name given a container id and item id
        public final String makeFragmentName(final int containerId, final long itemId) {
            // For example, container id 5 and item 2 give "android:switcher:5:2".
            return "android:switcher:" + containerId + ":" + itemId;
        }
    }

    private class ChartsPagerAdapter extends BaseChartsPagerAdapter {
        
        public ChartsPagerAdapter(final o fm) {
            super(fm);
        }
        
        @Override
        public CharSequence a(int position) {
            
            // Titles must follow the fragment order: 0 history, 1 goals, 2 time.
            switch (position) {
                
                // History
                case 0:
                    return StringResources.getString(ChartsActivity.this, R.string.history);
                
                // Goals
                case 1:
                    return StringResources.getString(ChartsActivity.this, R.string.goals);
                
                // Time
                case 2:
                    return StringResources.getString(ChartsActivity.this, R.string.time);
            }
            
            // Should never happen
            throw new IndexOutOfBoundsException("Invalid 'position' specified");
        }
        
        @Override
        public int a() {
            // History, Goals, Time
            return 3;
        }
    }
    
    /**
     * Starts the charts activity
     *
     * @param activity The activity
     */
    public static void start(android.app.Activity activity) {
        activity.startActivity(new Intent(activity, ChartsActivity.class));
    }
    
    /**
     * A saved index above 0 goes through setCurrentItem, which leaves showChart and saving to c.
     * Index 0 calls showChart directly, since the pager already starts there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Defer to super
        super.onCreate(savedInstanceState);

        // Sets the layout
        setContentView(R.layout.activity_charts);
        
        // Create the toolbar
        setupToolbar(true);
        
        // Default title
        setTitle("");

        // Create the charts adapter
        pagerAdapter = new ChartsPagerAdapter(m());

        // Create our view pager
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.a(this);
        viewPager.setAdapter(pagerAdapter);

        // Set up our tabs with our view pager
        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
        
        // Get the previous chart index the user selected
        final int pos = getSettings().getInt("selected_chart_index", 0);
        
        // Check if a previous chart index exists
        if (pos > 0) {
            
            // Move to the previously selected chart
            viewPager.setCurrentItem(pos);
        } else {
            
            // Shows the current fragment
            showChart(pos);
        }
    }
    
    @Override
    public void onDateChanged(DialogArguments args, Calendar selectedDate) {
        // The result is dropped if no page is visible yet or the visible chart does not implement
        // the listener.
        if (this.pagerAdapter.currentFragment instanceof DatePickerFactory.DatePickerResultListener) {
            
            // Retrieve interface
            final DatePickerFactory.DatePickerResultListener listener = (DatePickerFactory.DatePickerResultListener) this.pagerAdapter.currentFragment;
            
            // Call interface method
            listener.onDateChanged(args, selectedDate);
        }
    }

    @Override
    public void onDialogItemSelected(final DialogArguments args, final Identifiable identifiable) {
        // The result is dropped if no page is visible yet or the visible chart does not implement
        // the listener.
        if (this.pagerAdapter.currentFragment instanceof DialogFactory.DialogResultListener) {
    
            // Retrieve interface
            final DialogFactory.DialogResultListener listener = (DialogFactory.DialogResultListener) this.pagerAdapter.currentFragment;
    
            // Call interface method
            listener.onDialogItemSelected(args, identifiable);
        }
    }

    @Override public boolean s() {

        // Close the charts activity
        finish();

        return true;
    }
    
    @Override
    public void b(final int state) {
    }
    
    @Override
    public void a(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    /**
     * Each selection is saved so the next launch reopens on that chart.
     */
    @Override
    public void c(final int position) {

        // Persist the selected chart index
        getSettings().putInt("selected_chart_index", position);

        // Show the selected chart
        showChart(position);
    }
    
    /**
     * Loads a chart fragment
     *
     * @param index the index of the chart fragment
     */
    public final void showChart(int index) {
        // Indices follow the adapter order: 0 history, 1 goals, 2 time. Other values do nothing.
        switch (index) {
            
            /// History ///
            
            case 0:
                T.a(this, HistoryChartFragment.class);
                break;
            
            /// Goals ///
            
            case 1:
                T.a(this, GoalsChartFragment.class);
                break;
            
            /// Time ///
            
            case 2:
                T.a(this, TimeChartFragment.class);
                break;
        }
    }
}
