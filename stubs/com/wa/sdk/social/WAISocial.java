/*
 * Stand-in for the WA SDK's social-module interface, as WASocialProxy calls it.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.social.model.WAFBGameRequestResult;
import com.wa.sdk.social.model.WAFBGraphObjectResult;
import com.wa.sdk.social.model.WAFriendsResult;
import com.wa.sdk.social.model.WAGiftingResult;
import com.wa.sdk.social.model.WAGroupResult;
import com.wa.sdk.social.model.WAInviteResult;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WARankResult;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import java.util.Collection;
import java.util.List;

public interface WAISocial {
    void share(Activity activity, WAShareContent content, boolean isNewTask, String extras, WACallback<WAShareResult> cb);

    void appInvite(Activity activity, String title, String message, WACallback<WAResult> cb);

    void queryInvitableFriends(Activity activity, long parameter, WACallback<WAFriendsResult> cb);

    void sendRequest(Activity activity, String title, String message, String objectID, String action, List<String> userIds, WACallback<WARequestSendResult> cb, String id);

    void sendRequest(Activity activity, String title, String message, WACallback<WARequestSendResult> cb, String id);

    void gameInvite(Activity activity, String title, String message, List<String> userIds, WACallback<WAInviteResult> cb);

    void createInviteRecord(String eventID, Collection<String> ids, WACallback<WAResult> cb);

    void inviteInstallReward(Activity activity, WACallback<WAResult> cb);

    void inviteEventReward(String eventID, WACallback<WAResult> cb);

    void queryFriends(Activity activity, WACallback<WAFriendsResult> cb);

    void queryFBGraphObjects(Activity activity, String type, WACallback<WAFBGraphObjectResult> cb);

    void fbSendGift(Activity activity, String platform, String title, String message, List<String> friends, WACallback<WAGiftingResult> cb);

    void fbAskForGift(Activity activity, String platform, String title, String message, List<String> friends, WACallback<WAGiftingResult> cb);

    void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> cb);

    void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> cb);

    void fbDeleteRequest(Activity activity, String id, WACallback<WAResult> cb);

    void signInGame(Activity activity, WACallback<WAPlayer> cb);

    void signOutGame();

    boolean isGameSignedIn(Context context);

    void unlockAchievement(Context context, String achievementID, WACallback<WAUpdateAchievementResult> cb);

    void increaseAchievement(Context context, String achievementID, int score, WACallback<WAUpdateAchievementResult> cb);

    void setStepsAchievement(Context context, String achievementID, int score, WACallback<WAUpdateAchievementResult> cb);

    void revealAchievement(Context context, String achievementID, WACallback<WAUpdateAchievementResult> cb);

    int displayAchievement(Activity activity);

    int displayAchievement(Activity activity, WACallback<WAResult> cb);

    void loadAchievements(Context context, boolean forceReloading, WACallback<WALoadAchievementResult> cb);

    void getGroupByGid(Activity activity, String[] groupIDs, String sign, WACallback<WAGroupResult> cb);

    void getCurrentAppLinkedGroup(Activity activity, String sign, WACallback<WAGroupResult> cb);

    void getCurrentUserGroup(Activity activity, String sign, WACallback<WAGroupResult> cb);

    void isCurrentUserGroupMember(Activity activity, String userId, String groupId, WACallback<Boolean> cb);

    void joinGroup(Activity activity, String userId, String groupId, WACallback<WAResult> cb);

    void openGroupPage(Activity activity, String groupId, String sign);

    void queryInitInfoIntent(Activity activity, WACallback<String> cb);

    void queryUserDetail(Activity activity, String userID, WACallback<String> cb);

    void inviteFriendUI(Activity activity, String des, WACallback<WARequestSendResult> cb);

    void uploadScore(Activity activity, int score, String leaderboardId, WACallback<Integer> cb);

    void queryRankFriend(Activity activity, int query, boolean nextPage, WACallback<WARankResult> cb);

    void queryGlobalRankList(Activity activity, int query, boolean nextPage, WACallback<WARankResult> cb);

    void queryGlobalRankListUI(Activity activity, int query, WACallback<Integer> cb);

    void entryShareInit(Activity activity, Intent intent);
}
