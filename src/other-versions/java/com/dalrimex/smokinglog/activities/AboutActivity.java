package com.dalrimex.SmokingLog.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import b.n.a.o;
import b.y.T;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.fragments.ChangelogFragment;
import com.dalrimex.SmokingLog.fragments.LegalFragment;
import com.google.android.material.tabs.TabLayout;

import lib.common.app.fragments.PrivacyPolicyFragment;
import lib.common.app.fragments.SystemInformationFragment;
import lib.common.app.license.LicenseManager;
import lib.common.app.utils.resources.StringResources;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows the about screen as four tabs. This activity is also the pager's page-change listener, and
 * c forwards each position to showPage.
 */
public class AboutActivity extends Activity implements ViewPager.f_2 {
    
    private static final String TAG = AboutActivity.class.getSimpleName();
    /**
     * Counts toolbar taps toward enabling development options. Nothing in this class resets it, so
     * taps add up for the life of this activity instance.
     */
    public AtomicInteger tapCount = new AtomicInteger();
    
    public static void start(android.app.Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
    
    public static void startForResult(android.app.Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AboutActivity.class), requestCode);
    }
    
    /**
     * The title depends on the license state, so this runs in onCreate and again whenever
     * updateAdVisibility reports a license change.
     */
    public final void updateTitle() {

        // Check if the license exists
        final boolean isLicensed = LicenseManager.isLicensed();
        
        // Pick the title for the licensed or the free version
        final int stringResId = isLicensed ? R.string.app_name_licensed : R.string.app_name;
        setTitle(StringResources.getString(this, stringResId));
        
        // Sets the version text for the view (resolve string with number)        
        setSubtitle(getString(R.string.version, "5.0.4", 592));
    }
    
    @Override
    public void a(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void c(final int position) {
        // onCreate calls showPage(0) itself for the first page.
        showPage(position);
    }
    
    @Override
    public void b(final int state) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         
        // Set the layout
        setContentView(R.layout.activity_about);
        
        // Create the toolbar
        setupToolbar(true);
        
        // Update the title
        updateTitle();
        
        // Create the about adapter
        AboutPagerAdapter adapter = new AboutPagerAdapter(m());
        
        // Create our view pager
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.a(this);
        viewPager.setAdapter(adapter);
        
        // Set up our tabs with our view pager
        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
        
        // Show the first page
        showPage(0);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The upgrade menu is only inflated for unlicensed users. updateAdVisibility invalidates
        // the menu, so a license change runs this again.
        if (!LicenseManager.isLicensed()) {
            getMenuInflater().inflate(R.menu.menu_about, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Gets the identifier of the selected option
        final int id = item.getItemId();
        
        switch (id) {
            
            // Up button clicked
            case android.R.id.home:
                // Handled here so the base class's drawer handling for home is never reached, and
                // this screen just closes.
                finish();
                return true;
        }
        
        // Fallback to super implementation
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * The seventh tap enables development options. Taps three to six show how many remain; for
     * example the fourth tap shows 3. Once the options are enabled, further taps do nothing.
     */
    public void onToolbarClick() {
        if (getSettings().isDevelopmentOptionsEnabled()) {
            return;
        }

        final int count = tapCount.incrementAndGet();

        if (count >= 7) {
            // Enable development options, show menu
            getSettings().putBoolean("development_options_enabled", true, false);

            // Tell Android to call onCreateOptionsMenu as the menu has changed
            invalidateOptionsMenu();
            
            // Tell the user development options have been enabled
            Toast.makeText(this, StringResources.getString(this, R.string.development_options_enabled), Toast.LENGTH_SHORT).show();
        } else if (count >= 3) {
            
            // Show how many taps away we are from development options
            final int taps = 7 - count;
            // taps is 7 - count, so it runs from 4 down to 1 over taps three to six.
            Toast.makeText(this, StringResources.getString(this, R.string.development_options_almost_enabled, taps), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Positions must follow the adapter order: 0 changelog, 1 legal, 2 privacy policy, 3 system
     * information. Any other value does nothing.
     */
    public final void showPage(int position) {
        switch (position) {
            
            // Changelog
            case 0:
                T.a(this, ChangelogFragment.class);
                break;
                
            // Legal
            case 1:
                T.a(this, LegalFragment.class);
                break;
            
            // Privacy
            case 2:
                T.a(this, PrivacyPolicyFragment.class);
                break;

            // System Information
            case 3:
                T.a(this, SystemInformationFragment.class);
                break;
        }
    }

    /**
     * Repeats the base class steps, then also refreshes the options menu and the title, because
     * both depend on the license on this screen.
     */
    @Override
    public void updateAdVisibility(final int visibility) {
        
        // Load the ad (or hide it when licensed)
        loadAd2();
        
        // Update navigation drawer
        setNavigationGroupVisible(R.id.navigation_group_three, !LicenseManager.isLicensed());
        
        // Recreate options menu
        invalidateOptionsMenu();
        
        // Update the title to reflect licensing status
        updateTitle();
    }
    
    /**
     * A fixed four-page adapter. The titles in a(int) and the count in a() must stay in step with
     * showPage.
     */
    public class AboutPagerAdapter extends b.n.a.B {
        
        public AboutPagerAdapter(final o fm) {
            super(fm, 1);
        }

        @Override
        public CharSequence a(int position) {
            switch (position) {
                case 0:
                    return StringResources.getString(AboutActivity.this, R.string.changelog);
                case 1:
                    return StringResources.getString(AboutActivity.this, R.string.legal);
                case 2:
                    return StringResources.getString(AboutActivity.this, R.string.privacy_policy);
                case 3:
                    return T.c(StringResources.getString(AboutActivity.this, R.string.system_information));                    
            }
            
            // Not reached for positions below the count of 4 that a() returns.
            return null;
        }

        @Override
        public int a() {
            return 4;
        }
    }
}
