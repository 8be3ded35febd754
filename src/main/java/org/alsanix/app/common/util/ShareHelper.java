/*
 * Builds and launches an ACTION_SEND intent for sharing the app, a meditation or a sticker. create
 * fixes the share type and context, and the setters supply the meditation count and name or the
 * sticker name. A share call then fills in subject, text and an image stream before starting the
 * intent for a result. Thumbnails are inserted into MediaStore, and their URIs are cached in
 * private SharedPreferences by image name so later shares reuse them.
 */
package org.alsanix.app.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ThreadLocalRandom;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;

public class ShareHelper {

    public enum ShareType {
        APP, MEDITATION, STICKER
    }

    private Context context;
    private Intent shareIntent;
    /**
     * Generic thumbnails for app and meditation shares; one is picked at random on each share.
     */
    private int thumbResIds[] = new int[]{
            R.drawable.img_share_a, R.drawable.img_share_b,
            R.drawable.img_share_c, R.drawable.img_share_d};
    private ShareType shareType;
    private int meditationCount = 0;
    private String meditationName = "";
    /**
     * Defaults used when the matching setter is not called before sharing.
     */
    private String stickerName = "";

    private ShareHelper() {
        shareIntent = new Intent(Intent.ACTION_SEND);
        // Wildcard MIME type, since the intent carries text plus an image stream.
        shareIntent.setType("*/*");
    }

    private void prepareShare() {
        // Each step reads shareType and the setter fields, so setters must be called before a
        // share method.
        setSubject();
        setText();
        attachThumbnail();
    }

    private String buildOneLinkUrl(String event) {
        String oneLinkId = "mindlink";
        String oneLinkPid = "ONELINK_TEMPLATE_ID";
        String oneLinkAf_dp = "dl-open%3A%2F%2F";
        String oneLinkAf_web_dp = "https://www.mindapp.example/";
        String oneLinkAfDomain = "MindMobile";
        // Fills a fixed link template; only event changes between calls, ending up as the c query
        // parameter.
        return String.format("https://%s.onelink.me/%s?pid=%s&c=%s&af_dp=%s&af_web_dp=%s",
                oneLinkId, oneLinkPid, oneLinkAfDomain, event, oneLinkAf_dp, oneLinkAf_web_dp);

    }

    private void attachThumbnail() {
        int resId;
        String imgName;
        if (shareType == ShareType.STICKER) {
            // Sticker thumbnails are keyed by sticker name, so each sticker gets its own cache
            // entry.
            resId = StickerCatalog.imageResFor(stickerName);
            imgName = "share_thumb_" + stickerName;
        } else {
            // nextInt's upper bound is exclusive, so idx is 0 to 3 and names the cache entry, e.g.
            // index 2 caches as "share_thumb_2".
            int idx = ThreadLocalRandom.current().nextInt(0, thumbResIds.length);
            resId = thumbResIds[idx];
            imgName = "share_thumb_" + String.valueOf(idx);
        }

        // A cache hit skips decoding and inserting the image again.
        Uri uri = loadCachedThumb(imgName);
        if (uri == null) {
            uri = saveThumbnail(imgName, resId);
        }

        // If both lookup and save fail, the share goes ahead without an image.
        if (uri != null) {
            try {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(
                        new Throwable(String.format("EXTRA_STREAM fail - %s", e.getMessage())));
            }
        }
    }

    private void setSubject() {
        String subject = null;
        if (shareType == ShareType.APP) {
            subject = context.getString(R.string.share_app_subject);
        } else if (shareType == ShareType.MEDITATION) {
            subject = String.format(
                    context.getString(R.string.share_meditation_subject), meditationName);
        } else if (shareType == ShareType.STICKER) {
            subject = context.getString(R.string.share_sticker_subject);
        }
        // subject stays null only when shareType is unset, in which case no subject extra is
        // added.
        if (subject != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
    }

    private void setText() {
        // Each branch formats a different string resource: app text takes the site URL, meditation
        // text the count, name and link, sticker text the catalog display name and link.
        String text = null;
        if (shareType == ShareType.APP) {
            String appUrl = "https://mindapp.example/";
            text = String.format(context.getString(R.string.share_app_text_updated), appUrl);
        } else if (shareType == ShareType.MEDITATION) {
            String shareMeditationUrl = buildOneLinkUrl("Share_meditation-dl-open");
            text = String.format(
                    context.getString(R.string.share_meditation_text),
                    meditationCount,
                    meditationName,
                    shareMeditationUrl);
        } else if (shareType == ShareType.STICKER) {
            String shareStickerUrl = buildOneLinkUrl("Share_sticker-dl-open");
            text = String.format(
                    context.getString(R.string.share_sticker_text),
                    StickerCatalog.nameFor(stickerName),
                    shareStickerUrl);
        }
        if (text != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
    }

    private Uri loadCachedThumb(String imgName) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    "org.alsanix.appshare_thumbs",
                    Context.MODE_PRIVATE);
            if (prefs.contains(imgName)) {
                // Returns the URI saved by saveThumbnail under this name; any failure is recorded
                // and treated as a miss.
                return Uri.parse(prefs.getString(imgName, null));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(
                    new Throwable(String.format("Get share thumb fail - %s", e.getMessage())));
        }
        return null;
    }

    public static ShareHelper create(ShareType shareType, Context context) {
        ShareHelper helper = new ShareHelper();
        helper.context = context;
        helper.shareType = shareType;
        return helper;
    }

    private Uri saveThumbnail(String imgName, int resId) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    "org.alsanix.appshare_thumbs",
                    Context.MODE_PRIVATE);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // insertImage returns the new image's URI as a string, which is both parsed for the
            // intent and stored for reuse.
            String url = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), bitmap, imgName, imgName);
            Uri uri = Uri.parse(url);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(imgName, url);
            // commit writes synchronously, so the entry is stored before the URI is returned.
            editor.commit();
            return uri;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(
                    new Throwable(String.format("Save share thumb fail - %s", e.getMessage())));
            return null;
        }
    }

    public void setMeditationCount(int count) {
        meditationCount = count;
    }

    public void setMeditationName(String name) {
        meditationName = name;
    }

    public void setStickerName(String name) {
        stickerName = name;
    }

    public void shareFromActivity(androidx.appcompat.app.AppCompatActivity activity) {
        // Rebuilds the extras on every call, so a non-sticker thumbnail may change between shares.
        prepareShare();
        try {
            // 93 is the request code of the share result
            activity.startActivityForResult(shareIntent, 93);
        } catch (android.content.ActivityNotFoundException ex) {
            // If no app can handle the send intent, an error alert is shown instead.
            AlertHelper.showErrorAlert(
                    R.string.error_no_email_app, (androidx.appcompat.app.AppCompatActivity)context);
        }
    }

    public void shareFromFragment(Fragment fragment) {
        prepareShare();
        try {
            // Uses the fragment's own startActivityForResult so the result is delivered to that
            // fragment.
            fragment.startActivityForResult(shareIntent, 93);
        } catch (android.content.ActivityNotFoundException ex) {
            AlertHelper.showErrorAlert(
                    R.string.error_no_email_app, (androidx.appcompat.app.AppCompatActivity)context);
        }
    }
}
