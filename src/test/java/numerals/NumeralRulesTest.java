package numerals;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** English symbol rules rewrite every match and leave near misses alone. */
public class NumeralRulesTest {

    @Test
    public void dimensionsNeedALowercaseX() {
        assertEquals("a 3 by 4 room, 5 by 6, not 3X4", new DimensionsRule().apply("a 3x4 room, 5 x 6, not 3X4"));
    }
}
