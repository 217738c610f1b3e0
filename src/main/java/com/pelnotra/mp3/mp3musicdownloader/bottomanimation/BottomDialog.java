/*
 * A fluent builder. create stores the fragment manager, and each setter fills an inherited field
 * and returns this. show adds the dialog under the stored tag and returns it, so the caller can
 * dismiss it later. Call create first and show last; the setters may come in any order between
 * them.
 */
package com.pelnotra.mp3.mp3musicdownloader.bottomanimation;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Builds a bottom dialog by chained setters: create, set the layout and its binder, then show.
 */
public class BottomDialog extends BaseBottomDialog {
    private FragmentManager fragmentManager;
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
        // Uses the stored manager and tag; a null tag shows the dialog without one.
        show(fragmentManager, tag);
        return this;
    }

    /**
     * Called with each inflated layout, so the caller can attach listeners to its buttons.
     */
    public interface ViewListener {
        void bindView(View view);
    }
}
