/*
 * Implements all three TextWatcher callbacks as no-ops, so an instance passed to
 * addTextChangedListener overrides only the one it needs, such as afterTextChanged.
 */
package com.a26c.android.frame.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty implementation of TextWatcher, so callers override only the methods they need.
 */
public class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
