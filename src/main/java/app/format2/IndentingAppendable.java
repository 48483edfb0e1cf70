/*
 * Wraps another Appendable and writes two spaces before the first character of every line. The
 * flag atLineStart is shared by all three append overloads, so indentation stays correct when one
 * line is written over several calls. The indent is written only when a character follows a
 * newline, so text that ends in a newline leaves no trailing spaces.
 */
package app.format2;

import java.io.IOException;

/**
 * {@link Appendable} wrapper that writes two spaces to the target at the start of each line.
 */
public final class IndentingAppendable implements Appendable {

    public final Appendable target;

    // True when the next character written starts a new line
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable target) {
        this.target = target;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        // The indent is written just before the first character of a line, not when the newline
        // arrives.
        if (atLineStart) {
            atLineStart = false;
            target.append("  ");
        }
        // Only a newline arms the indent for the next character; any other character clears it.
        atLineStart = (c == '\n');
        target.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence csq) throws IOException {
        if (csq == null) {
            // Null is handled as empty text, so the call writes at most a pending indent.
            csq = "";
        }
        return append(csq, 0, csq.length());
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) throws IOException {
        if (csq == null) {
            csq = "";
        }
        if (atLineStart) {
            atLineStart = false;
            target.append("  ");
        }
        // Only a final newline defers the next indent; earlier newlines are handled by the loop
        // below.
        atLineStart = csq.length() > 0 && csq.charAt(end - 1) == '\n';
        int from = start;
        // The loop stops before the last position so that a trailing newline gets no indent yet.
        // For example, "ab\ncd" writes the indent, then "ab\n" and the indent, then "cd".
        for (int i = start; i < end - 1; i++) {
            if (csq.charAt(i) == '\n') {
                target.append(csq, from, i + 1).append("  ");
                from = i + 1;
            }
        }
        target.append(csq, from, end);
        return this;
    }
}
