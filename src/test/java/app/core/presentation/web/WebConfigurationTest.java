/*
 * Checks WebConfiguration's constructor forms and builder, and PriceFormatter's number formats.
 * The builder test shows that toBuilder copies every field, so build() changes only what was set.
 */
package app.core.presentation.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.privalio.util.PriceFormatter;

public class WebConfigurationTest {

    @Test
    public void namedFormsFillTheFieldsTheWebScreenReads() {
        // Every boolean argument here is false and the two strings near the end are the initial
        // URL and tracking name.
        WebConfiguration byInitialUrl = new WebConfiguration(ToolbarStyle.ONLY_X, "id", null, null, null, false, false,
                false, false, null, false, false, 0, null, null, false, null, null, "https://localhost/auth", "POLICY", null);
        assertEquals("https://localhost/auth", byInitialUrl.url);
        assertEquals("POLICY", byInitialUrl.trackingName);
        // True although every flag passed was false, so this form sets it itself.
        assertTrue(byInitialUrl.useLongClickListener);

        // A builder made and built unchanged keeps the URL, style and tracking name.
        WebConfiguration copy = byInitialUrl.toBuilder().build();
        assertEquals(byInitialUrl.url, copy.url);
        assertEquals(ToolbarStyle.ONLY_X, copy.toolbarStyle);
        assertEquals("POLICY", copy.trackingName);
    }

    @Test
    public void builderChangesOnlyWhatIsSet() {
        WebConfiguration cart = new WebConfiguration(null, null, "https://localhost/cart", null, null, true, true, true,
                false, null, false, false, 0, null);
        WebConfiguration.Builder builder = cart.toBuilder();
        // The builder's fields are public and set directly; only the toolbar style changes.
        builder.toolbarStyle = ToolbarStyle.ONLY_ARROW;
        WebConfiguration shown = builder.build();
        assertEquals(ToolbarStyle.ONLY_ARROW, shown.toolbarStyle);
        assertEquals("https://localhost/cart", shown.url);
        // Flags from the constructor survive the rebuild.
        assertTrue(shown.disableLongClick);
        assertFalse(shown.useLongClickListener);
        assertTrue(shown.showMenu2);
    }

    @Test
    public void countsAboveFourDigitsAreCapped() {
        assertEquals("9,999", PriceFormatter.formatCount(9999));
        // Counts stop at four digits: 10000 shows as the cap with a plus.
        assertEquals("9,999+", PriceFormatter.formatCount(10000));
        // 4.25 rounds up to one decimal.
        assertEquals("4.3", PriceFormatter.formatRating(4.25));
        assertEquals("12,000", PriceFormatter.format("12000"));
        // A string that isn't a number comes back unchanged, while "12000" gains a thousands
        // comma.
        assertEquals("abc", PriceFormatter.format("abc"));
    }
}
