/*
 * Stand-in for the WA SDK's achievements load result.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WALoadAchievementResult extends WAResult<List<WAAchievement>> {
    public WALoadAchievementResult(int code, String message, List<WAAchievement> achievements) {
        super(code, message, achievements);
    }

    public List<WAAchievement> getAchievements() { return getData(); }
}
