/*
 * Static factories that build dialogs on AlertDialog.Builder. The button dialogs and the
 * single-choice list are shown before they are returned. getProgress lays out a spinner row in
 * code and returns it unshown. showSingle reads the options through SimpleChoiceData and reports
 * the tap through OnDialogSelectedListener.
 */
package com.a26c.android.frame.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows the app's common dialogs.
 */
public class DialogFactory {

    /**
     * One-button dialog. The button closes the dialog after calling listener, which may be null.
     * Returns the shown dialog.
     */
    public static AlertDialog show(Context context, String title, CharSequence message,
                                   String buttonText, DialogInterface.OnClickListener listener) {
        // Builder.show both creates and shows the dialog. The caller gets it back to dismiss it or
        // look up its buttons.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    /**
     * Two-button dialog: the first button is the negative one (left), the second the positive one
     * (right). Either listener may be null; both buttons close the dialog. Returns the shown
     * dialog.
     */
    public static AlertDialog show(Context context, String title, CharSequence message,
                                   String negativeText, DialogInterface.OnClickListener negativeListener,
                                   String positiveText, DialogInterface.OnClickListener positiveListener) {
        // Android places the buttons by their role, so the order of these calls doesn't matter.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    /**
     * A spinner with message beside it (no text when message is empty), not yet shown. The caller
     * shows and dismisses it. It never closes on a touch outside; cancelable decides whether the
     * back key closes it.
     */
    public static AlertDialog getProgress(Context context, String message, boolean cancelable) {
        // Converts 20 dp to pixels for the current screen. For example, at density 3 it is 60 px,
        // used around the row and between spinner and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // A default ProgressBar is an indeterminate spinning circle.
        layout.addView(new ProgressBar(context));
        // isEmpty is true for both null and "", so either gives a spinner alone.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(textView);
        }
        // create builds the dialog without showing it. showProgress is the variant that shows it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(cancelable)
                .create();
        // Kept separate from cancelable, so even a cancelable dialog doesn't close on a touch
        // outside.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * getProgress, shown at once.
     */
    public static AlertDialog showProgress(Context context, String message, boolean cancelable) {
        AlertDialog dialog = getProgress(context, message, cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Single-choice list of the descs of list; the item whose key equals currentKey starts checked.
     * Tapping an item closes the dialog and passes that item, and a list holding just it, to
     * listener.
     */
    public static <T extends SimpleChoiceData> AlertDialog showSingle(Context context, final List<T> list, String currentKey,
                                                                      final OnDialogSelectedListener<T> listener) {
        // items[i] is the desc of list's item i, so the index the dialog reports maps straight
        // back into list.
        CharSequence[] items = new CharSequence[list.size()];
        // -1 leaves nothing checked when no key matches. If several keys match, the last one is
        // checked.
        int checked = -1;
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getDesc();
            // TextUtils.equals also treats two nulls as equal, so a null currentKey checks an item
            // whose key is null.
            if (TextUtils.equals(list.get(i).getKey(), currentKey)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses before calling the listener, so the dialog is already closing
                        // when onSelect runs. A null listener just closes it.
                        dialog.dismiss();
                        if (listener != null) {
                            T data = list.get(which);
                            // A new list on every tap, holding only the tapped item.
                            List<T> currentChoices = new ArrayList<>();
                            currentChoices.add(data);
                            listener.onSelect(data, currentChoices);
                        }
                    }
                })
                .show();
    }

    /**
     * One option of a choice dialog: key identifies it, desc is the text shown.
     */
    public static class SimpleChoiceData {
        /**
         * Set only by the constructor; there are no setters.
         */
        private String key;
        private CharSequence desc;

        public SimpleChoiceData(String key, CharSequence desc) {
            this.key = key;
            this.desc = desc;
        }

        public String getKey() {
            return key;
        }

        public CharSequence getDesc() {
            return desc;
        }
    }

    /**
     * Receives the chosen item and a list of all chosen items. showSingle always fills that list
     * with just the one item.
     */
    public interface OnDialogSelectedListener<T> {
        void onSelect(T data, List<T> currentChoices);
    }
}
