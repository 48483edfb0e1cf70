/*
 * Inflates one of three smoke row layouts inside a RecyclerView and gathers its views into a
 * binding object, which the BaseSmokeItemViews constructors then unpack. The constructor overload
 * picks the layout. An int second argument gives the compact layout, no second argument gives the
 * comfortable one, and an Object second argument gives the default one; a literal null counts as
 * an Object. Each inflate helper looks up its required views one after another. At the first view
 * it cannot find, it throws a NullPointerException naming that id. The compact binding has no
 * craving, details, feeling or satisfaction views, so those four fields stay null.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SmokeListItemBinding;
import helpers.AndroidHelpers;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListCountView;

/**
 * Views of an item in the smoke list, inflated from the comfortable,
 * compact or default layout.
 */
public final class SmokeItemViews extends BaseSmokeItemViews {
    /**
     * Inflates the compact layout.
     *
     * @param parent the parent view group
     */
    public SmokeItemViews(final RecyclerView parent, final int variant) {
        // The int value is never read; any int selects this overload. The resulting views suit
        // only holders that avoid the four null fields.
        super(SmokeItemViews.inflateCompact(parent));
    }

    /**
     * Inflates the comfortable layout.
     *
     * @param parent the parent view group
     */
    public SmokeItemViews(final RecyclerView parent) {
        // Holders built on this layout may use all ten views, because the comfortable binding
        // supplies every one of them.
        super(SmokeItemViews.inflateComfortable(parent));
    }

    /**
     * Inflates the default layout.
     *
     * @param viewGroup that holds the view
     */
    public SmokeItemViews(final RecyclerView viewGroup, final Object variant) {
        // The 0 only selects the two-argument BaseSmokeItemViews constructor, which assigns fields
        // exactly as the one-argument one does. The variant object is never read. A null argument
        // cannot match the int overload, so it always lands here.
        super(SmokeItemViews.inflateDefault(viewGroup), 0);
    }

