package com.dalrimex.smokinglog.ui.feedback;

/**
 * View binding of the feedback screen, by position. The outer binding holds the root coordinator
 * layout, the app bar, the Snackbar anchor, the content binding and the toolbar; the content
 * binding holds the content layout, the body container, the body text, the subject text and the
 * system information switch.
 */
public final class FeedbackBinding {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;

    public FeedbackBinding(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }
}
