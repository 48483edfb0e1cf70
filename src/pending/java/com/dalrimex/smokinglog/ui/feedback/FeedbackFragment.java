package com.dalrimex.smokinglog.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.bridge2.MultiBuilder;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.widgets.ClearFocusTextInputEditText;
import android.text.TextUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import common.BaseFragment;

import app.preference.dialog.ClickListener;

import intents.ChartBinding;

import app.resources.LocalizedStrings;

import runtime.CoroutineUtils;
import runtime.Intrinsics;

import share.ShareIntentCompat;

import snackbar.Snackbar;

import app.util2.ContextHelper;

import helpers.AndroidHelpers;

import java.util.ArrayList;

/**
 * Provides a way for users to send feedback to the support address via email.
 */
public final class FeedbackFragment extends BaseFragment {

    @Override
    public final String getLogTag() {
        return DEBUG_TAG;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called, and the
        // send action cannot be reached.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_feedback_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup group, final Bundle savedInstanceState
    ) {
        final View contentView = inflater.inflate(R.layout.fragment_feedback, group, false);
        // Bind the layout's views, failing like generated view binding does when one is missing.
        int missingId = R.id.app_bar_layout;
        final AppBarLayout appBarLayout = (AppBarLayout) AndroidHelpers.findChildViewById(contentView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            // The root is the CoordinatorLayout itself. It fills both the primary and the tertiary
            // slot of the outer binding, and the tertiary slot is the Snackbar anchor in
            // sendFeedback.
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) contentView;
            missingId = R.id.feedback_content;
            final View feedbackContent = AndroidHelpers.findChildViewById(contentView, R.id.feedback_content);
            if (feedbackContent != null) {
                // Views inside feedback_content are searched in that subtree only. A missing one
                // is reported through a separate ID, so the error names the inner view.
                int missingContentId = R.id.body_container;
                final FrameLayout bodyContainer = (FrameLayout) AndroidHelpers.findChildViewById(feedbackContent, R.id.body_container);
                if (bodyContainer != null) {
                    missingContentId = R.id.edit_text_body;
                    final ClearFocusTextInputEditText bodyText = (ClearFocusTextInputEditText) AndroidHelpers.findChildViewById(feedbackContent,
                            R.id.edit_text_body);
                    if (bodyText != null) {
                        missingContentId = R.id.edit_text_subject;
                        final ClearFocusTextInputEditText subjectText = (ClearFocusTextInputEditText) AndroidHelpers.findChildViewById(feedbackContent,
                                R.id.edit_text_subject);
                        if (subjectText != null) {
                            missingContentId = R.id.switch_include_system_information;
                            final SwitchCompat includeSystemInformation = (SwitchCompat) AndroidHelpers.findChildViewById(feedbackContent,
                                    R.id.switch_include_system_information);
                            if (includeSystemInformation != null) {
                                // The slots are positional. Secondary is the body container,
                                // tertiary the body, quaternary the subject and quinary the
                                // switch. sendFeedback and onViewCreated read them by these
                                // positions, so changing the argument order breaks them.
                                final MultiBuilder content = new MultiBuilder((LinearLayout) feedbackContent, bodyContainer, bodyText, subjectText,
                                        includeSystemInformation, 5);
                                // The toolbar is checked only after the whole content subtree has
                                // been bound.
                                final MaterialToolbar toolbar = (MaterialToolbar) AndroidHelpers.findChildViewById(contentView, R.id.toolbar);
                                if (toolbar == null) {
                                    final String resourceName = contentView.getResources().getResourceName(R.id.toolbar);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                // The outer slots are: primary the root, tertiary the Snackbar
                                // anchor, quaternary the content binding and quinary the toolbar.
                                this.binding = new MultiBuilder(coordinatorLayout, appBarLayout, coordinatorLayout, content, toolbar, 6);
                                return (CoordinatorLayout) this.binding.primary;
                            }
                        }
                    }
                }
                final String resourceName = feedbackContent.getResources().getResourceName(missingContentId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        final String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean result;
        if (R.id.menu_send_feedback == menuItem.getItemId()) {
            sendFeedback();
            result = true;
        } else {
            result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This depends on binding having been set in onCreateView; it is null before then.
        setSupportActionBar((MaterialToolbar) this.binding.quinary);
        requireSupportActionBar().m(true);
        this.inputMethodManager = (InputMethodManager) CoroutineUtils.getSystemService(requireContext(), InputMethodManager.class);
        ((FrameLayout) ((MultiBuilder) this.binding.quaternary).secondary).setOnClickListener(new ClickListener(3, this));
    }

    /**
     * Builds an email from the subject and body inputs, optionally appending system information, and sends it to the
     * support address. An empty subject is replaced by a default one. The activity finishes once the email app is
     * started, otherwise an error is shown.
     */
    private void sendFeedback() {
        final Activity activity = requireActivity();
        final MultiBuilder content = (MultiBuilder) this.binding.quaternary;
        final CharSequence bodyText = ((ClearFocusTextInputEditText) content.tertiary).getText();
        String body = bodyText != null ? bodyText.toString() : null;
        final CharSequence subjectText = ((ClearFocusTextInputEditText) content.quaternary).getText();
        final String subject = subjectText != null ? subjectText.toString() : null;
        if (((SwitchCompat) content.quinary).isChecked()) {
            // The body is sent as HTML. The system information is wrapped between two dashed
            // lines, with <br/> tags used as line breaks.
            body = body + "<br/><br/>-----------------------------------------------<br/>" + Intrinsics.getSystemInformation(activity, true) + "-----------------------------------------------<br/>";
        }
        final String sanitizedSubject = TextUtils.isEmpty(subject) ? LocalizedStrings.getString(activity, R.string.app_name) + " Feedback" : subject;
        final ChartBinding builder = new ChartBinding(activity, 2);
        final String supportEmail = LocalizedStrings.getString(activity, R.string.support_email_address);
        // The address list is created on demand, so adding the support address cannot hit a null
        // list.
        if (builder.toAddresses == null) {
            builder.toAddresses = new ArrayList<>();
        }
        ((ArrayList) builder.toAddresses).add(supportEmail);
        final Intent intent = (Intent) builder.intent;
        intent.putExtra("android.intent.extra.HTML_TEXT", body);
        // A plain-text copy is derived from the HTML body only when no TEXT extra is present, so
        // an existing TEXT value is kept.
        if (!intent.hasExtra("android.intent.extra.TEXT")) {
            final Spanned spanned = Html.fromHtml(body);
            intent.putExtra("android.intent.extra.TEXT", spanned);
        }
        intent.putExtra("android.intent.extra.SUBJECT", sanitizedSubject);
        final ArrayList toAddresses = (ArrayList) builder.toAddresses;
        // Each address list is merged into its extra once and then nulled, so a second pass cannot
        // add the same addresses again.
        if (toAddresses != null) {
            builder.combineArrayExtra("android.intent.extra.EMAIL", toAddresses);
            builder.toAddresses = null;
        }
        final ArrayList ccAddresses = (ArrayList) builder.ccAddresses;
        if (ccAddresses != null) {
            builder.combineArrayExtra("android.intent.extra.CC", ccAddresses);
            builder.ccAddresses = null;
        }
        final ArrayList bccAddresses = (ArrayList) builder.bccAddresses;
        if (bccAddresses != null) {
            builder.combineArrayExtra("android.intent.extra.BCC", bccAddresses);
            builder.bccAddresses = null;
        }
        final ArrayList streams = (ArrayList) builder.streams;
        // No streams or exactly one stream uses SEND with a single STREAM extra; an empty or
        // absent list also clears any STREAM extra and clip data. Two or more streams use
        // SEND_MULTIPLE with an array extra.
        if (!(streams != null && streams.size() > 1)) {
            intent.setAction("android.intent.action.SEND");
            if (streams != null && !streams.isEmpty()) {
                intent.putExtra("android.intent.extra.STREAM", (Parcelable) streams.get(0));
                ShareIntentCompat.migrateStreamToClipData(intent, streams);
            } else {
                intent.removeExtra("android.intent.extra.STREAM");
                ShareIntentCompat.removeClipData(intent);
            }
        } else {
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
            ShareIntentCompat.migrateStreamToClipData(intent, streams);
        }
        final Intent result = (Intent) builder.intent;
        // The action set above is replaced here. SENDTO with a bare mailto: URI matches only apps
        // that handle email.
        result.setAction("android.intent.action.SENDTO");
        result.setData(Uri.parse("mailto:"));
        // The activity closes only if an app was started. Otherwise it stays open with the entered
        // text, and an error is shown on the coordinator.
        if (ContextHelper.tryStartActivity(activity, result)) {
            activity.finish();
        } else {
            Snackbar.make((CoordinatorLayout) this.binding.tertiary, R.string.error_sending_email, -1).show();
        }
    }

    /**
     * Logging tag.
     */
    private static final String DEBUG_TAG = "FeedbackFragment";

    /**
     * Binding instance.
     */
    public MultiBuilder binding;

    /**
     * {@link InputMethodManager} instance.
     */
    public InputMethodManager inputMethodManager;
}
