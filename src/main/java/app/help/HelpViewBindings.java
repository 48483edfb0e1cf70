package app.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;

import app.binding.ThreeTextBinding;

/**
 * Binds help_view, the content of a HelpView: a content frame and the line1, line2 and title
 * texts.
 */
public final class HelpViewBindings {

    private HelpViewBindings() {
    }

    /** Inflates help_view, adds it to the parent and binds it; a missing view is named in the exception. */
    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.help_view, parent, false);
        parent.addView(view);
        int missingId = R.id.content_layout;
        FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
        if (contentLayout != null) {
            // The root must be a LinearLayout; a wrong root type fails before line1 is checked.
            LinearLayout root = (LinearLayout) view;
            missingId = R.id.text_view_line1;
            TextView line1 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (line1 != null) {
                missingId = R.id.text_view_line2;
                TextView line2 = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (line2 != null) {
                    missingId = R.id.text_view_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (title != null) {
                        return new ThreeTextBinding(contentLayout, line1, line2, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
