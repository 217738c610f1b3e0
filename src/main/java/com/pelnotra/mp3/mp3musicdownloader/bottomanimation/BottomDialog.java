package com.pelnotra.mp3.mp3musicdownloader.bottomanimation;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A bottom dialog built by chained setters: create, set the layout and its binder, then show.
 */
public class BottomDialog extends BaseBottomDialog {
    private FragmentManager fragmentManager;
    private ViewListener viewListener;
    private int layoutRes;
    private float dimAmount;
    private String tag;

    public static BottomDialog create(FragmentManager fragmentManager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BaseBottomDialog show() {
        show(fragmentManager, tag);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(View view) {
        viewListener.bindView(view);
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    public interface ViewListener {
        void bindView(View view);
    }
}
