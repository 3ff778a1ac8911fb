package com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone.jazzyviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that may hold a page of the JazzyViewPager; the page is its first child.
 */
public class OutlineContainer extends FrameLayout {

    /**
     * With only this constructor, the frame cannot be inflated from layout XML.
     */
    public OutlineContainer(Context context) {
        super(context);
    }
}
