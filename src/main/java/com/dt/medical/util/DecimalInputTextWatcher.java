/*
 * Rebuilds the text after each edit from an integer part and a decimal part, each cut to its
 * limit, and writes the result back only when it differs from the current text.
 */
package com.dt.medical.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a decimal input to at most maxIntegerDigits before the point and maxDecimalDigits after
 * it; ".5" becomes "0.5".
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private EditText editText;
    private int maxIntegerDigits;
    private int maxDecimalDigits;

    public DecimalInputTextWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) text = "0" + text;
        int dot = text.indexOf('.');
        String integer = dot < 0 ? text : text.substring(0, dot);
        // Extra points are dropped from the decimal part, so "1.2.3" keeps "23" as its decimals.
        String decimal = dot < 0 ? null : text.substring(dot + 1).replace(".", "");
        if (integer.length() > maxIntegerDigits) integer = integer.substring(0, maxIntegerDigits);
        // With limits 3 and 2, "12345.678" becomes "123.67".
        if (decimal != null && decimal.length() > maxDecimalDigits) decimal = decimal.substring(0, maxDecimalDigits);
        // An empty decimal part keeps the point, so "12." stays while the user types on; with
        // maxDecimalDigits 0 the point is dropped.
        String fixed = decimal == null || maxDecimalDigits == 0 ? integer : integer + "." + decimal;
        if (!fixed.equals(s.toString())) {
            // replace fires afterTextChanged again, so the watcher is detached during the call to
            // keep it from re-entering.
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), fixed);
            editText.addTextChangedListener(this);
        }
    }
}
