/*
 * Wraps the social proxy's Google game services calls for sign-in, sign-out and achievements,
 * logging each callback outcome. A lazily created singleton keeps the activity from the latest
 * getInstance call in a static field and passes it to the proxy on every later call. Unlock and
 * display first ask the proxy whether the player is signed in and return silently if not.
 * Increase, reveal and load call the proxy without that check. Callbacks only log or update the
 * sign-in flag; nothing is returned to the caller.
 */
package sdk;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.social.model.WAAchievement;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import org.cocos2dx.lua.SdkHelper;

public class GoogleHelper {

    /**
     * Created on the first getInstance call and never reset.
     */
    private static GoogleHelper _instance;

    /**
     * Static and written on each getInstance call, so a recreated activity replaces the one
     * passed before it for every later proxy call.
     */
    private static Activity _gameActivity;

    /**
     * Set true on sign-in success, and false on cancel, error, sign-out and a display error. The
     * sign-in checks in this class ask the proxy instead of reading this flag.
     */
    private boolean _mSignIn = false;

    /**
     * Lazy singleton without synchronization. Each call's activity replaces the one kept before.
     */
    public static GoogleHelper getInstance(Activity app) {
        if (_instance == null) {
            _instance = new GoogleHelper();
        }
        _gameActivity = app;
        return _instance;
    }

