package app.license;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ContextHelper;

import com.dalrimex.SmokingLog.R;

import app.main.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;

import helpers.AndroidHelpers;

/** Fragment that displays licenses for various 3rd party libraries. */
public final class LicenseDetailsFragment extends BaseFragment {
    /**
     * Shared by every fragment instance and filled only in the static block. An entry whose url is
     * null is shown by LicenseViewHolder as its plain name with no link.
     */
    public static final ArrayList licenses;
    /**
     * Fixed at class load, so it keeps the same year for the life of the process.
     */
    public static final int currentYear;

    @Override
    public final String getLogTag() {
        return "LicenseDetailsFragment";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_license_details, container, false);
        View recyclerView;
        CoordinatorLayout coordinatorLayoutRoot = (CoordinatorLayout) rootView;
        // Searches the inflated tree; when the view is absent, the NullPointerException names the
        // missing resource id.
        recyclerView = AndroidHelpers.findViewByIdInChildren(rootView, R.id.recycler_view);

        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view)));
        }
        else {
            // Create new adapter from entries
            LicenseListAdapter adapter = new LicenseListAdapter(licenses);

            // Set the configured adapter
            ((RecyclerView) recyclerView).setAdapter(adapter);

            // Configure recycler view new linear layout manager
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextHelper.getAppContext(), RecyclerView.VERTICAL, false);

            // Set linear layout manager of recycler view
            ((RecyclerView) recyclerView).setLayoutManager(linearLayoutManager);

            // The root returned is the inflated CoordinatorLayout itself, with the adapter and a
            // vertical, non-reversed layout manager already attached; the layout manager is built
            // on the application context.
            return coordinatorLayoutRoot;
        }
    }

    static {
        licenses = new ArrayList();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        licenses.add(new LicenseEntry("Android Device Names", "Alex Sample",
                "https://code.example/AndroidDeviceNames"));
        licenses.add(new LicenseEntry("Android Open Source Project", "Google Inc",
                null));
        licenses.add(new LicenseEntry("ColorPickerView", "Robin Sample",
                "https://code.example/color-picker-view"));
        licenses.add(new LicenseEntry("gson", "Google Inc",
                "https://github.com/google/gson"));
        licenses.add(new LicenseEntry( "MPAndroidChart", "Sam Sample",
                "https://code.example/MPAndroidChart"));
    }
}
