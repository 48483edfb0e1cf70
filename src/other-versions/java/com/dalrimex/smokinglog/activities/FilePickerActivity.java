package com.dalrimex.SmokingLog.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.content.FileProvider;

import b.n.a.E;

import b.y.T;

import shared.app.core.fragments.FileBrowserFragment;
import shared.app.core.util.resources.StringResources;

import java.io.File;

/**
 * Requests external storage permission and shows {@link FileBrowserFragment} to pick a {@link java.io.File} from external storage.
 */
public class FilePickerActivity extends Activity implements FileBrowserFragment.OnFileSelectedListener
{
    private static final String TAG = FilePickerActivity.class.getSimpleName();

    //region Member Variables

    /**
     * The directory the file browser starts in.
     */
    public File _currentDirectory;

    //endregion

    //region FileSelectedListener Methods

    @Override
    public void onFileSelected(final File selectedFile)
    {
        // Directories open as a new back stack entry; entries that are neither a directory nor a
        // file are ignored.
        if (selectedFile.isDirectory()) {
            showDirectory(selectedFile, false);
        } else if (selectedFile.isFile()) {
            // Pass in result to caller activity
            Intent resultIntent = new Intent();
            Uri uri = FileProvider.a(this, "com.dalrimex.SmokingLog.File", selectedFile);
            resultIntent.setData(uri);
            // The read grant travels with the result so the caller can open the returned uri.
            resultIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    //endregion

    //region Lifecycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        setTitle(StringResources.format(this, R.string.key_value, StringResources.getString(this, R.string.app_name),
                StringResources.getString(this, R.string.files)));
        setupToolbar(false);

        // Runtime permission requests exist only from API 23; older versions go straight to the
        // checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 must match the case in onRequestPermissionsResult, which shows the
            // directory once permission is granted.
            if (!T.a(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                // Will come in and call onRequestPermissionsResult
                requestPermissions(new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 1);
            }
        }

        // Bail if external storage is unavailable
        if (!isExternalStorageAvailable()) {
            Toast.makeText(this, R.string.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Browsing starts in a "Smoking Log" folder at the external storage root, which is created
        // when missing.
        _currentDirectory = new File(Environment.getExternalStorageDirectory(), "Smoking Log/");
        if (!_currentDirectory.isDirectory()) {
            if (!_currentDirectory.mkdirs()) {
                Toast.makeText(this, R.string.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
                finish();
            }
        }

        // After recreation the fragment manager restores the browser itself, so adding it again
        // would place a second one.
        if (null == savedInstanceState && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || T.a(this, "android.permission.READ_EXTERNAL_STORAGE"))) {
            // Only show the file browser on first creation; while permission is pending,
            // onRequestPermissionsResult shows it instead
            showDirectory(_currentDirectory, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults)
    {
        switch (requestCode) {
            case 1:
                // Any denial closes the picker without setting a result, leaving the default
                // RESULT_CANCELED.
                if (T.a(grantResults)) {
                    showDirectory(_currentDirectory, true);
                } else {
                    Toast.makeText(this, R.string.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }

        // Other request codes pass straight to super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //endregion

    //region Utility Methods

    /**
     * Shows the FileBrowserFragment for the provided directory.
     *
     * @param directory The directory to show files from.
     * @param isRoot    If {@code true}, the fragment is not placed in the back stack history.
     */
    public final void showDirectory(@NonNull final File directory, boolean isRoot)
    {
        E transaction = m().a();
        String path = directory.getAbsolutePath();
        Fragment fragment = new FileBrowserFragment();
        Bundle arguments = new Bundle();
        arguments.putString("com.dalrimex.SmokingLog.extra.DIRECTORY", path);
        fragment.setArguments(arguments);
        transaction.a(R.id.primary_content, fragment);
        // Per the isRoot rule, subdirectories take a back stack entry, so back returns to the
        // listing shown before.
        if (!isRoot) {
            transaction.a((String) null);
        }
        transaction.b();
    }

    //endregion
}
