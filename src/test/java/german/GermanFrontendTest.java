/*
 * Checks the German setup two ways. One test drives TtsImpl.initialize with "DE-DE" and the model
 * path from Tts; it passes only if a PatternSyntaxException is thrown with
 * nlu.patterns.AffixPattern on its stack. The other builds a GermanFrontend over the app's assets
 * and uses its factory to get a GermanMilafen, then checks month parsing and the currency table.
 */
package german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.mlkit.tts.bee.TtsImpl;
import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.PatternSyntaxException;

import app.tts.language.GermanFrontend;
import examples.Tts;

/**
 * de-de as the host drives it: the German frontend loads its tables, and initialize runs the
 * German configuration until the digit-sequence pattern, whose wrapper literals are blank.
 */
@RunWith(RobolectricTestRunner.class)
public class GermanFrontendTest {

    @Test
    public void initializeGermanStopsAtTheBlankLiteralsOfAffixPattern() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A new instance, not the one TtsImpl.getInstance returns, so this test does not reuse
        // that one's state.
        TtsImpl tts = new TtsImpl();
        // A no-op callback is registered before initialize, the same order the Tts example uses.
        tts.addCallback(parcel -> { });
        try {
            tts.initialize(ObjectWrapper.wrap(context),
                    new TtsOptionsParcel(new Bundle(), "speaker", "DE-DE", 1f, 1f, 16000, "", Tts.modelPath()));
        } catch (PatternSyntaxException e) {
            boolean atAffixPattern = false;
            for (StackTraceElement frame : e.getStackTrace()) {
                // The |= keeps true once any frame matches, so the class may sit anywhere in the
                // trace.
                atAffixPattern |= frame.getClassName().equals("nlu.patterns.AffixPattern");
            }
            assertTrue(atAffixPattern);
            return;
        }
        // Reached only when initialize returns normally; any other exception type propagates and
        // fails the test too.
        throw new AssertionError("initialize passed the digit-sequence pattern");
    }

    @Test
    public void frontendReadsTheGermanTables() {
        GermanFrontend frontend = new GermanFrontend(RuntimeEnvironment.getApplication().getAssets());
        // Abbreviated months with their dot, through the monthReg2Idx table.
        numbers.spanish.GermanMilafen milafen = frontend.factory.germanMilafen(frontend.context, frontend.phonology,
                frontend.nounInflector);
        // The abbreviation with its dot maps to 9 and "Mär" to 3, so months count from 1.
        assertEquals(9, milafen.parseMonth("Sept."));
        assertEquals(3, milafen.parseMonth("Mär"));
        // The CHF entry is a list, and its element at index 1 is the spoken plural name.
        assertEquals("Franken", frontend.context.currencyDict().get("CHF").get(1));
    }
}
