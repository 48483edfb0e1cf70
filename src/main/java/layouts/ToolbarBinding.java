package layouts;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of a root and three views in it. Kind 14 is the license list header
 * (list_item_license_details_header: the copyright, line 1 and the title); kind 13 is the goals
 * chart area (layout_chart: the pie chart, the legend card and the legend, in these slots).
 */
public final class ToolbarBinding {
    @NonNull public final View root;
    public final int kind;
    @NonNull public final View textViewCopyright;
    @NonNull public final View textViewLine1;
    @NonNull public final View textViewTitle;

    public ToolbarBinding(@NonNull View root, @NonNull View first, @NonNull View second, @NonNull View third, int kind) {
        this.root = root;
        this.kind = kind;
        this.textViewCopyright = first;
        this.textViewLine1 = second;
        this.textViewTitle = third;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
