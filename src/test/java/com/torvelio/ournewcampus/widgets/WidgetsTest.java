/*
 * Checks that DecimalInputFilter on a plain EditText holds input after the point to two digits,
 * leaves the whole part free and allows only one point.
 */
package com.torvelio.ournewcampus.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the app's widgets hold. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decimalFilterKeepsTwoDecimalsButLetsDigitsInBeforeTheDot() {
        EditText money = new EditText(context);
        money.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Each character is appended alone so the filter sees every keystroke; the 5 after 12.34
        // is dropped.
        for (char c : "12.345".toCharArray()) money.getText().append(String.valueOf(c));
        assertEquals("12.34", money.getText().toString());
        // A digit before the point is still let in once two decimals exist, while a second point
        // is dropped.
        money.getText().insert(0, "5");
        assertEquals("512.34", money.getText().toString());
        money.getText().append(".");
        assertEquals("512.34", money.getText().toString());
    }
}
