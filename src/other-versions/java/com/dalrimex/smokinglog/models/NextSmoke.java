package com.dalrimex.SmokingLog.models;

/**
 * A class for keeping track of the ideal time to smoke next
 */
public class NextSmoke {

    /**
     * The ratio between when the next smoke should be to the last smoke
     */
    public double _ratio;

    /**
     * The delay until the next smoke
     */
    public long _smokeDelay;

    /**
     * The delay until the next update
     */
    public long _updateDelay;

    /**
     * Creates a new instance of {@link NextSmoke}
     */
    public NextSmoke() {
        // All three fields start at -1, so an instance that was never filled in can be told apart
        // from one holding zero values.
        _ratio = -1.0;
        _smokeDelay = -1;
        _updateDelay = -1;
    }

    /**
     * Gets the ratio between when the next smoke should be to the last smoke
     * @return The ratio between when the next smoke should be to the last smoke
     */
    public double getRatio() {
        return _ratio;
    }

    /**
     * Gets the delay until the next smoke
     * @return The smoke delay
     */
    public long getSmokeDelay() {
        return _smokeDelay;
    }

    /**
     * Gets the update delay
     * @return The update delay
     */
    public long getUpdateDelay() {
        return _updateDelay;
    }

    /**
     * Sets the ratio between when the next smoke should be to the last smoke
     * @param ratio The ratio between when the next smoke should be to the last smoke
     */
    public void setRatio(double ratio) {
        _ratio = ratio;
    }

    /**
     * Sets the delay until the next smoke
     * @param smokeDelay The smoke delay
     */
    public void setSmokeDelay(long smokeDelay) {
        _smokeDelay = smokeDelay;
    }

    /**
     * Sets the update delay
     * @param updateDelay The update delay
     */
    public void setUpdateDelay(long updateDelay) {
        _updateDelay = updateDelay;
    }

}
