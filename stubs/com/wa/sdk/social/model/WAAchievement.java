/*
 * Stand-in for the WA SDK's achievement: type 0 standard or 1 incremental, state 0 unlocked,
 * 1 revealed or 2 hidden.
 */
package com.wa.sdk.social.model;

public class WAAchievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;

    private final String achievementId;
    private int type = TYPE_STANDARD;
    private int state = STATE_HIDDEN;
    private int currentSteps = 0;

    public WAAchievement(String achievementId) {
        this.achievementId = achievementId;
    }

    public String getAchievementId() { return achievementId; }

    public String getName() { return achievementId; }

    /**
     * The stub builds the description from the id; the real SDK gives the description set on the
     * game service.
     */
    public String getDescription() { return "Achievement " + achievementId; }

    public int getType() { return type; }

    public int getState() { return state; }

    public int getCurrentSteps() { return currentSteps; }

    public void setType(int type) { this.type = type; }

    public void setState(int state) { this.state = state; }

    public void setCurrentSteps(int currentSteps) { this.currentSteps = currentSteps; }

    @Override
    public String toString() {
        return "WAAchievement{id='" + achievementId + "', type=" + type + ", state=" + state + ", steps=" + currentSteps + "}";
    }
}
