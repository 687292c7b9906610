/*
 * Exercises the TranslateDelegateImpl singleton with the example model folder. initial prepares
 * the engines for a language pair, translate sends the text, the model folder and a "src-dst"
 * pair, and destroy resets the shared state after each test. Tests cover routing by language, the
 * echo, null and -1 results of the error paths, placeholders that carry addresses, regrouping of
 * lines and long sentences, and release of the segmenter state held by the engine in
 * TranslateState.
 */
package com.huawei.hms.translate.model.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.language.common.translate.TranslateFrameParcel;
import com.huawei.hms.ml.language.common.translate.TranslateOptionsParcel;
import com.huawei.hms.ml.language.common.translate.TranslateParcel;

import examples.Translate;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranslateDelegateImplTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final TranslateDelegateImpl delegate = TranslateDelegateImpl.getInstance();

    @Before
    public void setUp() throws Exception {
    }

    @After
    public void tearDown() {
        delegate.destroy();
    }

    /**
     * Returns 0 when the pair was prepared.
     */
    private int initial(String src, String dst) {
        return delegate.initial(ObjectWrapper.wrap(RuntimeEnvironment.getApplication()),
                new TranslateOptionsParcel(new Bundle(), src, dst));
    }

    private String translate(String src, String dst, String text) throws Exception {
        TranslateParcel parcel = delegate.translate(new Bundle(),
                new TranslateFrameParcel(text, Translate.modelFolder(), src + "-" + dst),
                new TranslateOptionsParcel(new Bundle(), src, dst));
        // A null parcel is returned as null, so tests can assert on failed translations.
        return parcel == null ? null : parcel.translateResult;
    }

    @Test
    public void translatesThroughTheNoahEngine() throws Exception {
        assertEquals(0, initial("en", "de"));
        assertEquals("Guten Morgen, mein Freund!", translate("en", "de", "Good morning, my friend!"));
    }

    @Test
    public void noahOutputKeepsSpacesOnlyBetweenLatinWords() throws Exception {
        initial("en", "ja");
        assertEquals("こんにちは世界Bob and Alice", translate("en", "ja", "hello world Bob and Alice"));
    }

    @Test
    public void routesByLanguage() throws Exception {
        initial("zh-TW", "zh");
        // Chinese on either side: script conversion, never a model.
        assertEquals("这里说汉语", translate("zh-TW", "zh", "這裡說漢語"));
        // Serbian: the Mttl engine, Cyrillic read as Latin first.
        assertEquals("Hello world!", translate("sr", "en", "Здраво свете!"));
        // English source: the target decides; Serbian again.
        assertEquals("Zdravo svete!", translate("en", "sr", "Hello world!"));
        // A language of no engine is echoed.
        assertEquals("Hello world!", translate("en", "xx", "Hello world!"));
    }

    @Test
    public void errorPathsAnswerNullOrMinusOneOrEcho() throws Exception {
        // translate gives null before any initial. A second initial for the same pair without
        // destroy returns -1.
        assertNull(translate("en", "de", "hello"));
        assertEquals(0, initial("en", "de"));
        assertEquals(-1, initial("en", "de"));
        // Languages with an engine but no model files: the text comes back.
        assertEquals("hello", translate("en", "fr", "hello"));
        // After destroy, translate again gives null. getModelLevel reports 3 for en-de, 1 for
        // sr-en, and 2 for an unknown pair.
        assertEquals("hello", translate("en", "pl", "hello"));
        delegate.destroy();
        assertNull(translate("en", "de", "hello"));
        assertEquals(3, delegate.getModelLevel("en-de"));
        assertEquals(1, delegate.getModelLevel("sr-en"));
        assertEquals(2, delegate.getModelLevel("unknown"));
    }

    @Test
    public void placeholdersCarryAddressesAndUnknownWords() throws Exception {
        initial("en", "sr");
        // The translation runs twice so the second run sees whatever placeholder state the first
        // left behind. The repeated address must stay in its place both times.
        for (int i = 0; i < 2; i++) {
            assertEquals("moj prijatelj a@b.de i c@d.de i a@b.de",
                    translate("en", "sr", "my friend a@b.de and c@d.de and a@b.de"));
        }
        // The shared placeholder list is only read, never grown.
        assertEquals(5, MeasureUnits.spacedPlaceholders.size());
        // An unknown name, and a web address in a German translation, pass through unchanged.
        assertEquals("Zdravo Bob", translate("en", "sr", "Hello Bob"));
        assertEquals("Hallo Bob www.x.de", translate("en", "de", "Hello Bob www.x.de"));
    }

    @Test
    public void linesSentencesAndLongSentencesAreRegrouped() throws Exception {
        initial("en", "sr");
        String nl = System.lineSeparator();
        // The blank line between paragraphs comes back as two platform line separators.
        assertEquals("zdravo svete. moj prijatelj!" + nl + nl + "moj kuća je mala",
                translate("en", "sr", "hello world. my friend!\n\nmy house is small"));
        // 72 pieces: cut after the comma at piece 60, translated in two chunks, joined again.
        assertEquals(String.join(" ", Collections.nCopies(24, "zdravo svete,")),
                translate("en", "sr", String.join(" ", Collections.nCopies(24, "hello world,"))));
    }

    @Test
    public void segmenterStartsOnlyWithItsDataFolderAndIsReleased() throws Exception {
        initial("en", "de");
        translate("en", "de", "hello");
        // After one en-de translation, the engine in the holder has its segmenter flag set and a
        // Chinese segmenter. destroy clears the segmenter, the model and the flags.
        TranslateEngine noah = TranslateState.TranslateStateHolder.instance.nmtTranslator;
        assertEquals(Boolean.TRUE, noah.segmenterFlags.get("en-de"));
        assertNotNull(noah.chineseSegmenter);
        delegate.destroy();
        assertNull(noah.chineseSegmenter);
        assertNull(noah.boltModel);
        assertTrue(noah.segmenterFlags.isEmpty());

        // Loading from an empty temporary folder still returns true, but no segmenter is added.
        String noData = tmp.getRoot().getAbsolutePath();
        TranslateEngine engine = new TranslateEngine();
        assertTrue(engine.loadChineseSegment(noData, noData, "m"));
        assertTrue(engine.chineseSegmenters.isEmpty());
    }
}