    /**
     * Google 登录
     */
    public void SignInGameService() {
        try {
            // Sign-in runs asynchronously. Its outcome only updates the flag and writes a log
            // line, and the caller is not told.
            WASocialProxy.signInGame(_gameActivity, "GOOGLE", new WACallback<WAPlayer>() {
                @Override
                public void onSuccess(int code, String msg, WAPlayer player) {
                    _mSignIn = true;
                    SdkHelper.log("signInGame onSuccess ! ");
                }

                @Override
                public void onCancel() {
                    _mSignIn = false;
                    SdkHelper.log("signInGame onCancel ! ");
                }

                @Override
                public void onError(int code, String msg, WAPlayer player, Throwable throwable) {
                    _mSignIn = false;
                    SdkHelper.log("signInGame onError ! ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Google Logout
     */
    public void SignOutGameService() {
        try {
            // The flag is cleared as soon as the call returns, without waiting for any result. An
            // exception skips the clearing and is only printed.
            WASocialProxy.signOutGame("GOOGLE");
            _mSignIn = false;
            SdkHelper.log("SignOutGameService");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unlockAchievement(String achievementId) {
        try {
            // Returns silently when the proxy reports no signed-in player, so an unlock requested
            // before sign-in is dropped rather than queued.
            if (!isGameSignedIn()) {
                return;
            }
            WASocialProxy.unlockAchievement(_gameActivity, "GOOGLE", achievementId, new WACallback<WAUpdateAchievementResult>() {
                @Override
                public void onSuccess(int code, String msg, WAUpdateAchievementResult result) {
                    // Builds one log message from the result code, the message and the achievement
                    // id that the result reports.
                    StringBuilder builder = new StringBuilder();
                    builder.append("Unlock achievement success!");
                    builder.append("code: ");
                    builder.append(code);
                    builder.append("\nmessage: ");
                    builder.append(msg);
                    builder.append("\nachievementId: ");
                    builder.append(result.getAchievementId());
                    SdkHelper.log("unlockAchievement onSuccess = " + builder.toString());
                }

                @Override
                public void onCancel() {
                    SdkHelper.log("unlockAchievement onCancel ");
                }

                @Override
                public void onError(int code, String msg, WAUpdateAchievementResult result, Throwable throwable) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Unlock achievement failed!");
                    builder.append("code: ");
                    builder.append(code);
                    builder.append("\nmessage: ");
                    builder.append(msg);
                    builder.append("\nachievementId: ");
                    // A null result is logged with an empty achievement id.
                    builder.append(result == null ? "" : result.getAchievementId());
                    SdkHelper.log("unlockAchievement onError = " + builder.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void increaseAchievement(String achievementId, int steps) {
        try {
            // Passes steps through unchanged, with no sign-in or range check. The outcome is only
            // logged.
            WASocialProxy.increaseAchievement(_gameActivity, "GOOGLE", achievementId, steps, new WACallback<WAUpdateAchievementResult>() {
                @Override
                public void onSuccess(int code, String msg, WAUpdateAchievementResult result) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Increase achievement success!");
                    builder.append("code: ");
                    builder.append(code);
                    builder.append("\nmessage: ");
                    builder.append(msg);
                    builder.append("\nachievementId: ");
                    builder.append(result.getAchievementId());
                    SdkHelper.log("increaseAchievement onSuccess = " + builder.toString());
                }

                @Override
                public void onCancel() {
                    SdkHelper.log("onCancel");
                }

                @Override
                public void onError(int code, String msg, WAUpdateAchievementResult result, Throwable throwable) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Increase achievement failed!");
                    builder.append("code: ");
                    builder.append(code);
                    builder.append("\nmessage: ");
                    builder.append(msg);
                    builder.append("\nachievementId: ");
                    builder.append(result == null ? "" : result.getAchievementId());
                    SdkHelper.log("increaseAchievement onError = " + builder.toString());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示该成就
     */
    public void revealAchievement(String achievementId) {
        try {
            // Reveals an achievement without a sign-in check. All three outcomes only write a log
            // line.
            WASocialProxy.revealAchievement(_gameActivity, "GOOGLE", achievementId, new WACallback<WAUpdateAchievementResult>() {
                @Override
                public void onSuccess(int code, String msg, WAUpdateAchievementResult result) {
                    SdkHelper.log("revealAchievement onSuccess ");
                }

                @Override
                public void onCancel() {
                    SdkHelper.log("revealAchievement onCancel ");
                }

                @Override
                public void onError(int code, String msg, WAUpdateAchievementResult result, Throwable throwable) {
                    SdkHelper.log("revealAchievement onError ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示所有成就
     */
    public void displayAchievement() {
        try {
            // As with unlock, returns silently when the proxy reports no signed-in player.
            if (!isGameSignedIn()) {
                return;
            }
            // Opens the SDK's achievement display. Success and cancel are ignored, and an error
            // clears the sign-in flag.
            WASocialProxy.displayAchievement(_gameActivity, "GOOGLE", new WACallback<WAResult>() {
                @Override
                public void onSuccess(int code, String msg, WAResult result) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(int code, String msg, WAResult result, Throwable throwable) {
                    _mSignIn = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载成就
     */
    public void loadAchievements(boolean forceReload) {
        try {
            // forceReload is passed straight through. Results are only logged; nothing is cached
            // or returned.
            WASocialProxy.loadAchievements(_gameActivity, "GOOGLE", forceReload, new WACallback<WALoadAchievementResult>() {
                @Override
                public void onSuccess(int code, String msg, WALoadAchievementResult result) {
                    SdkHelper.log("loadAchievements onSuccess !");
                    StringBuilder builder = new StringBuilder();
                    // For each achievement, a readable block of id, name, description, type and
                    // state is appended to builder, while the log line uses the achievement's own
                    // toString.
                    for (WAAchievement achievement : result.getAchievements()) {
                        builder.append("Id: ");
                        builder.append(achievement.getAchievementId());
                        builder.append("\n");
                        builder.append("Name: ");
                        builder.append(achievement.getName());
                        builder.append("\n");
                        builder.append("Description: ");
                        builder.append(achievement.getDescription());
                        builder.append("\n");
                        builder.append("Type: ");
                        // Type 0 appends Standard, and 1 appends Incremental followed by the
                        // current steps. Any other value leaves Type blank.
                        switch (achievement.getType()) {
                            case 0: // 标准成就
                                builder.append("Standard");
                                break;
                            case 1: // 增量成就
                                builder.append("Incremental");
                                builder.append("\n");
                                builder.append("Step: ");
                                builder.append(achievement.getCurrentSteps());
                                break;
                        }
                        builder.append("\n");
                        builder.append("State: ");
                        // States 0, 1 and 2 map to Unlocked, Revealed and Hidden. Other values
                        // leave State blank.
                        switch (achievement.getState()) {
                            case 0: // 成就已解锁
                                builder.append("Unlocked");
                                break;
                            case 1: // 成就已显示
                                builder.append("Revealed");
                                break;
                            case 2: // 成就已隐藏
                                builder.append("Hidden");
                                break;
                        }
                        builder.append("\n-----------------\n");
                        SdkHelper.log("loadAchievements success = " + achievement.toString());
                    }
                }

                @Override
                public void onCancel() {
                    SdkHelper.log("loadAchievements onCancel !");

                }

                @Override
                public void onError(int code, String msg, WALoadAchievementResult waLoadAchievementResult, Throwable throwable) {
                    SdkHelper.log("loadAchievements onError !");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isGameSignedIn() {
        // Asks the proxy anew on each call instead of reading _mSignIn.
        return WASocialProxy.isGameSignedIn(_gameActivity, "GOOGLE");
    }
}
