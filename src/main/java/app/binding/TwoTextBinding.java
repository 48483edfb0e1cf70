package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;

/**
 * Both arguments are TextViews, so the compiler cannot catch a swap.
 */
public final class TwoTextBinding {
    @NonNull public final TextView packageNameText;
    @NonNull public final TextView versionText;

    public TwoTextBinding(@NonNull TextView firstText,
                          @NonNull TextView secondText) {
        this.packageNameText = firstText;
        this.versionText = secondText;
    }

    /** Inflates view_version (package and version texts) and adds it to the parent. */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_version, parent, false);
        parent.addView(view);
        int missingId = R.id.text_view_package;
        TextView packageText = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (packageText != null) {
            missingId = R.id.text_view_version;
            TextView versionText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (versionText != null) {
                return new TwoTextBinding(packageText, versionText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
