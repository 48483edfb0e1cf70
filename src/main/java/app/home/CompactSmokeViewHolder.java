/*
 * A default-style holder that, when built, attaches a CountClickListener to its count view and
 * puts the row into its empty state.
 */
package app.home;

import com.dalrimex.smokinglog.ui.smoke.list.SmokeListCountView;


public final class CompactSmokeViewHolder extends DefaultSmokeViewHolder {
    /**
     * Constructor.
     */
    public CompactSmokeViewHolder(final SmokeListAdapter adapter, final SmokeItemViews views) {
        super(adapter, views);
        final SmokeListCountView countView = this.countView;
        countView.setOnCountClickListener(new CountClickListener(this));
        this.reset();
    }
}
