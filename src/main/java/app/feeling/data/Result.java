package app.feeling.data;

/**
 * The outcome of a use case: a {@link SuccessResult} holding the value, or an {@link ErrorResult}
 * holding the exception that was thrown.
 */
public abstract class Result {
}
