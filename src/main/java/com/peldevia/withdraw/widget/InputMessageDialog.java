/*
 * Shows a non-cancelable dialog that asks for an SMS verification code. It shows the
 * caller-supplied title, amount and fee, and starts a resend countdown at once. The caller gets
 * resend requests and the entered code through OnCallbackListener. title, money and fee are copied
 * into the views only when showSmsDialog runs, so their setters must be called first.
 */
package com.peldevia.withdraw.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.util.NormalUtil;
import com.peldevia.withdraw.util.ToastUtil;

/**
 * 输入短信验证码
 */

public class InputMessageDialog {
    private EditText codeEditText;
    private AlertDialog alertDialog;
    private String money;
    private String fee;
    private String title;

    /**
     * Builds a fresh dialog on every call and overwrites the stored dialog and input-field
     * references, so they always point at the most recent dialog.
     */
    public void showSmsDialog(@NonNull final Activity activity, @NonNull final OnCallbackListener listener) {
        final View view = View.inflate(activity, R.layout.layout_dialog_sms, null);
        // Not cancelable, so the back key and outside touches leave it open; it closes through the
        // close icon or a submit with non-empty text.
        alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();
        final TextView submitButton = view.findViewById(R.id.submitButton);
        final TimeButton timeButton = view.findViewById(R.id.timeButton);
        ImageView closeImageView = view.findViewById(R.id.closeImageView);
        codeEditText = view.findViewById(R.id.codeEditText);

        FakeBoldTextView feeTextView = view.findViewById(R.id.feeTextView);
        FakeBoldTextView moneyTextView = view.findViewById(R.id.moneyTextView);
        TextView titleTextView = view.findViewById(R.id.titleTextView);

        titleTextView.setText(title);
        moneyTextView.setText(money);
        feeTextView.setText(fee);

        // The countdown starts as soon as the dialog is built, so the resend control stays
        // disabled until the timer runs out.
        timeButton.start();
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the timer itself to the listener; nothing here restarts the countdown
                // after a resend request.
                listener.reSendCode(timeButton);
            }
        });
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEditText.getText().toString();
                // Empty input only shows a toast and keeps the dialog open. Any non-empty text is
                // accepted without further checks: the keyboard is hidden, the code is reported,
                // then the dialog is dismissed.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入短信验证码");
                } else {
                    NormalUtil.hideSoftInput(activity, codeEditText);
                    listener.inputCode(code);
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
        // The keyboard is requested after show() so the input field already sits in a visible
        // window when it takes focus.
        NormalUtil.showSoftInput(activity, codeEditText);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public interface OnCallbackListener {
        /**
         * 点击重新获取验证码
         *
         * @param timeButton
         */
        void reSendCode(TimeButton timeButton);

        /**
         * 输入了验证码
         *
         * @param code
         */
        void inputCode(String code);
    }
}
