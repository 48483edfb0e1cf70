/*
 * Handles focus changes for two kinds of owner, chosen by the kind passed at construction. Kind 0
 * forwards the event to an ItemViewHolder. Any other kind treats the owner as a smoke details
 * binding and, when a view gains focus, scrolls its NestedScrollView so the focused view's bottom
 * edge lines up with the viewport's bottom edge. Losing focus does nothing for that kind.
 */
package app.ui.list;

import android.graphics.Point;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import app.smoke.details.SmokeDetailsBindingBase;

import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    /**
     * Selects the branch in onFocusChange, and it must match the runtime type of owner or the cast
     * there throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public FocusChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) owner;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                itemViewHolder.onFocusChange(view, hasFocus);
                return;
            default:
                SmokeDetailsBindingBase smokeDetailsBindingBase = (SmokeDetailsBindingBase) owner;
                int defaultValue = SmokeDetailsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(smokeDetailsBindingBase, "$this_apply");
                if (hasFocus) {
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    NestedScrollView nestedScrollView = smokeDetailsBindingBase.nestedScrollView;
                    Intrinsics.checkNotNullParameter(nestedScrollView, "<this>");
                    // Scroll so that the bottom edge of the focused view becomes visible
                    Point point = new Point();
                    ViewParent parent = view.getParent();
                    Intrinsics.checkNotNullExpressionValue(parent, "target.parent");
                    // An empty Rect converted with offsetDescendantRectToMyCoords gives the view's
                    // top-left corner in the scroll view's content coordinates.
                    Rect offset = new Rect(); nestedScrollView.offsetDescendantRectToMyCoords(view, offset); point.set(offset.left, offset.top);
                    point.x = Math.min(view.getWidth(), nestedScrollView.getWidth()) + point.x;
                    // Capping the height at the viewport height makes a view taller than the
                    // viewport align its top edge rather than its bottom edge.
                    point.y = Math.min(view.getHeight(), nestedScrollView.getHeight()) + point.y;
                    // Resets horizontal scroll to 0 and scrolls vertically so that scrollY becomes
                    // point.y minus the viewport height; for example, top 1200, height 100,
                    // viewport 800 and scrollY 0 give a delta of 1300 - 800 - 0 = 500.
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), point.y - nestedScrollView.getHeight() - nestedScrollView.getScrollY());
                    return;
                }
                return;
        }
    }
}