    /**
     * Performs view binding and inflation for this view.
     *
     * @param parent the parent of the view to inflate
     * @return the inflated view
     */
    private static SmokeListItemBinding inflateComfortable(final RecyclerView parent) {
        // attachToRoot is false, so the row comes back unattached while parent still supplies its
        // layout parameters. RecyclerView adds item views itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smoke_list_item_comfortable, parent, false);
        // id always holds the id currently being looked up. After a failed lookup it therefore
        // names the first missing view, which the exception message reports.
        int id;

        id = R.id.count_view;
        // Each lookup is nested inside the success of the one before, so lookups stop at the first
        // null. A view that is present but of another type throws ClassCastException here instead.
        SmokeListCountView countView = (SmokeListCountView) AndroidHelpers.findViewByIdInChildren(view, id);
        if (countView != null) {
            id = R.id.divider_duration;
            View dividerDuration = AndroidHelpers.findViewByIdInChildren(view, id);
            if (dividerDuration != null) {
                id = R.id.layout_line_1;
                // The two line layouts are only checked for presence; neither is passed to the
                // binding.
                LinearLayout layoutLine1 = (LinearLayout) AndroidHelpers.findViewByIdInChildren(view, id);
                if (layoutLine1 != null) {
                    id = R.id.layout_line_2;
                    LinearLayout layoutLine2 = (LinearLayout) AndroidHelpers.findViewByIdInChildren(
                            view,
                            id
                    );
                    if (layoutLine2 != null) {
                        // The inflated root must itself be a ConstraintLayout, or this cast
                        // throws.
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.text_view_craving;
                        TextView textViewCraving
                                = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                        if (textViewCraving != null) {
                            id = R.id.text_view_date;
                            TextView textViewDate = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                            if (textViewDate != null) {
                                id = R.id.text_view_details;
                                TextView textViewDetails
                                        = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                                if (textViewDetails != null) {
                                    id = R.id.text_view_duration;
                                    TextView textViewDuration
                                            = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                                    if (textViewDuration != null) {
                                        id = R.id.text_view_feeling_emoji;
                                        AppCompatTextView textViewFeelingEmoji
                                                = (AppCompatTextView) AndroidHelpers.findViewByIdInChildren(view, id);
                                        if (textViewFeelingEmoji != null) {
                                            id = R.id.text_view_last_smoke;
                                            TextView textViewLastSmoke
                                                    = (TextView) AndroidHelpers.findViewByIdInChildren(
                                                    view,
                                                    id
                                            );
                                            if (textViewLastSmoke != null) {
                                                id = R.id.text_view_satisfaction;
                                                TextView textViewSatisfaction
                                                        = (TextView) AndroidHelpers.findViewByIdInChildren(
                                                        view,
                                                        id
                                                );
                                                if (textViewSatisfaction != null) {
                                                    // The arguments follow the binding's parameter
                                                    // order. The trailing 0 is the only value that
                                                    // differs from the call in inflateDefault, which
                                                    // passes 1.
                                                    return new SmokeListItemBinding(
                                                            root,
                                                            countView,
                                                            dividerDuration,
                                                            textViewCraving,
                                                            textViewDate,
                                                            textViewDetails,
                                                            textViewDuration,
                                                            textViewFeelingEmoji,
                                                            textViewLastSmoke,
                                                            textViewSatisfaction,
                                                            0
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName returns the id in
        // package:type/entry form, ending for example in id/text_view_date.
        String missingId = view.getResources().getResourceName(id);
        // Reporting the gap with an exception, rather than returning null, means callers never
        // receive a binding with some of its views missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Performs view binding and inflation for this view.
     *
     * @param parent the parent of the view to inflate
     * @return the inflated view
     */
    private static app.binding.SmokeListItemCompactBinding inflateCompact(final RecyclerView parent) {
        // Inflates the same way as inflateComfortable, but the compact layout needs only six
        // views: count, duration divider, first line, date, duration and last smoke.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smoke_list_item_compact, parent, false);
        int id;

        id = R.id.count_view;
        SmokeListCountView countView = (SmokeListCountView) AndroidHelpers.findViewByIdInChildren(view, id);
        if (countView != null) {
            id = R.id.divider_duration;
            View dividerDuration = AndroidHelpers.findViewByIdInChildren(view, id);
            if (dividerDuration != null) {
                id = R.id.layout_line_1;
                LinearLayout layoutLine1 = (LinearLayout) AndroidHelpers.findViewByIdInChildren(view, id);
                if (layoutLine1 != null) {
                    // The compact layout has no second line, so nothing is looked up for
                    // layout_line_2.
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.text_view_date;
                    TextView textViewDate = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                    if (textViewDate != null) {
                        id = R.id.text_view_duration;
                        TextView textViewDuration
                                = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                        if (textViewDuration != null) {
                            id = R.id.text_view_last_smoke;
                            TextView textViewLastSmoke
                                    = (TextView) AndroidHelpers.findViewByIdInChildren(
                                    view,
                                    id
                            );
                            if (textViewLastSmoke != null) {
                                // root is passed twice, in the first and fifth argument positions,
                                // and layoutLine1 is passed as well, unlike in the other two
                                // helpers.
                                return new app.binding.SmokeListItemCompactBinding(
                                        root,
                                        countView,
                                        dividerDuration,
                                        layoutLine1,
                                        root,
                                        textViewDate,
                                        textViewDuration,
                                        textViewLastSmoke
                                );
                            }
                        }
                    }
                }
            }
        }
        // Same failure path as in inflateComfortable: id names the first view that was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Performs view binding and inflation for this view.
     *
     * @param parent the parent of the view to inflate
     * @return the inflated view
     */
    private static SmokeListItemBinding inflateDefault(final RecyclerView parent) {
        // Looks up the same ten views and two line layouts as inflateComfortable, but from the
        // default layout resource.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smoke_list_item_default, parent, false);
        int id;

        id = R.id.count_view;
        SmokeListCountView countView = (SmokeListCountView) AndroidHelpers.findViewByIdInChildren(view, id);
        if (countView != null) {
            id = R.id.divider_duration;
            View dividerDuration = AndroidHelpers.findViewByIdInChildren(view, id);
            if (dividerDuration != null) {
                id = R.id.layout_line_1;
                LinearLayout layoutLine1 = (LinearLayout) AndroidHelpers.findViewByIdInChildren(view, id);
                if (layoutLine1 != null) {
                    id = R.id.layout_line_2;
                    LinearLayout layoutLine2 = (LinearLayout) AndroidHelpers.findViewByIdInChildren(
                            view,
                            id
                    );
                    if (layoutLine2 != null) {
                        // As in the other helpers, the root is cast only after both line layouts
                        // have been found.
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.text_view_craving;
                        TextView textViewCraving
                                = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                        if (textViewCraving != null) {
                            id = R.id.text_view_date;
                            TextView textViewDate = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                            if (textViewDate != null) {
                                id = R.id.text_view_details;
                                TextView textViewDetails
                                        = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                                if (textViewDetails != null) {
                                    id = R.id.text_view_duration;
                                    TextView textViewDuration
                                            = (TextView) AndroidHelpers.findViewByIdInChildren(view, id);
                                    if (textViewDuration != null) {
                                        id = R.id.text_view_feeling_emoji;
                                        AppCompatTextView textViewFeelingEmoji
                                                = (AppCompatTextView) AndroidHelpers.findViewByIdInChildren(view, id);
                                        if (textViewFeelingEmoji != null) {
                                            id = R.id.text_view_last_smoke;
                                            TextView textViewLastSmoke
                                                    = (TextView) AndroidHelpers.findViewByIdInChildren(
                                                    view,
                                                    id
                                            );
                                            if (textViewLastSmoke != null) {
                                                id = R.id.text_view_satisfaction;
                                                TextView textViewSatisfaction
                                                        = (TextView) AndroidHelpers.findViewByIdInChildren(
                                                        view,
                                                        id
                                                );
                                                if (textViewSatisfaction != null) {
                                                    // The trailing 1 is the only argument that differs
                                                    // from the comfortable binding.
                                                    return new SmokeListItemBinding(
                                                            root,
                                                            countView,
                                                            dividerDuration,
                                                            textViewCraving,
                                                            textViewDate,
                                                            textViewDetails,
                                                            textViewDuration,
                                                            textViewFeelingEmoji,
                                                            textViewLastSmoke,
                                                            textViewSatisfaction,
                                                            1
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same failure path as the other helpers: id names the first view that was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
