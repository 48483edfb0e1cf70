/*
 * Lets the user choose whether logging a smoke from automation shows a toast, then returns that
 * choice to the plugin host. onCreate shows the switch layout and, on first creation only, seeds
 * the switch from the bundle the host passed in. The back key and toolbar up both go through
 * finishWithResult, which packs the action id, the switch state and a label into the result
 * intent.
 */
package com.dalrimex.smokinglog.tasker.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.dalrimex.smokinglog.tasker.TaskerAction;
import com.google.android.material.appbar.MaterialToolbar;

import app.main.BaseActivity;
import app.binding.SwitchBarBinding;
import app.datastore.BindingFactory;
import app.core.JsonUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Implements the configuration Activity for log smoke Action for Tasker.
 */
public final class ConfigureActionActivity extends BaseActivity {
    /**
     * Built lazily on the first getValue, so the layout is inflated once and shared by onCreate
     * and finishWithResult.
     */
    public final Lazy viewBinding;

    public ConfigureActionActivity() {
        BindingFactory factory = new BindingFactory(11, this);
        viewBinding = LazyKt.lazy(factory);
    }

    //region Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lazy viewBinding = this.viewBinding;
        LinearLayout root = ((SwitchBarBinding) viewBinding.getValue()).rootLayout;
        setContentView(root);
        MaterialToolbar toolbar = ((SwitchBarBinding) viewBinding.getValue()).toolbarBinding.toolbar;
        setupToolbar(toolbar, true);

        // Restore the show-toast option from the intent
        if (savedInstanceState == null) {
            // A missing bundle or missing key leaves the switch off; on recreation this block is
            // skipped, so the intent's value does not overwrite the switch.
            Bundle pluginBundle = getIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
            ((SwitchBarBinding) viewBinding.getValue()).switchView
                    .setChecked(pluginBundle != null && pluginBundle.getBoolean("com.dalrimex.smokinglog.extra.SHOW_TOAST", false));
        }
    }
    //endregion

    //region Override

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press finishes; auto-repeated events fall through to
        // super, so holding back does not finish twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finishWithResult();
        return super.onSupportNavigateUp();
    }

    /**
     * The empty body stops default back handling from finishing without a result; the back key is
     * handled in onKeyDown instead.
     */
    @Override
    public final void onBackPressed() {} // Null override to intercept back press behavior
    //endregion

    public final void finishWithResult() {
        // Sized for its two entries, the action id and the show-toast flag.
        Bundle resultBundle = new Bundle(2);
        TaskerAction action = TaskerAction.LogSmoke;
        JsonUtils.putEnumId(resultBundle, "com.dalrimex.smokinglog.extra.ACTION", action);
        resultBundle.putBoolean("com.dalrimex.smokinglog.extra.SHOW_TOAST",
                ((SwitchBarBinding) viewBinding.getValue()).switchView.isChecked());
        Intent resultIntent = new Intent();
        resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);
        // The blurb is the action's localized label, text the host can show for the configured
        // action.
        resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", action.resolveLabel(this));

        // Signal to Tasker a final result
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final String getLogTag() {
        return "LogSmokeActivity";
    }
}
