package com.dalrimex.smokinglog.ui.smoke.quick;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.dalrimex.smokinglog.models.SmokeConfirmation;

/**
 * Starts {@link QuickSmokeActivity}; the input asks for the toast on waiting. The activity ends
 * with the code of a {@link SmokeConfirmation}: 101 when the smoke was logged, 102 when the user
 * waited. Any other code, such as a cancelled start, reads as Pending.
 */
public final class QuickSmokeContract extends ActivityResultContract<Boolean, SmokeConfirmation> {

    @Override
    public Intent createIntent(Context context, Boolean showToast) {
        return QuickSmokeActivity.Companion.createIntent(context, showToast != null && showToast);
    }

    @Override
    public SmokeConfirmation parseResult(int resultCode, Intent intent) {
        if (resultCode == SmokeConfirmation.Smoked.code) {
            return SmokeConfirmation.Smoked;
        }
        return resultCode == SmokeConfirmation.Waited.code ? SmokeConfirmation.Waited : SmokeConfirmation.Pending;
    }
}
