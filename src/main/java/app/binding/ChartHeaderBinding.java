/*
 * Groups the views of a chart screen header into final public fields that the constructor sets
 * once. These are the coordinator root, a tab strip, an empty-state container, a state view, a
 * title, and nested bindings for the date-range control, the banner-ad area and two toolbar-type
 * layouts. Nothing is looked up or inflated here; the constructor only stores what it is given.
 */
package app.binding;

import android.support.v4.media.DateRangeBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.widgets.StateView;

import app.toolbar.ToolbarBinding;

public final class ChartHeaderBinding {
  @NonNull public final CoordinatorLayout coordinatorLayout;
  @NonNull public final LinearLayoutCompat tabLayout;
  @NonNull public final DateRangeBinding mediaBinding;
  @NonNull public final BannerAdBinding contentBinding;
  /**
   * Two different ToolbarBinding types are held: this field uses the one from the layouts package,
   * while footerBinding uses app.toolbar.ToolbarBinding.
   */
  @NonNull public final layouts.ToolbarBinding toolbarBinding;
  @NonNull public final LinearLayout emptyContainer;
  @NonNull public final StateView stateView;
  @NonNull public final TextView titleView;
  @NonNull public final ToolbarBinding footerBinding;

  public ChartHeaderBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayoutCompat tabLayout,
                            @NonNull DateRangeBinding mediaBinding, @NonNull BannerAdBinding contentBinding,
                            @NonNull layouts.ToolbarBinding toolbarBinding, @NonNull LinearLayout emptyContainer,
                            @NonNull StateView stateView, @NonNull TextView titleView,
                            @NonNull ToolbarBinding footerBinding) {
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.mediaBinding = mediaBinding;
    this.contentBinding = contentBinding;
    this.toolbarBinding = toolbarBinding;
    this.emptyContainer = emptyContainer;
    this.stateView = stateView;
    this.titleView = titleView;
    this.footerBinding = footerBinding;
  }
}
