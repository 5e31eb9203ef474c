/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.listener.CustomListener): gets the
 * picker's custom layout once it is inflated, so the caller can wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
