/*
 * Builds the app's alert dialogs in its dialog theme and shows them all through one path that
 * moves to the main thread and tints the buttons. The last dialog shown is kept in a static field,
 * so isShowing can tell whether one is on screen. Plain alerts have only an OK button that
 * dismisses them. Model-driven dialogs get up to three buttons, each of which dismisses the dialog
 * and then passes its link to DeepLinks.
 */
package org.alsanix.app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.model.DialogModel;

/** The app's plain alert dialogs. */
public final class AlertHelper {
    /**
     * Holds only the latest dialog; an earlier one that is still open is no longer tracked.
     */
    private static AlertDialog currentDialog;

    private AlertHelper() {
    }

    /** Shows the dialog on the main thread, whichever thread asks for it. */
    private static void show(AlertDialog.Builder builder, Context context) {
        // A call from any other thread is posted to the main looper and re-enters show there,
        // taking the normal path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(builder, context));
            return;
        }
        currentDialog = builder.create();
        currentDialog.show();
        // Tinting comes after show, because an AlertDialog's buttons exist only once it has been
        // shown.
        ViewHelper.tintDialogButtons(currentDialog, context);
    }

    private static AlertDialog.Builder builder(Context context, CharSequence title, CharSequence message) {
        return new AlertDialog.Builder(context, R.style.DialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
    }

    public static void showErrorAlert(int messageRes, Context context) {
        show(builder(context, null, context.getString(messageRes)), context);
    }

    public static void showErrorAlertText(String message, Context context) {
        show(builder(context, null, message), context);
    }

    public static void showErrorAlertWithTitle(int messageRes, int titleRes, Context context) {
        show(builder(context, context.getString(titleRes), context.getString(messageRes)), context);
    }

    /**
     * Builds the same dialog as showErrorAlertWithTitle, with the title and message both taken
     * from resources.
     */
    public static void showInfoAlert(int messageRes, int titleRes, Context context) {
        show(builder(context, context.getString(titleRes), context.getString(messageRes)), context);
    }

    /** A server- or app-made dialog whose buttons each follow their deep link. */
    public static void showDialog(DialogModel model, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme)
                .setTitle(model.getTitle())
                .setMessage(model.getMessage());
        // Each button array holds the label at index 0 and the deep link at index 1.
        if (model.hasPositiveButton()) {
            builder.setPositiveButton(model.getPositiveButton()[0], followLink(model.getPositiveButton()[1], context));
        }
        if (model.hasNegativeButton()) {
            builder.setNegativeButton(model.getNegativeButton()[0], followLink(model.getNegativeButton()[1], context));
        }
        if (model.hasNeutralButton()) {
            builder.setNeutralButton(model.getNeutralButton()[0], followLink(model.getNeutralButton()[1], context));
        }
        show(builder, context);
    }

    private static DialogInterface.OnClickListener followLink(String link, Context context) {
        return (dialog, which) -> {
            dialog.dismiss();
            // The callback ignores every outcome, so nothing more happens after the dismiss,
            // whatever the link turns out to be.
            DeepLinks.handleDeepLink(link, new DeepLinks.DeepLinkCallback() {
                @Override
                public void onHandled() {
                }

                @Override
                public void onUnhandled() {
                }

                @Override
                public void onPurchaseLink() {
                }
            }, context);
        };
    }

    public static boolean isShowing() {
        // False until a dialog has been shown.
        return currentDialog != null && currentDialog.isShowing();
    }
}
