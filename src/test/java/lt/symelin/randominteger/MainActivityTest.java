/*
 * Exercises MainActivity under Robolectric: its launch state, the random number it writes for a
 * typed range, how it refuses bad ranges, and what survives a pause and a fresh launch. Each test
 * fills the two bound fields and clicks refresh through tap, then reads views back as strings
 * through text. The restart check depends on the pause that precedes it.
 */
package lt.symelin.randominteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both fields are set before each click, so every call supplies a full range.
     */
    private static void tap(MainActivity activity, String start, String end) {
        ((TextView) activity.findViewById(R.id.startNumber)).setText(start);
        ((TextView) activity.findViewById(R.id.endNumber)).setText(end);
        activity.findViewById(R.id.refresh).performClick();
    }

    @Test
    public void startsWithDefaultsActionBarAndBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals("1", text(activity, R.id.startNumber));
        assertEquals("100", text(activity, R.id.endNumber));
        assertEquals("", text(activity, R.id.result));
    }

    @Test
    public void generatesEveryNumberOfTheRangeWithBothEnds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<String> seen = new HashSet<>();
        // With 200 draws over three values, each value is missed with chance (2/3)^200, so seeing
        // -1, 0 and 1 shows that both ends are included.
        for (int i = 0; i < 200; i++) {
            tap(activity, "-1", "1");
            seen.add(text(activity, R.id.result));
        }
        assertEquals(Set.of("-1", "0", "1"), seen);
        tap(activity, "-2147483648", "2147483647");
        // The full int range must still give an int; otherwise parseInt throws
        // NumberFormatException and the test fails.
        Integer.parseInt(text(activity, R.id.result));
    }

    @Test
    public void refusesEqualBoundsWithToastAndUnparsableInputSilently() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, "5", "6");
        String result = text(activity, R.id.result);
        tap(activity, "x", "-1");
        // Neither the 5..6 draw nor the unparsable start has raised a toast yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(activity, "6", "6");
        assertEquals("Second number must be bigger!", ShadowToast.getTextOfLatestToast());
        // Neither refusal replaces the number drawn from 5..6.
        assertEquals(result, text(activity, R.id.result));
    }

    @Test
    public void remembersRangeAndNumberButNotAnUnparsableRange() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), "3", "9");
        String result = text(controller.get(), R.id.result);
        controller.pause().resume();
        ((TextView) controller.get().findViewById(R.id.startNumber)).setText("");
        // Pausing with an empty start checks that an unparsable range doesn't overwrite the
        // remembered 3..9.
        controller.pause();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("3", text(restarted, R.id.startNumber));
        assertEquals("9", text(restarted, R.id.endNumber));
        assertEquals(result, text(restarted, R.id.result));
        controller.resume();
        while (!text(controller.get(), R.id.result).equals("42")) tap(controller.get(), "42", "43");
        controller.pause().resume();
        assertEquals("42", text(controller.get(), R.id.result));
    }
}
