package com.evrelio.shiva.bhajans.bhandari.ringtone.lordshivringtone.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * A ViewPager that remembers the page object made for each position, so that the adapter can
 * find the page's view again by position. Standard is the only transition: pages slide as in a
 * plain ViewPager.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard
    }

    /**
     * Keyed by position. A later object for the same position replaces the earlier one. This class
     * never removes entries.
     */
    private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // Standard, the only effect, is ViewPager's own slide: there is nothing to set up.
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * The child that holds the object registered for this position, asked through the adapter's
     * isViewFromObject so that a page wrapped in an OutlineContainer is found too.
     */
    public View findViewFromObject(int position) {
        Object obj = mObjs.get(position);
        PagerAdapter adapter = getAdapter();
        if (obj == null || adapter == null)
            return null;
        // Only attached children are searched. A page the pager has destroyed gives null even
        // though its object is still in the map.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, obj))
                return child;
        }
        return null;
    }
}
