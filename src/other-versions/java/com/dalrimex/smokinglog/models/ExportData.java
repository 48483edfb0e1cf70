package com.dalrimex.SmokingLog.models;

import java.util.ArrayList;

/**
 * A class for keeping track of user smoking data
 */
public class ExportData {

    /**
     * A list containing all the user feelings to be exported
     */
    public final ArrayList<Feeling> feelings;

    /**
     * A list containing all the user goals to be exported
     */
    public final ArrayList<Goal> goals;

    /**
     * A list containing all the user smoke events to be exported
     */
    public final ArrayList<Smoke> smokes;

    /**
     * Creates a new {@link ExportData}
     * @param smokes A list of smokes to be contained in the data being exported
     * @param feelings A list of feelings to be contained in the data being exported
     * @param dailyGoals A first list of goals to be contained in the data being exported
     * @param categoryGoals A second list of goals to be contained in the data being exported
     */
    public ExportData(ArrayList<Smoke> smokes, ArrayList<Feeling> feelings, ArrayList<Goal> dailyGoals, ArrayList<Goal> categoryGoals) {
        // Goals are copied into a new list, daily goals first and then category goals, so later
        // changes to either argument list do not reach this one. A null goal list throws
        // NullPointerException from addAll. Smokes and feelings keep the caller's lists as given.
        goals = new ArrayList<>();
        this.feelings = feelings;
        this.goals.addAll(dailyGoals);
        this.goals.addAll(categoryGoals);
        this.smokes = smokes;
    }

}
