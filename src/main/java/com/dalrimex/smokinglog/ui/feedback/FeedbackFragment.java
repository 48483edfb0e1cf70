/*
 * Lets the user write a subject and body and send them by email to the support address through an
 * email app. onCreateView binds the layout into a FeedbackBinding kept in binding, whose
 * quaternary field holds an inner FeedbackBinding for the form. onViewCreated then makes the
 * toolbar the action bar and wires taps on the body container. The send menu item calls
 * sendFeedback, which reads the inner binding. binding is set in onCreateView and
 * inputMethodManager in onViewCreated, so sendFeedback and focusBody rely on both having run.
 */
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

import com.dalrimex.SmokingLog.R;
import com.dalrimex.widgets.ClearFocusTextInputEditText;
import android.text.TextUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.main.BaseFragment;

import androidx.core.app.ShareCompat;

import app.resources.LocalizedStrings;

import androidx.core.content.ContextCompat;
import app.license.SystemInformation;

import com.google.android.material.snackbar.Snackbar;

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
        // Needed for onCreateOptionsMenu to be called, which is where the send item is added.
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
        final AppBarLayout appBarLayout = (AppBarLayout) AndroidHelpers.findViewByIdInChildren(contentView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            // The root of the inflated layout is itself the coordinator layout, so it is cast
            // directly rather than looked up.
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) contentView;
            missingId = R.id.feedback_content;
            final View feedbackContent = AndroidHelpers.findViewByIdInChildren(contentView, R.id.feedback_content);
            if (feedbackContent != null) {
                // missingContentId tracks the form views searched under feedbackContent and
                // advances before each lookup, so the throw after the nested checks names the
                // first one missing; for example, an absent body text reports edit_text_body.
                int missingContentId = R.id.body_container;
                final FrameLayout bodyContainer = (FrameLayout) AndroidHelpers.findViewByIdInChildren(feedbackContent, R.id.body_container);
                if (bodyContainer != null) {
                    missingContentId = R.id.edit_text_body;
                    final ClearFocusTextInputEditText bodyText = (ClearFocusTextInputEditText) AndroidHelpers.findViewByIdInChildren(feedbackContent,
                            R.id.edit_text_body);
                    if (bodyText != null) {
                        missingContentId = R.id.edit_text_subject;
                        final ClearFocusTextInputEditText subjectText = (ClearFocusTextInputEditText) AndroidHelpers.findViewByIdInChildren(feedbackContent,
                                R.id.edit_text_subject);
                        if (subjectText != null) {
                            missingContentId = R.id.switch_include_system_information;
                            final SwitchCompat includeSystemInformation = (SwitchCompat) AndroidHelpers.findViewByIdInChildren(feedbackContent,
                                    R.id.switch_include_system_information);
                            if (includeSystemInformation != null) {
                                // The inner binding groups the form views under the feedback
                                // content layout and becomes the quaternary field of the outer
                                // binding.
                                final FeedbackBinding content = new FeedbackBinding((LinearLayout) feedbackContent, bodyContainer, bodyText, subjectText,
                                        includeSystemInformation);
                                // The toolbar is checked last and throws on its own, naming the
                                // toolbar ID.
                                final MaterialToolbar toolbar = (MaterialToolbar) AndroidHelpers.findViewByIdInChildren(contentView, R.id.toolbar);
                                if (toolbar == null) {
                                    final String resourceName = contentView.getResources().getResourceName(R.id.toolbar);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                // The coordinator layout is passed twice: onViewCreated reads the
                                // toolbar back as quinary, and sendFeedback reads the coordinator
                                // as tertiary to anchor its snackbar.
                                this.binding = new FeedbackBinding(coordinatorLayout, appBarLayout, coordinatorLayout, content, toolbar);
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
        // Only the send item is handled here; any other item goes to the base class.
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
        // quinary holds the toolbar, which becomes the action bar so that the up arrow can be
        // enabled on it.
        setSupportActionBar((MaterialToolbar) this.binding.quinary);
        requireSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Kept for focusBody, which opens the keyboard with it.
        this.inputMethodManager = ContextCompat.getSystemService(requireContext(), InputMethodManager.class);
        ((FrameLayout) ((FeedbackBinding) this.binding.quaternary).secondary).setOnClickListener(v -> focusBody());
    }

    /**
     * Builds an email from the subject and body inputs, optionally appending system information, and sends it to the
     * support address. An empty subject is replaced by a default one. The activity finishes once the email app is
     * started, otherwise an error is shown.
     */
    private void sendFeedback() {
        final Activity activity = requireActivity();
        final FeedbackBinding content = (FeedbackBinding) this.binding.quaternary;
        final CharSequence bodyText = ((ClearFocusTextInputEditText) content.tertiary).getText();
        String body = bodyText != null ? bodyText.toString() : null;
        final CharSequence subjectText = ((ClearFocusTextInputEditText) content.quaternary).getText();
        final String subject = subjectText != null ? subjectText.toString() : null;
        // When the switch is on, system information is appended between two dashed rules with HTML
        // line breaks, because the body is sent as HTML text.
        if (((SwitchCompat) content.quinary).isChecked()) {
            body = body + "<br/><br/>-----------------------------------------------<br/>" + SystemInformation.getSystemInformation(activity, true) + "-----------------------------------------------<br/>";
        }
        // TextUtils.isEmpty treats both null and an empty string as empty, so a blank subject
        // field becomes the app name plus " Feedback", while a subject of a single space is kept
        // as is.
        final String sanitizedSubject = TextUtils.isEmpty(subject) ? LocalizedStrings.getString(activity, R.string.app_name) + " Feedback" : subject;
        final String supportEmail = LocalizedStrings.getString(activity, R.string.support_email_address);
        // The builder adds the plain-text copy of the HTML body and picks SEND for the intent.
        final Intent result = new ShareCompat.IntentBuilder(activity).addEmailTo(supportEmail).setHtmlText(body)
                .setSubject(sanitizedSubject).getIntent();
        // SENDTO with a bare mailto URI limits the choice to email apps, and the recipient,
        // subject and text extras added by the builder stay on the intent.
        result.setAction("android.intent.action.SENDTO");
        result.setData(Uri.parse("mailto:"));
        // The screen closes only when an activity was started; otherwise the form stays filled in
        // and a snackbar reports the error.
        if (ContextHelper.tryStartActivity(activity, result)) {
            activity.finish();
        } else {
            Snackbar.make((CoordinatorLayout) this.binding.tertiary, R.string.error_sending_email, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * A tap anywhere in the body container moves the focus to the body text and opens the keyboard.
     */
    private void focusBody() {
        final ClearFocusTextInputEditText bodyText = (ClearFocusTextInputEditText) ((FeedbackBinding) this.binding.quaternary).tertiary;
        // Focusing first gives the keyboard a focused view to attach to.
        bodyText.requestFocus();
        this.inputMethodManager.showSoftInput(bodyText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Logging tag.
     */
    private static final String DEBUG_TAG = "FeedbackFragment";

    /**
     * Binding instance.
     */
    public FeedbackBinding binding;

    /**
     * {@link InputMethodManager} instance.
     */
    public InputMethodManager inputMethodManager;
}
