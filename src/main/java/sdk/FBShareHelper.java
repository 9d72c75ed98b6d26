/*
 * Starts a Facebook share from a JSON request and reports the outcome back to Lua. init stores the
 * activity and the request, then either shares a link at once or opens a system picker for an
 * image or video. The picker result must reach onActivityResult, which turns the picked Uri into a
 * photo or video share. Every share goes through WASocialProxy with one shared callback. All state
 * lives in static fields, so only one request is tracked at a time and each init overwrites the
 * last.
 */
package sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.dx.tools.R;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManagerImpl;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.utils.FileUtil;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.social.model.WAShareLinkContent;
import com.wa.sdk.social.model.WAShareOpenGraphAction;
import com.wa.sdk.social.model.WAShareOpenGraphContent;
import com.wa.sdk.social.model.WAShareOpenGraphObject;
import com.wa.sdk.social.model.WASharePhoto;
import com.wa.sdk.social.model.WASharePhotoContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAShareVideo;
import com.wa.sdk.social.model.WAShareVideoContent;

import java.io.File;

import org.cocos2dx.lua.SdkHelper;
import org.json.JSONObject;

public class FBShareHelper {

    /**
     * Default share kind. init replaces it only when the request has a shareType key, so a request
     * without one reuses the kind from the previous init call.
     */
    private static String mShareType = "link";
    /**
     * Used to start pickers, show toasts, load resources and host every share. It is set only by
     * init, so the other methods rely on init having run first.
     */
    private static Activity _gameActivity;
    /**
     * Only ever read, so every share call passes the default false.
     */
    private static boolean mShareWithApi;
    /**
     * Request from the last init. shareLink and doShareVideo read title and desc from it, which
     * for video happens only after the picker returns.
     */
    private static JSONObject paramsJson;
    /**
     * Shared by every share. It reports to Lua under the "share" name with status 0 on success, 1
     * on cancel and 2 on error, plus a message. A failure while building or sending that JSON is
     * only logged, so Lua then gets no reply.
     */
    private static WACallback<WAShareResult> mShareCallback = new WACallback<WAShareResult>() {
        @Override
        public void onSuccess(int code, String msg, WAShareResult androidShareResult) {
            try {
                JSONObject sucJson = new JSONObject();
                sucJson.put("status", 0);
                sucJson.put("msg", msg);
                SdkHelper.getInstance().callLua(sucJson.toString(), "share");
            } catch (Exception ex) {
                SdkHelper.log("Share Success get exception !");
            }
        }

        @Override
        public void onCancel() {
            try {
                JSONObject cancelJson = new JSONObject();
                cancelJson.put("status", 1);
                cancelJson.put("msg", "cancel");
                SdkHelper.getInstance().callLua(cancelJson.toString(), "share");
            } catch (Exception ex) {
                SdkHelper.log("Share Success get exception !");
            }
        }

        @Override
        public void onError(int code, String msg, WAShareResult waShareResult, Throwable throwable) {
            try {
                JSONObject json = new JSONObject();
                json.put("status", 2);
                json.put("msg", msg);
                SdkHelper.getInstance().callLua(json.toString(), "share");
            } catch (Exception ex) {
                SdkHelper.log("Share Success get exception !");
            }
        }
    };

    /**
     * init Share Activity
     */
    public static void init(Activity app, String params) {
        try {
            // The activity is stored before parsing. A malformed params string therefore still
            // replaces it, but leaves the previous paramsJson in place and starts no share; the
            // parse exception is only logged.
            _gameActivity = app;
            JSONObject json = new JSONObject(params);
            paramsJson = json;

            if (json.has("shareType")) {
                mShareType = json.getString("shareType");
            }
            // For example, {"shareType":"video"} opens the video picker. A link share goes out at
            // once, while image and video shares wait for the picker result to come back through
            // onActivityResult.
            switch (mShareType) {
                case "image":
                    pickImage();
                    break;
                case "link":
                    shareLink();
                    break;
                case "video":
                    pickVideo();
                    break;

                // Any other value does nothing, and fbShareOpenGraph is not called from this
                // switch.
                default:
                    break;
            }
        } catch (Exception ex) {
            SdkHelper.log("FBShareActivity create catch Exception = " + LogUtil.getStackTrace(ex));
        }
    }

