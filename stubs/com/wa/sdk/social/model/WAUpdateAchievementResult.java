/*
 * Stand-in for the WA SDK's achievement update result.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAUpdateAchievementResult extends WAResult<String> {
    public WAUpdateAchievementResult(int code, String message, String achievementId) {
        super(code, message, achievementId);
    }

    public String getAchievementId() { return getData(); }
}
