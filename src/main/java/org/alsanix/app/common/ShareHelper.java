/*
 * Builds and sends an Android share (ACTION_SEND) intent for the app, a meditation or a sticker. A
 * caller gets an instance from create, sets the meditation or sticker fields it needs, then calls
 * share. Share adds a subject, a text with a tracking link and an image stream to one intent, then
 * starts it. The image comes from the MediaStore, and its content URI is cached in private shared
 * preferences under the thumbnail name so later shares reuse it.
 */
package org.alsanix.app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ThreadLocalRandom;

import org.alsanix.app.R;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class ShareHelper {

    private final static String THUMB_PREFERENCES = "org.alsanix.appshare_thumbs";

    public enum Type {
        APP,
        MEDITATION,
        STICKER
    }

    private Context context;
    private Intent shareIntent;
    private Type shareType;
    // Pool for non-sticker shares; the random index picked from it also forms the cache key, so an
    // entry is reused once its key is cached.
    private int[] thumbResIds = new int[] {
            R.drawable.img_share_a,
            R.drawable.img_share_b,
            R.drawable.img_share_c,
            R.drawable.img_share_d
    };
    // Defaults used when the matching setter is not called; they are formatted into the subject
    // and text as they are.
    private int meditationLength = 0;
    private String meditationName = "";
    private String stickerName = "";

    private ShareHelper() {
        shareIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard type, since the intent carries both text extras and an image stream.
        shareIntent.setType("*/*");
    }

    // The context is also used to start the share and, on failure, is cast to Activity, so share
    // needs an Activity context.
    public static ShareHelper create(Type shareType, Context context) {
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.context = context;
        shareHelper.shareType = shareType;
        return shareHelper;
    }

    public void setMeditationLength(int meditationLength) {
        this.meditationLength = meditationLength;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public void setMeditationName(String meditationName) {
        this.meditationName = meditationName;
    }

    @SuppressWarnings("ConstantConditions")
    private void addSubject() {

        String subject = null;

        // A null type matches no branch, so subject stays null and no subject extra is added.
        if (shareType == Type.APP) {

            subject = context.getString(R.string.share_app_subject);

        } else if (shareType == Type.MEDITATION) {

            subject = String.format(
                    context.getString(R.string.share_meditation_subject),
                    meditationName);

        } else if (shareType == Type.STICKER) {

            subject = context.getString(R.string.share_sticker_subject);

        }

        if (subject != null)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

    }

    @SuppressWarnings("ConstantConditions")
    private void addText() {

        String text = null;

        if (shareType == Type.APP) {

            String link = buildLink("Share_app-dl-open");
            text = String.format(
                    context.getString(R.string.share_app_text), link);

        } else if (shareType == Type.MEDITATION) {

            String link = buildLink("Share_meditation-dl-open");
            // Arguments are passed in the order length, name, link and must line up with the
            // placeholders in the string resource.
            text = String.format(
                    context.getString(R.string.share_meditation_text),
                    meditationLength,
                    meditationName,
                    link);

        } else if (shareType == Type.STICKER) {
            String link = buildLink("Share_sticker-dl-open");
            text = String.format(
                    context.getString(R.string.share_sticker_text),
                    StickerUtils.formatStickerName(stickerName),
                    link);
        }

        if (text != null)
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    }

    private void attachThumb() {

        int resId;
        String thumbName;

        // A sticker uses its own drawable and a per-name key; other types pick a random pool
        // index, e.g. index 2 gives img_share_c and key share_thumb_2.
        if (shareType == Type.STICKER) {
            resId = StickerUtils.getStickerResId(context, stickerName);
            thumbName = "share_thumb_" + stickerName;
        } else {

            int thumbReImdex = ThreadLocalRandom.current().nextInt(0,
                    thumbResIds.length);

            resId = thumbResIds[thumbReImdex];
            thumbName = "share_thumb_" + String.valueOf(thumbReImdex);
        }

        // The cache is consulted first, so a new MediaStore image is inserted only when no URI is
        // stored for this key.
        Uri thumb = loadThumb(thumbName);

        if (thumb == null) {
            thumb = saveThumb(thumbName, resId);
        }

        // If both lookup and save fail, the share goes out without an image.
        if (thumb != null) {

            try {
                shareIntent.putExtra(Intent.EXTRA_STREAM, thumb);
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(
                        new Throwable(
                                String.format("EXTRA_STREAM fail - %s",
                                        exception.getMessage())));
            }
        }

    }

    // Decodes the drawable, inserts it into the MediaStore and stores the returned path string
    // under the thumbnail name. The path is parsed before it is saved, so a failure there skips
    // caching; every exception is recorded and yields null.
    private Uri saveThumb(String thumbName, int resId) {

        Uri thumb;

        try {

            SharedPreferences sharedPreferences = context.
                    getSharedPreferences(THUMB_PREFERENCES, Context.MODE_PRIVATE);

            Bitmap thumbBitmap = BitmapFactory.decodeResource(context.getResources(), resId);

            String bitmapPath = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), thumbBitmap, thumbName, thumbName);

            thumb = Uri.parse(bitmapPath);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(thumbName, bitmapPath);
            editor.commit();

        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(
                    String.format("Save share thumb fail - %s", exception.getMessage() )));

            thumb = null;
        }

        return thumb;
    }

    // Returns the cached URI for the key, or null when the key is absent or reading fails.
    private Uri loadThumb(String thumbName) {

        Uri thumb = null;

        try {

            SharedPreferences sharedPreferences = context.
                    getSharedPreferences(THUMB_PREFERENCES, Context.MODE_PRIVATE);

            if (sharedPreferences.contains(thumbName)) {
                thumb = Uri.parse(sharedPreferences.getString(thumbName, null));
            }

        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(
                    String.format("Get share thumb fail - %s", exception.getMessage() )));
        }

        return thumb;
    }

    // Builds a deep-link URL in which only the campaign varies per share type; the af_dp value is
    // already percent-encoded, so it is inserted as is.
    private String buildLink(String campaign) {
        return String.format("https://%s.onelink.me/%s?pid=%s&c=%s&af_dp=%s&af_web_dp=%s",
                "YOUR_ONELINK_SUBDOMAIN",
                "YOUR_ONELINK_TEMPLATE_ID",
                "SBTAndroidAPP",
                campaign,
                "dl-open%3A%2F%2F",
                "https://www.mindfulapp.example/");
    }

    // Extras are put on the same intent each time, so a second call replaces them. If no app can
    // handle the intent, an error is shown on the context cast to Activity.
    public void share() {
        addSubject();
        addText();
        attachThumb();

        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException ignored) {
            ErrorUtils.showError(R.string.error_no_email_app, (Activity) context);
        }
    }

}
