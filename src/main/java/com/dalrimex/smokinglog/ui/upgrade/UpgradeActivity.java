/*
 * Shows a screen with two buttons and a toolbar, all taken from one lazily built view binding.
 * Each button gets an UpgradeClickListener, told apart by 0 or 1. A boolean intent extra decides
 * whether a card in the binding is visible or removed from the layout. The binding's root becomes
 * the content view, and up navigation finishes the activity when the default handling does
 * nothing.
 */
package com.dalrimex.smokinglog.ui.upgrade;

import android.os.Bundle;
import android.view.View;

import app.binding.TwoButtonBinding;

import app.datastore.BindingFactory;

import clicks.UpgradeClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import app.main.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UpgradeActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public final Lazy viewBinding;

    public UpgradeActivity() {
        // The binding is built on the first getValue call, and every later call in onCreate
        // returns that same instance.
        viewBinding = LazyKt.lazy(new BindingFactory(27, this));
    }

    @Override
    public String getLogTag() {
        return "UpgradeActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TwoButtonBinding binding = (TwoButtonBinding) viewBinding.getValue();
        binding.buttonOne.setOnClickListener(new UpgradeClickListener(this, 0));
        binding.buttonTwo.setOnClickListener(new UpgradeClickListener(this, 1));

        // A missing extra reads as false, so the card is GONE unless a caller asks for it.
        int visibility = getIntent().getBooleanExtra("com.dalrimex.SmokingLog.extra.SHOW_FEATURE_UNAVAILABLE", false) ? View.VISIBLE : View.GONE;
        ((MaterialCardView) binding.menuBinding.versionLayout).setVisibility(visibility);

        setContentView(((TwoButtonBinding) viewBinding.getValue()).linearLayout);

        setupToolbar(((TwoButtonBinding) viewBinding.getValue()).toolbarBinding.toolbar, true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // When the base class has nowhere to navigate up to, the activity closes itself, and the
        // method reports the event as handled in both cases.
        if (!super.onSupportNavigateUp()) {
            finish();
        }

        return true;
    }
}
