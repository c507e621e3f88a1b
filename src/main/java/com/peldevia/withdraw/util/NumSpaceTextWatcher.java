/*
 * Regroups a card-number field after each edit and then places the cursor by counting non-space
 * characters. beforeTextChanged notes whether a single space was removed so that afterTextChanged
 * can act on it. The formatting flag stops both callbacks from running again when afterTextChanged
 * replaces the text.
 */
package com.peldevia.withdraw.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入卡号时每 4 位插入一个空格，如 6222021234567890 显示为 6222 0212 3456 7890。
 * 删除空格时一并删除它前面的一位数字，光标保持在原来的数字之后。
 */
public class NumSpaceTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * True only while this watcher writes the text itself, so the nested callbacks skip their
     * work.
     */
    private boolean formatting;
    private boolean deletedSpace;
    private int deletedSpacePosition;

    public NumSpaceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (formatting) {
            return;
        }
        deletedSpace = count == 1 && after == 0 && s.charAt(start) == ' ';
        deletedSpacePosition = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        // getSelectionEnd can be -1 when there is no selection; the cursor then goes to the end.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        if (deletedSpace && deletedSpacePosition > 0 && deletedSpacePosition <= text.length()) {
            // Backspace on the space in "6222 0212" leaves "62220212" with position 4; removing
            // index 3 gives "6220212" and cursor 3.
            text = text.substring(0, deletedSpacePosition - 1) + text.substring(deletedSpacePosition);
            cursor = deletedSpacePosition - 1;
        }
        deletedSpace = false;

        int digitsBeforeCursor = 0;
        for (int i = 0; i < cursor; i++) {
            if (text.charAt(i) != ' ') {
                digitsBeforeCursor++;
            }
        }
        String digits = text.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        String formatted = builder.toString();

        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        // Adds one space per full group of four before the cursor: 4 characters give position 4,
        // just before the space, and 5 give position 6, just after the fifth.
        int position = digitsBeforeCursor == 0 ? 0 : digitsBeforeCursor + (digitsBeforeCursor - 1) / 4;
        editText.setSelection(Math.min(position, editText.getText().length()));
    }
}
