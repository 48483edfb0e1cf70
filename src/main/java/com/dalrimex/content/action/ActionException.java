/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.dalrimex.content.action;

public final class ActionException extends RuntimeException {
    public ActionException(String message) {
        super(message);
    }
}
