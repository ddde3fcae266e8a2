/*
 * Drives the image pager the way the app opens it: a plain activity calls ImagePagerActivity.start
 * with three URLs and start index 1. The intent that call fires is captured and used to build the
 * pager. The test then checks the page count, the opening page and the position labels before and
 * after a page change.
 */
package com.torvelio.ournewcampus.home;

import static com.torvelio.ournewcampus.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.torvelio.ournewcampus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The full-screen image pager. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void opensAtTheTappedImage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePagerActivity.start(from, Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png",
                "http://127.0.0.1:9/c.png"), 1, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        // The position label is one-based: current item 1 reads "2", and after moving to item 2 it
        // reads "3".
        assertEquals("2", text(pager, R.id.tv_selectwhere));
        assertEquals("3", text(pager, R.id.tv_sum));
        viewPager.setCurrentItem(2, false);
        assertEquals("3", text(pager, R.id.tv_selectwhere));
    }
}
