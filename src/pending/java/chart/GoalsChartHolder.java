package chart;

import app.main.BaseFragment;

import holders.BaseHolder;

/**
 * Pairs a fragment with an int variant and adds no behaviour of its own to BaseHolder.
 */
public final class GoalsChartHolder extends BaseHolder {
    public final int variant;

    public final BaseFragment fragment;

    public GoalsChartHolder(BaseFragment fragment, int variant) {
        super();
        this.variant = variant;
        this.fragment = fragment;
    }
}
