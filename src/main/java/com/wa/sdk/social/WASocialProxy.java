/*
 * Sends game social calls to a per-platform WAISocial component: sharing, invites, friend and gift
 * queries, game sign-in, achievements, groups and leaderboards. WAComponentFactory.createComponent
 * finds that component from a platform name and the module key "SOC". Each static method repeats
 * the lookup on every call, since the class keeps no state. It then passes its arguments on to the
 * component unchanged, or handles a null lookup itself. Most callback methods report a null lookup
 * through onError with code 400 and a message naming the platform; the later ones only log under
 * WAConstants.TAG. The Facebook gift and graph methods always look up "FACEBOOK", and
 * two methods instead walk every component registered under "SOC" in WASdkProperties.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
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
import java.util.Map;

/**
 * Holds no fields and needs no setup of its own, so whether a platform resolves depends only on
 * what WAComponentFactory returns at the moment of each call.
 */
public class WASocialProxy {

    /**
     * True when the factory yields a component for this platform under "SOC". The cast runs before
     * the null test, so a null result gives false. A non-null component that is not a WAISocial
     * makes the cast throw ClassCastException instead of returning.
     */
    public static boolean isAvailable(String platform) {
        return (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL) != null;
    }

    // 获取目前的社区
    public static String getCurrChannel(){
        // Starts empty so that, with no "SOC" components registered, the method returns an empty
        // string.
        String alias = "";
        Map<String, WAComponent> social = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_SOCIAL);
        // Keeps the first alias that is not "WINGA", in the map's iteration order. If every alias
        // is "WINGA", the loop ends on the last one seen and returns it. Example: aliases WINGA
        // then FACEBOOK give FACEBOOK; WINGA alone gives WINGA; an empty map gives "".
        for (WAComponent c : social.values()) {
            alias = c.getPlaf();
            if (!alias.equals(WAConstants.CHANNEL_WA)) {
                break;
            }
        }
        return alias;
    }


    /**
     * Social Share
     */
    public static void share(Activity activity, String platform, WAShareContent content, boolean isNewTask, String extras, WACallback<WAShareResult> cb) {
        // The lookup is repeated on every call, as in every method here, and a null result is the
        // only failure this method checks for.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            // The callback is optional: with cb null, a missing platform ends the call silently,
            // with nothing logged and nothing returned.
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        // How content, isNewTask and extras are used is decided entirely by the component; this
        // method adds no defaults or checks of its own.
        impl.share(activity, content, isNewTask, extras, cb);
    }

    /**
     * Convenience overload that fixes isNewTask to false and delegates to the full share method,
     * so it has the same lookup and the same 400 error path.
     */
    public static void share(Activity activity, String platform, WAShareContent content, String extras, WACallback<WAShareResult> cb) {
        share(activity, platform, content, false, extras, cb);
    }

    /**
     * Social App Invite
     */
    public static void appInvite(Activity activity, String platform, String title, String message, WACallback<WAResult> cb) {
        // Same lookup and 400 error path as share; title and message go to the component
        // unchanged, with no null or empty check here.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.appInvite(activity, title, message, cb);
    }

    /**
     * Social query can invitable friends
     */
    public static void queryInvitableFriends(Activity activity, String platform, long parameter, WACallback<WAFriendsResult> callback) {
        // The lookup fails with code 400 through the callback, here named callback rather than cb.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        // The long parameter is passed through as is; its meaning is defined by the component's
        // queryInvitableFriends, not by this class.
        impl.queryInvitableFriends(activity, parameter, callback);
    }

    /**
     * Social Invite Others
     */
    public static void sendRequest(Activity activity, String platform, String title, String message, String objectID, String action, List<String> userIds, WACallback<WARequestSendResult> cb, String id) {
        // The full form carries objectID, action and an explicit list of target userIds. The
        // trailing id stays last, in the same position as in the short overload.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.sendRequest(activity, title, message, objectID, action, userIds, cb, id);
    }

    /**
     * Shorter form with no object, action or recipient list. It calls a different component
     * overload, so choosing the recipients is left to the component.
     */
    public static void sendRequest(Activity activity, String platform, String title, String message, WACallback<WARequestSendResult> cb, String id) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.sendRequest(activity, title, message, cb, id);
    }

    /**
     * Social game Invite
     */
    public static void gameInvite(Activity activity, String platform, String title, String message, List<String> userIds, WACallback<WAInviteResult> cb) {
        // The userIds list is passed on as given; a null or empty list is not rejected here.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.gameInvite(activity, title, message, userIds, cb);
    }

    /**
     * Create game Invite Record
     */
    public static void createInviteRecord(Context activity, String platform, String eventID, Collection<String> ids, WACallback<WAResult> cb) {
        // The platform only picks the component, and eventID, ids and cb are passed on. A missing
        // platform still reports 400 through cb.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.createInviteRecord(eventID, ids, cb);
    }

    /**
     * Overload without a Context that reaches exactly the same component call as the Context form.
     */
    public static void createInviteRecord(String platform, String eventID, Collection<String> ids, WACallback<WAResult> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.createInviteRecord(eventID, ids, cb);
    }

    /**
     * Social Invite Install reward
     */
    public static void inviteInstallReward(Activity activity, String platform, WACallback<WAResult> cb) {
        // Same lookup and 400 error path; only the activity and cb are forwarded to the
        // component's inviteInstallReward.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.inviteInstallReward(activity, cb);
    }

    /**
     * Social Invite Event Reward
     */
    public static void inviteEventReward(Activity activity, String platform, String eventID, WACallback<WAResult> cb) {
        // The platform picks the component, and eventID with cb is what the component's
        // inviteEventReward receives.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.inviteEventReward(eventID, cb);
    }

    /**
     * Overload without an Activity that makes the same component call as the form above.
     */
    public static void inviteEventReward(String platform, String eventID, WACallback<WAResult> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.inviteEventReward(eventID, cb);
    }

    /**
     * 获取用户的朋友
     */
    public static void queryFriends(Activity activity, String platform, WACallback<WAFriendsResult> callback) {
        // Same lookup and 400 error path as the other friend queries, forwarding only the activity
        // and callback.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.queryFriends(activity, callback);
    }


    /**
     * Social query facebook graph objects
     */
    public static void queryFBGraphObjects(Activity activity, String type, WACallback<WAFBGraphObjectResult> callback) {
        // Fixed to the "FACEBOOK" platform, so there is no platform argument and the error text
        // always names FACEBOOK. The type string is passed through unchanged.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.queryFBGraphObjects(activity, type, callback);
    }

    /**
     * 发送礼物
     */
    public static void fbSendGift(Activity activity, String platform, String title, String message, List<String> friends, WACallback<WAGiftingResult> callback) {
        // The platform argument does not choose the component here, because the lookup is always
        // "FACEBOOK". Platform goes to the component as data, together with title, message and
        // friends.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.fbSendGift(activity, platform, title, message, friends, callback);
    }

    /**
     * 索要礼物
     */
    public static void fbAskForGift(Activity activity, String platform, String title, String message, List<String> friends, WACallback<WAGiftingResult> callback) {
        // Same fixed "FACEBOOK" lookup as fbSendGift. The caller's platform is forwarded to
        // fbAskForGift rather than used to pick the component.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.fbAskForGift(activity, platform, title, message, friends, callback);
    }

    /**
     * 查询Received Gifts
     */
    public static void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        // Fixed "FACEBOOK" lookup; a null result reports 400 only when callback is non-null.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.fbQueryReceivedGifts(activity, callback);
    }

    /**
     * 查询Ask for Gift Requests
     */
    public static void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        // Same fixed lookup and error path as fbQueryReceivedGifts, forwarding to
        // fbQueryAskForGiftRequests.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.fbQueryAskForGiftRequests(activity, callback);
    }

    /**
     * 删除Gift requests
     */
    public static void fbDeleteRequest(Activity activity, String id, WACallback<WAResult> callback) {
        // The request id is forwarded as given, with no null or empty check, to the Facebook
        // component's fbDeleteRequest.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }

        impl.fbDeleteRequest(activity, id, callback);
    }

    // ------------------------- 游戏级登录接口 ------------------------- //

    /**
     * 让用户登录 / 授权
     *
     * @param activity 活动
     * @param cb       返回码和描述信息
     */
    public static void signInGame(Activity activity, String platform, WACallback<WAPlayer> cb) {
        // From here on a failed lookup is also written with LogUtil.e under a fixed tag. This log
        // happens even when cb is null, besides the 400 callback when cb is set.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Sign in game service failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.signInGame(activity, cb);
    }

    /**
     * 让用户退出登录
     */
    public static void signOutGame(String platform) {
        // Takes no callback, so a missing platform is only logged. A found component is told to
        // sign out, and no result comes back to the caller.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Sign out game service failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.signOutGame();
    }

    // ------------------------- 游戏级成就接口 ------------------------- //

    /**
     * 解锁成就
     *
     * @param context       上下文
     * @param achievementID 成就ID
     * @param cb            返回码和描述信息
     */
    public static void unlockAchievement(Context context, String platform, String achievementID, WACallback<WAUpdateAchievementResult> cb) {
        // The achievement id goes to the component unchanged. A failed lookup both calls onError
        // with 400 (if cb is set) and logs.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Unlock achievement failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.unlockAchievement(context, achievementID, cb);
    }

    /**
     * 累增成就
     * 对分数型成就，可以传用户当前累计的分数，对步进型成就传累加的步距
     *
     * @param context       上下文
     * @param achievementID 成就ID
     * @param score         分数
     * @param cb            返回码和描述信息
     */
    public static void increaseAchievement(Context context, String platform, String achievementID, int score, WACallback<WAUpdateAchievementResult> cb) {
        // The score is passed through without any range or sign check, so 0 or a negative value
        // reaches the component as is.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Increase achievement failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.increaseAchievement(context, achievementID, score, cb);
    }

    /**
     * 根据SDK默认的成就展示方式来展示
     *
     * @param activity 活动
     * @return 结果代码
     */
    public static int displayAchievement(Activity activity, String platform) {
        // Returns 400 itself when the lookup fails and logs it; otherwise it returns whatever
        // result code the component's displayAchievement gives.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Display achievement failed: Platform \"" + platform + "\" not found");
            return 400;
        }

        return impl.displayAchievement(activity);
    }

    /**
     * 展示成就
     *
     * @param activity 活动
     * @param cb       返回码和描述信息
     * @return 结果代码
     */
    public static int displayAchievement(Activity activity, String platform, WACallback<WAResult> cb) {
        // Even in this callback form, a failed lookup is reported only through the 400 return
        // value and the log; cb is not invoked on that path.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Display achievement failed: Platform \"" + platform + "\" not found");
            return 400;
        }

        return impl.displayAchievement(activity, cb);
    }

    /**
     * 检查是否已登录
     *
     * @param context 上下文
     * @return 是否已登录
     */
    public static boolean isGameSignedIn(Context context, String platform) {
        // A missing platform returns false, the same value a found component would give for a user
        // who is not signed in.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Display achievement failed: Platform \"" + platform + "\" not found");
            return false;
        }

        return impl.isGameSignedIn(context);
    }

    /**
     * 设置成就的步数
     *
     * @param context       上下文
     * @param achievementID 成就ID
     * @param score         步数
     * @param cb            返回码和描述信息
     */
    public static void setStepsAchievement(Context context, String platform, String achievementID, int score, WACallback<WAUpdateAchievementResult> cb) {
        // The score goes to the component's setStepsAchievement rather than increaseAchievement.
        // Both share the same lookup, 400 callback and logging path.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Set achievement steps failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.setStepsAchievement(context, achievementID, score, cb);
    }

    /**
     * 揭示成就
     *
     * @param context       上下文
     * @param achievementID 成就ID
     * @param cb            返回码和描述信息
     */
    public static void revealAchievement(Context context, String platform, String achievementID, WACallback<WAUpdateAchievementResult> cb) {
        // Same lookup, 400 callback and log as unlockAchievement, forwarding to the component's
        // revealAchievement.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Reveal achievement failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.revealAchievement(context, achievementID, cb);
    }

    /**
     * 加载成就的具体信息
     *
     * @param context        上下文
     * @param forceReloading 是否强制重新加载
     * @param cb             返回码和描述信息
     */
    public static void loadAchievements(Context context, String platform, boolean forceReloading, WACallback<WALoadAchievementResult> cb) {
        // forceReloading is passed through as given. Whether a cached result is reused is left to
        // the component.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Load achievements failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.loadAchievements(context, forceReloading, cb);
    }

    // --------- 群组相关方法 ---------

    public static void getGroupByGid(Activity activity, String platform, String[] groupIDs, String sign, WACallback<WAGroupResult> cb) {
        // The groupIDs array and sign are forwarded unchanged. Neither an empty array nor a null
        // sign is rejected here.
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Get group by id failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.getGroupByGid(activity, groupIDs, sign, cb);
    }

    /**
     * Same lookup, 400 callback and logging as getGroupByGid; only the sign and the activity reach
     * the component.
     */
    public static void getCurrentAppLinkedGroup(Activity activity, String platform, String sign, WACallback<WAGroupResult> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Get Current app linked group failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.getCurrentAppLinkedGroup(activity, sign, cb);
    }

    /**
     * Same error path as the other group methods, forwarding to the component's
     * getCurrentUserGroup.
     */
    public static void getCurrentUserGroup(Activity activity, String platform, String sign, WACallback<WAGroupResult> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Get current user group failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.getCurrentUserGroup(activity, sign, cb);
    }

    /**
     * The callback carries a Boolean. On a missing platform it gets onError with 400, not a false
     * value.
     */
    public static void isCurrentUserGroupMember(Activity activity, String platform, String userId, String groupId, WACallback<Boolean> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }

            LogUtil.e(WAConstants.TAG, "Get current user if member of group failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.isCurrentUserGroupMember(activity, userId, groupId, cb);
    }

    /**
     * userId and groupId are forwarded in that order; a failed lookup reports 400 through cb when
     * it is set, and logs.
     */
    public static void joinGroup(Activity activity, String platform, String userId, String groupId, WACallback<WAResult> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            if (cb != null) {
                cb.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }

            LogUtil.e(WAConstants.TAG, "Join group failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.joinGroup(activity, userId, groupId, cb);
    }

    /**
     * Takes no callback, so a missing platform is only logged and the page is simply not opened.
     */
    public static void openGroupPage(Activity activity, String platform, String groupId, String sign) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Open group page failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.openGroupPage(activity, groupId, sign);
    }

    /**
     * From here to the end of the file, a failed lookup is only logged. cb is not invoked on that
     * path, so the caller gets no answer through it.
     */
    public static void queryInitInfoIntent(Activity activity, String platform, WACallback<String> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Query Init Info Intent failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.queryInitInfoIntent(activity, cb);
    }

    /**
     * The userID is passed on unchanged; a missing platform is only logged, as in
     * queryInitInfoIntent.
     */
    public static void queryUserDetail(Activity activity, String platform, String userID, WACallback<String> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Query User Detail failed: Platform \"" + platform + "\" not found");
            return;
        }

        impl.queryUserDetail(activity, userID, cb);
    }

    /**
     * The des text goes to the component's inviteFriendUI. A missing platform is logged without a
     * callback.
     */
    public static void inviteFriendUI(Activity activity, String platform, String des, WACallback<WARequestSendResult> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Invite Friend UI failed: Platform \"" + platform + "\" not found");
            return;
        }
        impl.inviteFriendUI(activity, des, cb);
    }

    /**
     * score and leaderboard_id are forwarded in that order after the activity. The Integer result
     * comes only from the component.
     */
    public static void uploadScore(Activity activity, String platform, int score, String leaderboard_id, WACallback<Integer> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Upload Score failed: Platform \"" + platform + "\" not found");
            return;
        }
        impl.uploadScore(activity, score, leaderboard_id, cb);
    }

    /**
     * query and nextPage are forwarded unchanged. Any paging across calls is left to the
     * component, since this class keeps no cursor.
     */
    public static void queryRankFriend(Activity activity, String platform, int query, boolean nextPage, WACallback<WARankResult> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Query Rank Friend failed: Platform \"" + platform + "\" not found");
            return;
        }
        impl.queryRankFriend(activity, query, nextPage, cb);
    }

    /**
     * Same argument order as queryRankFriend, but the call goes to the component's global rank
     * list method.
     */
    public static void queryGlobalRankList(Activity activity, String platform, int query, boolean nextPage, WACallback<WARankResult> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Query Global Rank List failed: Platform \"" + platform + "\" not found");
            return;
        }
        impl.queryGlobalRankList(activity, query, nextPage, cb);
    }

    /**
     * Takes no nextPage flag. The query value and an Integer callback go to the component's
     * queryGlobalRankListUI.
     */
    public static void queryGlobalRankListUI(Activity activity, String platform, int query, WACallback<Integer> cb) {
        WAISocial impl = (WAISocial) WAComponentFactory.createComponent(platform, WAConstants.MODULE_SOCIAL);
        if (impl == null) {
            LogUtil.e(WAConstants.TAG, "Query Global Rank List UI failed: Platform \"" + platform + "\" not found");
            return;
        }
        impl.queryGlobalRankListUI(activity, query, cb);
    }


    /**
     * Hands the entry intent to every social component for share handling.
     */
    public static void entryShareInit(Activity activity, Intent intent) {
        // 所有渠道的都执行
        Map<String, WAComponent> socials = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_SOCIAL);
        // Walks every registered "SOC" component, rather than using one named platform, and looks
        // each one up again by its own platform and module. Each one receives the same activity
        // and intent, and entries whose lookup returns null are skipped without any log.
        for (WAComponent c : socials.values()) {
            WAISocial impl = (WAISocial) WAComponentFactory.createComponent(c.getPlaf(), c.getModule());
            if (impl != null) {
                impl.entryShareInit(activity, intent);
            }
        }
    }
}
