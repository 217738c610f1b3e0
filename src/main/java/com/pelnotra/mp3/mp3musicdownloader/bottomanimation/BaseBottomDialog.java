/*
 * A DialogFragment whose fields BottomDialog fills before show. onCreateView removes the title,
 * inflates layoutRes and lets viewListener bind its views. onStart runs once the window exists and
 * sets it to full width at the bottom, with dimAmount of dimming behind it. layoutRes and
 * viewListener must be set before the dialog is shown.
 */
package com.pelnotra.mp3.mp3musicdownloader.bottomanimation;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog at the bottom of the screen, at full width, showing layoutRes bound by viewListener and
 * dimming what lies behind it by dimAmount.
 */
public class BaseBottomDialog extends DialogFragment {
    int layoutRes;
    float dimAmount;
    BottomDialog.ViewListener viewListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(layoutRes, container, false);
        // Called before the view is returned, so the listeners are in place when the dialog first
        // appears.
        viewListener.bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        // dimAmount has an effect only while FLAG_DIM_BEHIND is set.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
