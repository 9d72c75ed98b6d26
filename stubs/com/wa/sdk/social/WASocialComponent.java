/*
 * Stand-in for the WA SDK's social components ("FACEBOOK" and "GOOGLE" under "SOC"). Nothing is
 * sent to a social network: shares, requests, gifts, invites, groups, scores, the signed-in player
 * and achievements are kept in memory, and each call answers from them. The SDK's screens are plain
 * placeholder dialogs.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.model.WAAchievement;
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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WASocialComponent extends WAComponent implements WAISocial {

    public static final int CODE_OK = 200;
    public static final int CODE_INCOMPLETE = 400;
    public static final int CODE_NOT_SIGNED_IN = 401;
    public static final int CODE_NOT_FOUND = 404;

    private final Map<String, List<String>> mPosts = new HashMap<>();
    private final Set<String> mFriends = new LinkedHashSet<>();
    private final Map<String, String> mRequests = new LinkedHashMap<>();
    private final Map<String, Collection<String>> mInviteRecords = new HashMap<>();
    private final Map<String, Set<String>> mGroups = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> mScores = new HashMap<>();
    private final Map<String, WAAchievement> mAchievements = new LinkedHashMap<>();
    private String mLeaderboard;
    private int mRankCursor = 0;
    private int mSequence = 0;
    private WAPlayer mPlayer;
    private Intent mEntryIntent;

    public WASocialComponent(String platform) {
        super(platform, WAConstants.MODULE_SOCIAL);
    }

    private String newId(String kind) {
        return getPlaf().toLowerCase() + "_" + kind + "_" + (++mSequence);
    }

    private String playerId() {
        return getPlaf().toLowerCase() + "_player_" + WASdkProperties.getInstance().getDeviceId();
    }

    private static void placeholder(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void share(Activity activity, WAShareContent content, boolean isNewTask, String extras, WACallback<WAShareResult> cb) {
        if (content == null || !content.isComplete()) {
            cb.onError(CODE_INCOMPLETE, "Share content is incomplete", null, null);
            return;
        }
        String postId = newId(content.kind());
        if (!mPosts.containsKey(content.kind())) {
            mPosts.put(content.kind(), new ArrayList<String>());
        }
        mPosts.get(content.kind()).add(postId);
        cb.onSuccess(CODE_OK, "Shared to " + getPlaf() + " as " + postId, new WAShareResult(CODE_OK, "OK", getPlaf(), postId));
    }

    @Override
    public void appInvite(Activity activity, String title, String message, WACallback<WAResult> cb) {
        cb.onSuccess(CODE_OK, "Invite sent: " + title, new WAResult(CODE_OK, message, newId("app_invite")));
    }

    @Override
    public void queryInvitableFriends(Activity activity, long parameter, WACallback<WAFriendsResult> cb) {
        List<String> friends = new ArrayList<>(mFriends);
        if (parameter > 0 && friends.size() > parameter) {
            friends = friends.subList(0, (int) parameter);
        }
        cb.onSuccess(CODE_OK, "OK", new WAFriendsResult(CODE_OK, "OK", friends));
    }

    private List<String> request(String kind, Collection<String> userIds) {
        List<String> recipients = new ArrayList<>(userIds);
        for (String userId : recipients) {
            mFriends.add(userId);
            mRequests.put(newId("request"), kind + ":" + userId);
        }
        return recipients;
    }

    @Override
    public void sendRequest(Activity activity, String title, String message, String objectID, String action,
                            List<String> userIds, WACallback<WARequestSendResult> cb, String id) {
        List<String> recipients = request(action == null ? WAConstants.REQUEST_REQUEST : action, userIds);
        cb.onSuccess(CODE_OK, "Request sent", new WARequestSendResult(CODE_OK, title, recipients));
    }

    @Override
    public void sendRequest(Activity activity, String title, String message, WACallback<WARequestSendResult> cb, String id) {
        sendRequest(activity, title, message, null, WAConstants.REQUEST_REQUEST, new ArrayList<>(mFriends), cb, id);
    }

    @Override
    public void gameInvite(Activity activity, String title, String message, List<String> userIds, WACallback<WAInviteResult> cb) {
        cb.onSuccess(CODE_OK, "Invite sent", new WAInviteResult(CODE_OK, title, request(WAConstants.REQUEST_INVITE, userIds)));
    }

    @Override
    public void createInviteRecord(String eventID, Collection<String> ids, WACallback<WAResult> cb) {
        mInviteRecords.put(eventID, new ArrayList<>(ids));
        cb.onSuccess(CODE_OK, "Invite record created", new WAResult(CODE_OK, eventID, ids.size()));
    }

    @Override
    public void inviteInstallReward(Activity activity, WACallback<WAResult> cb) {
        int invited = 0;
        for (String kind : mRequests.values()) {
            if (kind.startsWith(WAConstants.REQUEST_INVITE + ":")) {
                invited++;
            }
        }
        if (invited == 0) {
            cb.onError(CODE_NOT_FOUND, "No invited friends", null, null);
            return;
        }
        cb.onSuccess(CODE_OK, "Reward", new WAResult(CODE_OK, "Invited friends", invited));
    }

    @Override
    public void inviteEventReward(String eventID, WACallback<WAResult> cb) {
        Collection<String> ids = mInviteRecords.get(eventID);
        if (ids == null) {
            cb.onError(CODE_NOT_FOUND, "No invite record for " + eventID, null, null);
            return;
        }
        cb.onSuccess(CODE_OK, "Reward", new WAResult(CODE_OK, eventID, ids.size()));
    }

    @Override
    public void queryFriends(Activity activity, WACallback<WAFriendsResult> cb) {
        queryInvitableFriends(activity, 0, cb);
    }

    @Override
    public void queryFBGraphObjects(Activity activity, String type, WACallback<WAFBGraphObjectResult> cb) {
        List<String> posts = mPosts.get(type);
        cb.onSuccess(CODE_OK, "OK", new WAFBGraphObjectResult(CODE_OK, type,
                posts == null ? new ArrayList<String>() : new ArrayList<>(posts)));
    }

    @Override
    public void fbSendGift(Activity activity, String platform, String title, String message, List<String> friends, WACallback<WAGiftingResult> cb) {
        cb.onSuccess(CODE_OK, "Gift sent", new WAGiftingResult(CODE_OK, title, request(WAConstants.REQUEST_GIFT_SEND, friends)));
    }

    @Override
    public void fbAskForGift(Activity activity, String platform, String title, String message, List<String> friends, WACallback<WAGiftingResult> cb) {
        cb.onSuccess(CODE_OK, "Gift asked", new WAGiftingResult(CODE_OK, title, request(WAConstants.REQUEST_GIFT_ASK, friends)));
    }

    private List<String> requestsOf(String kind) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> request : mRequests.entrySet()) {
            if (request.getValue().startsWith(kind + ":")) {
                ids.add(request.getKey());
            }
        }
        return ids;
    }

    @Override
    public void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> cb) {
        cb.onSuccess(CODE_OK, "OK", new WAFBGameRequestResult(CODE_OK, "OK", requestsOf(WAConstants.REQUEST_GIFT_SEND)));
    }

    @Override
    public void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> cb) {
        cb.onSuccess(CODE_OK, "OK", new WAFBGameRequestResult(CODE_OK, "OK", requestsOf(WAConstants.REQUEST_GIFT_ASK)));
    }

    @Override
    public void fbDeleteRequest(Activity activity, String id, WACallback<WAResult> cb) {
        if (mRequests.remove(id) == null) {
            cb.onError(CODE_NOT_FOUND, "No request " + id, null, null);
            return;
        }
        cb.onSuccess(CODE_OK, "Deleted", new WAResult(CODE_OK, "Deleted", id));
    }

    @Override
    public void signInGame(Activity activity, WACallback<WAPlayer> cb) {
        mPlayer = new WAPlayer(playerId());
        cb.onSuccess(CODE_OK, "Signed in", mPlayer);
    }

    @Override
    public void signOutGame() {
        mPlayer = null;
    }

    @Override
    public boolean isGameSignedIn(Context context) {
        return mPlayer != null;
    }

    /**
     * Applies change to the achievement (made when new) for the signed-in player; refused without one.
     */
    private void updateAchievement(String achievementID, WACallback<WAUpdateAchievementResult> cb, Runnable change) {
        if (mPlayer == null) {
            cb.onError(CODE_NOT_SIGNED_IN, "Game service not signed in", new WAUpdateAchievementResult(CODE_NOT_SIGNED_IN, "", achievementID), null);
            return;
        }
        if (!mAchievements.containsKey(achievementID)) {
            mAchievements.put(achievementID, new WAAchievement(achievementID));
        }
        change.run();
        cb.onSuccess(CODE_OK, "Updated", new WAUpdateAchievementResult(CODE_OK, "Updated", achievementID));
    }

    @Override
    public void unlockAchievement(Context context, final String achievementID, WACallback<WAUpdateAchievementResult> cb) {
        updateAchievement(achievementID, cb, () -> mAchievements.get(achievementID).setState(WAAchievement.STATE_UNLOCKED));
    }

    @Override
    public void increaseAchievement(Context context, final String achievementID, final int score, WACallback<WAUpdateAchievementResult> cb) {
        updateAchievement(achievementID, cb, () -> {
            WAAchievement achievement = mAchievements.get(achievementID);
            achievement.setType(WAAchievement.TYPE_INCREMENTAL);
            achievement.setCurrentSteps(achievement.getCurrentSteps() + score);
        });
    }

    @Override
    public void setStepsAchievement(Context context, final String achievementID, final int score, WACallback<WAUpdateAchievementResult> cb) {
        updateAchievement(achievementID, cb, () -> {
            WAAchievement achievement = mAchievements.get(achievementID);
            achievement.setType(WAAchievement.TYPE_INCREMENTAL);
            achievement.setCurrentSteps(Math.max(achievement.getCurrentSteps(), score));
        });
    }

    @Override
    public void revealAchievement(Context context, final String achievementID, WACallback<WAUpdateAchievementResult> cb) {
        updateAchievement(achievementID, cb, () -> {
            WAAchievement achievement = mAchievements.get(achievementID);
            if (achievement.getState() == WAAchievement.STATE_HIDDEN) {
                achievement.setState(WAAchievement.STATE_REVEALED);
            }
        });
    }

    @Override
    public int displayAchievement(Activity activity) {
        if (mPlayer == null) {
            return CODE_NOT_SIGNED_IN;
        }
        StringBuilder list = new StringBuilder();
        for (WAAchievement achievement : mAchievements.values()) {
            list.append(achievement).append('\n');
        }
        placeholder(activity, getPlaf() + " achievements", list.toString());
        return CODE_OK;
    }

    @Override
    public int displayAchievement(Activity activity, WACallback<WAResult> cb) {
        int code = displayAchievement(activity);
        if (code == CODE_OK) {
            cb.onSuccess(code, "Shown", new WAResult(code, "Shown", mAchievements.size()));
        } else {
            cb.onError(code, "Game service not signed in", null, null);
        }
        return code;
    }

    @Override
    public void loadAchievements(Context context, boolean forceReloading, WACallback<WALoadAchievementResult> cb) {
        if (mPlayer == null) {
            cb.onError(CODE_NOT_SIGNED_IN, "Game service not signed in", null, null);
            return;
        }
        cb.onSuccess(CODE_OK, "OK", new WALoadAchievementResult(CODE_OK, "OK", new ArrayList<>(mAchievements.values())));
    }

    private List<String> groupsWhere(String memberOrNull, Collection<String> among) {
        List<String> groups = new ArrayList<>();
        for (Map.Entry<String, Set<String>> group : mGroups.entrySet()) {
            if ((among == null || among.contains(group.getKey()))
                    && (memberOrNull == null || group.getValue().contains(memberOrNull))) {
                groups.add(group.getKey());
            }
        }
        return groups;
    }

    @Override
    public void getGroupByGid(Activity activity, String[] groupIDs, String sign, WACallback<WAGroupResult> cb) {
        cb.onSuccess(CODE_OK, "OK", new WAGroupResult(CODE_OK, sign, groupsWhere(null, java.util.Arrays.asList(groupIDs))));
    }

    @Override
    public void getCurrentAppLinkedGroup(Activity activity, String sign, WACallback<WAGroupResult> cb) {
        cb.onSuccess(CODE_OK, "OK", new WAGroupResult(CODE_OK, sign, groupsWhere(null, null)));
    }

    @Override
    public void getCurrentUserGroup(Activity activity, String sign, WACallback<WAGroupResult> cb) {
        if (mPlayer == null) {
            cb.onError(CODE_NOT_SIGNED_IN, "Game service not signed in", null, null);
            return;
        }
        cb.onSuccess(CODE_OK, "OK", new WAGroupResult(CODE_OK, sign, groupsWhere(mPlayer.getPlayerId(), null)));
    }

    @Override
    public void isCurrentUserGroupMember(Activity activity, String userId, String groupId, WACallback<Boolean> cb) {
        Set<String> members = mGroups.get(groupId);
        cb.onSuccess(CODE_OK, "OK", members != null && members.contains(userId));
    }

    @Override
    public void joinGroup(Activity activity, String userId, String groupId, WACallback<WAResult> cb) {
        if (!mGroups.containsKey(groupId)) {
            mGroups.put(groupId, new LinkedHashSet<String>());
        }
        mGroups.get(groupId).add(userId);
        cb.onSuccess(CODE_OK, "Joined", new WAResult(CODE_OK, "Joined", groupId));
    }

    @Override
    public void openGroupPage(Activity activity, String groupId, String sign) {
        Set<String> members = mGroups.get(groupId);
        placeholder(activity, getPlaf() + " group " + groupId, "Members: " + (members == null ? "[]" : members));
    }

    @Override
    public void queryInitInfoIntent(Activity activity, WACallback<String> cb) {
        String data = mEntryIntent == null || mEntryIntent.getDataString() == null ? "" : mEntryIntent.getDataString();
        cb.onSuccess(CODE_OK, "OK", data);
    }

    @Override
    public void queryUserDetail(Activity activity, String userID, WACallback<String> cb) {
        try {
            Integer score = mLeaderboard == null ? null : mScores.get(mLeaderboard).get(userID);
            cb.onSuccess(CODE_OK, "OK", new JSONObject().put("userId", userID)
                    .put("friend", mFriends.contains(userID)).put("score", score == null ? 0 : score).toString());
        } catch (org.json.JSONException e) {
            cb.onError(CODE_INCOMPLETE, e.getMessage(), null, e);
        }
    }

    @Override
    public void inviteFriendUI(Activity activity, String des, WACallback<WARequestSendResult> cb) {
        if (mFriends.isEmpty()) {
            cb.onCancel();
            return;
        }
        cb.onSuccess(CODE_OK, des, new WARequestSendResult(CODE_OK, des, request(WAConstants.REQUEST_INVITE, new ArrayList<>(mFriends))));
    }

    @Override
    public void uploadScore(Activity activity, int score, String leaderboardId, WACallback<Integer> cb) {
        if (mPlayer == null) {
            cb.onError(CODE_NOT_SIGNED_IN, "Game service not signed in", null, null);
            return;
        }
        if (!mScores.containsKey(leaderboardId)) {
            mScores.put(leaderboardId, new HashMap<String, Integer>());
        }
        Map<String, Integer> board = mScores.get(leaderboardId);
        Integer best = board.get(mPlayer.getPlayerId());
        board.put(mPlayer.getPlayerId(), best == null ? score : Math.max(best, score));
        mLeaderboard = leaderboardId;
        cb.onSuccess(CODE_OK, "Uploaded", board.get(mPlayer.getPlayerId()));
    }

    /**
     * One page of "player:score" entries of the last leaderboard scored on, best first; query is
     * the page size, and nextPage goes on from the previous page.
     */
    private WARankResult rankPage(int query, boolean nextPage, boolean friendsOnly) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>();
        if (mLeaderboard != null) {
            for (Map.Entry<String, Integer> entry : mScores.get(mLeaderboard).entrySet()) {
                if (!friendsOnly || mFriends.contains(entry.getKey()) || entry.getKey().equals(playerId())) {
                    entries.add(entry);
                }
            }
        }
        entries.sort((a, b) -> b.getValue() - a.getValue());
        mRankCursor = nextPage ? mRankCursor : 0;
        List<String> page = new ArrayList<>();
        for (int i = mRankCursor; i < entries.size() && page.size() < query; i++) {
            page.add(entries.get(i).getKey() + ":" + entries.get(i).getValue());
        }
        mRankCursor += page.size();
        return new WARankResult(CODE_OK, mLeaderboard, page);
    }

    @Override
    public void queryRankFriend(Activity activity, int query, boolean nextPage, WACallback<WARankResult> cb) {
        cb.onSuccess(CODE_OK, "OK", rankPage(query, nextPage, true));
    }

    @Override
    public void queryGlobalRankList(Activity activity, int query, boolean nextPage, WACallback<WARankResult> cb) {
        cb.onSuccess(CODE_OK, "OK", rankPage(query, nextPage, false));
    }

    @Override
    public void queryGlobalRankListUI(Activity activity, int query, WACallback<Integer> cb) {
        List<String> page = rankPage(query, false, false).getData();
        placeholder(activity, getPlaf() + " leaderboard", page.toString());
        cb.onSuccess(CODE_OK, "Shown", page.size());
    }

    @Override
    public void entryShareInit(Activity activity, Intent intent) {
        mEntryIntent = intent;
    }
}
