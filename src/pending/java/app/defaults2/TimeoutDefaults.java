package app.defaults2;

import timing.TimeoutPolicy;

/** Contains defaults for default timeout values. */
public abstract class TimeoutDefaults
{
	/**
	 * Default timeout of 5000 ms, with the second limit set to {@link Long#MAX_VALUE}.
	 */
	public static final TimeoutPolicy defaultTimeout = new TimeoutPolicy(5000L, Long.MAX_VALUE);
}
