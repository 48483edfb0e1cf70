package com.dalrimex.SmokingLog.models;

/**
 * This enum defines all possible user goal states
 */
public enum GoalState {

    /**
     * Declaration order fixes the ordinals at 0, 1 and 2, which ordinal() and the enum's compareTo
     * depend on.
     */
    Green,

    Yellow,

    Red
}
