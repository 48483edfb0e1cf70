/*
 * Turns a view click into an outside action chosen by the kind fixed at construction. Each action
 * is started from the clicked view's context.
 */
package app.changelog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.di.SettingsKeys;
import ui.update.UpdateLauncher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 opens the beta URI, kind 1 opens the store page to rate the app, and every other kind does
 * nothing.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;

    public ActionClickListener(int kind) {

        this.kind = kind;
    }

    @Override
    public void onClick(View view) {

        switch (kind) {

            case 0:

                // These Kotlin checks throw before any intent is built if the view or its context
                // is null.
                Intrinsics.checkNotNullParameter(view, "view");

                Context context = view.getContext();

                Intrinsics.checkNotNullExpressionValue(context,

                        "view.context");

                // The beta address must be a Uri, or the cast below throws ClassCastException.
                Object value2 = SettingsKeys.betaTesting.getValue();

                Intrinsics.checkNotNullExpressionValue(value2,

                        "<get-BETA_URI>(...)");

                Uri uri = (Uri) value2;

                // An ACTION_VIEW intent lets the system pick the app that handles the URI. If no
                // app can handle it, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent("android.intent.action.VIEW",

                        uri));

                return;

            case 1:

                Intrinsics.checkNotNullParameter(view, "view");

                Context context2 = view.getContext();

                Intrinsics.checkNotNullExpressionValue(context2,

                        "view.context");

                // UpdateLauncher opens the store page, given the clicked view's context.
                UpdateLauncher.launchUpdate(context2);

                return;

            case 2:

                return;

            default:

                return;
        }
    }
}
