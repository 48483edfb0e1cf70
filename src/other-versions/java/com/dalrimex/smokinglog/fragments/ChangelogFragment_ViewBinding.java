package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

/**
 * ButterKnife binding class for {@link ChangelogFragment}.
 */
public class ChangelogFragment_ViewBinding implements Unbinder {

    private ChangelogFragment target;

    /**
     * Creates a new instance of the {@link ChangelogFragment_ViewBinding} class.
     *
     * @param target Target fragment for view binding.
     * @param source View tree for the specified fragment.
     */
    public ChangelogFragment_ViewBinding(final ChangelogFragment target, final View source) {
        this.target = target;
        // onCreateView uses both fields right after ButterKnife.bind, so changelog_fragment must
        // contain both recyclerview and show_changelog.
        target._recyclerView = c_2.c(source, R.id.recyclerview, "field '_recyclerView'", RecyclerView.class);
        target._showChangelogCheckbox = c_2.c(source, R.id.show_changelog, "field '_showChangelogCheckbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ChangelogFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target._recyclerView = null;
        target._showChangelogCheckbox = null;
    }
}