    /**
     * shareLink
     */
    public static void shareLink() {
        try {
            // Each field falls back to empty when its key is absent, so a request carrying only
            // contentUri still builds a link share.
            String title = "";
            if (paramsJson.has("title")) {
                title = paramsJson.getString("title");
            }
            String contentDescription = "";
            if (paramsJson.has("desc")) {
                contentDescription = paramsJson.getString("desc");
            }
            String imageUrl = "";
            if (paramsJson.has("imgUri")) {
                imageUrl = paramsJson.getString("imgUri");
            }
            String contentUrl = "";
            if (paramsJson.has("contentUri")) {
                contentUrl = paramsJson.getString("contentUri");
            }

            SdkHelper.log("title = " + title + ", desc = " + contentDescription + ", imgUri = " + imageUrl + ", contentUri = " + contentUrl);
            // Uri.parse does not validate its input, so malformed strings are passed on unchecked.
            WAShareLinkContent content = new WAShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(contentDescription)
                    .setImageUri(Uri.parse(imageUrl))
                    .setContentUri(Uri.parse(contentUrl))
                    .build();
            // The result arrives later through mShareCallback, not as a return value. An exception
            // thrown while building or starting the share is only printed, and Lua hears nothing.
            WASocialProxy.share(_gameActivity, "FACEBOOK", content, mShareWithApi, null, mShareCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  fb OG Stories
     */
    public static void fbShareOpenGraph() {
        try {
            // Builds a fixed Open Graph story whose values are hard-coded and ignore paramsJson.
            // The action stores the object under the level key, and setPreviewPropertyName names
            // that same key.
            WAShareOpenGraphObject game = new WAShareOpenGraphObject.Builder()
                    .putString("og:type", "com_ghw_sdk:level")
                    .putString("og:title", "A Game of Thrones")
                    .putString("og:description", "In the frozen wastes to the north of Winterfell, sinister and supernatural forces are mustering.")
                    .putString("og:image", "http://pic.miercn.com/uploads/allimg/150907/85-150ZF92058.jpg")
                    .build();

            WAShareOpenGraphAction action = new WAShareOpenGraphAction.Builder()
                    .setActionType("com_ghw_sdk:reach")
                    .putObject("level", game)
                    .build();
            WAShareOpenGraphContent content = new WAShareOpenGraphContent.Builder()
                    .setPreviewPropertyName("level")
                    .setAction(action)
                    .build();

            WASocialProxy.share(_gameActivity, "FACEBOOK", content, mShareWithApi, null, mShareCallback);
        } catch (Exception e) {
            SdkHelper.log("fbShareOpenGraph\u3000catch error = " + LogUtil.getStackTrace(e));
        }
    }



    /**
     * share image or video callback
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the two picker request codes itself and returns false for them whatever happens.
        // Every other code is passed to WACommonProxy, and its result is returned.
        if (WACallbackManagerImpl.RequestCodeOffset.PickImage.toRequestCode() == requestCode) { //pick image
            if (Activity.RESULT_OK == resultCode) {
                // A picker result without a Uri ends handling with false and starts no share.
                final Uri imgUri = data.getData();
                if (null == imgUri) {
                    return false;
                }

                // One-element array so the anonymous permission callback can store the file,
                // because captured locals must be effectively final.
                final File[] imgFile = {null};
                try {
                    SdkHelper.log("onActivityResult pickImage ===== " + resultCode);
                    // Resolves the content Uri to a File. A SecurityException here means storage
                    // read permission is missing and triggers a permission request instead.
                    imgFile[0] = FileUtil.parseUriToFile(_gameActivity, imgUri);
                } catch (SecurityException e) {
                    // The request is asynchronous. If granted, the callback resolves the Uri again
                    // and shares; if denied or cancelled, a long toast is shown and nothing is
                    // sent to Lua.
                    WACommonProxy.checkSelfPermission(_gameActivity, "android.permission.READ_EXTERNAL_STORAGE", false, "读取外存储设备文件需要READ_EXTERNAL_STORAGE权限", "WASdkDemo需要获取您的外存储设备读取权限", new WAPermissionCallback() {
                        @Override
                        public void onCancel() {
                            Toast.makeText(_gameActivity, "读取文件失败，没有外存储设备读取权限", Toast.LENGTH_LONG)
                                    .show();
                        }

                        @Override
                        public void onRequestPermissionResult(String[] permissions, boolean[] grantResults) {
                            // Only the first grant result is checked, since a single permission
                            // was requested. A null or empty array counts as denied.
                            if (grantResults == null || grantResults.length == 0 || !grantResults[0]) {
                                Toast.makeText(_gameActivity, "读取文件失败，没有外存储设备读取权限", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                imgFile[0] = FileUtil.parseUriToFile(_gameActivity, imgUri);
                                if (imgFile[0] != null) {
                                    doSharePhoto(imgUri, imgFile[0]);
                                }
                            }
                        }
                    });
                }
                // Also reached right after the try. A file resolved on the first attempt is shared
                // at once; after a SecurityException it is still null here, and sharing waits for
                // the permission callback.
                if (imgFile[0] != null) {
                    doSharePhoto(imgUri, imgFile[0]);
                }
            } else {
                SdkHelper.log("shareImge canceled !");
            }
        } else if (WACallbackManagerImpl.RequestCodeOffset.PickVideo.toRequestCode() == requestCode) { // pick video
            if (Activity.RESULT_OK == resultCode) {
                // Video needs no file lookup, so the Uri goes straight to doShareVideo.
                final Uri videoUri = data.getData();
                if (null == videoUri) {
                    return false;
                }
                SdkHelper.log("onActivityResult pickImage ===== " + resultCode);
                doShareVideo(videoUri);
            } else {
                SdkHelper.log("shareVideo canceled !");
            }
        } else {
            return WACommonProxy.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * share image
     */
    public static void doSharePhoto(Uri imgUri, File imgFile) {
        // Returns without sharing or notifying Lua when either argument is null.
        if (null == imgUri || null == imgFile) {
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bitmap is decoded only to report its size in a toast and the log; the share
            // itself uses imgUri. inSampleSize 2 halves each side, so a 4000x3000 photo
            // decodes to 2000x1500, which at the default 4 bytes per pixel reports 12,000,000.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getPath(), options);
            // A null bitmap, meaning the file could not be decoded, only produces a toast and
            // a log line; the share still goes ahead.
            if (null == bitmap) {
                Toast.makeText(_gameActivity, "Bitmap is null", Toast.LENGTH_LONG)
                        .show();
                SdkHelper.log("do SharePhoto Bitmap is null");
            } else {
                Toast.makeText(_gameActivity, "Bitmap is ：" + bitmap.getByteCount(), Toast.LENGTH_LONG)
                        .show();
                SdkHelper.log("Bitmap byte count:" + bitmap.getByteCount());
            }

            // 创建SharePhoto
            WASharePhoto photo = new WASharePhoto.Builder()
                    .setImageUri(imgUri)
                    .build();
            // The content holds the single photo built from imgUri, and the shared callback
            // reports its outcome to Lua.
            WASharePhotoContent content = new WASharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            WASocialProxy.share(_gameActivity,
                    "FACEBOOK",
                    content,
                    mShareWithApi,
                    null,
                    mShareCallback);
        } catch (Exception e) {
            SdkHelper.log("doSharePhoto get error = " + LogUtil.getStackTrace(e));
        }
    }

    /**
     * share video
     */
    public static void doShareVideo(Uri videoUri) {
        try {

            // Title and description come from the request stored by init. They are read only now,
            // when the picker has returned.
            String title = "";
            if (paramsJson.has("title")) {
                title = paramsJson.getString("title");
            }

            String desc = "";
            if (paramsJson.has("desc")) {
                desc = paramsJson.getString("desc");
            }

            // create video
            WAShareVideo video = new WAShareVideo.Builder()
                    .setLocalUri(videoUri)
                    .build();
            // create thumb photo
            WASharePhoto thumb = new WASharePhoto.Builder()
                    .setBitmap(BitmapFactory.decodeResource(_gameActivity.getResources(), R.drawable.ic_launcher))
                    .build();
            // Combines the title, the description, the local video Uri and a preview thumbnail
            // that is always the app's launcher icon, not a frame of the video.
            WAShareVideoContent content = new WAShareVideoContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(desc)
                    .setVideo(video)
                    .setPreviewPhoto(thumb)
                    .build();

            WASocialProxy.share(_gameActivity,
                    "FACEBOOK",
                    content,
                    mShareWithApi,
                    null,
                    mShareCallback);
        } catch (Exception e) {
            SdkHelper.log("doShareVideo catch error = " + LogUtil.getStackTrace(e));
        }
    }


    /**
     * start pick image activity
     */
    public static void pickImage() {
        // ACTION_GET_CONTENT with an image MIME filter lets the user pick from any app that offers
        // images. The chosen Uri comes back to onActivityResult under the PickImage request code.
        final Intent it = new Intent(Intent.ACTION_GET_CONTENT);
        it.setType("image/*");
        try {
            // Only a missing picker app is caught and logged.
            _gameActivity.startActivityForResult(it, WACallbackManagerImpl.RequestCodeOffset.PickImage.toRequestCode());
        } catch (ActivityNotFoundException e) {
            SdkHelper.log("pickImage error ! debugTrack is = " + LogUtil.getStackTrace(e));
        }
    }

    /**
     * start pick video activity
     */
    public static void pickVideo() {
        final Intent it = new Intent(Intent.ACTION_GET_CONTENT);
        // Same flow as pickImage, but filtered to video and tagged with the PickVideo request
        // code, so onActivityResult routes the pick to doShareVideo.
        it.setType("video/*");

        try {
            _gameActivity.startActivityForResult(it, WACallbackManagerImpl.RequestCodeOffset.PickVideo.toRequestCode());
        } catch (ActivityNotFoundException e) {
            SdkHelper.log("pickVideo error ! debugTrack is = " + LogUtil.getStackTrace(e));
        }
    }
}
