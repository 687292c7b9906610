/*
 * Checks ChineseVariantConverter.convert, called with the Robolectric application context, the
 * text, and the source and target language. The target region decides the traditional forms
 * produced from simplified text, and a regional source decides which traditional text is read back
 * to simplified.
 */
package com.huawei.hms.translate.model.engine;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChineseVariantConverterTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void convertsToTraditionalByTargetRegion() {
        ChineseVariantConverter converter = new ChineseVariantConverter();
        // Word entries win over single characters (发 in 头发 is 髮), and regions differ.
        assertEquals("軟件裏的頭髮，發", converter.convert(context, "软件里的头发，发", "en", "zh-HK"));
        // Taiwan uses different words from Hong Kong for 软件 and 里, while both turn 头发 into 頭髮 and
        // the lone 发 into 發.
        assertEquals("軟體裡的頭髮，發", converter.convert(context, "软件里的头发，发", "en", "zh-TW"));
        assertEquals("軟體裡的頭髮", converter.convert(context, "软件里的头发", "zh", "zh-TW"));
    }

    @Test
    public void convertsToSimplifiedBySourceRegion() {
        ChineseVariantConverter converter = new ChineseVariantConverter();
        // Both regional traditional forms come back to the same simplified sentence.
        assertEquals("软件里的头发", converter.convert(context, "軟體裡的頭髮", "zh-TW", "en"));
        assertEquals("软件里的头发", converter.convert(context, "軟件裏的頭髮", "zh-HK", "zh"));
        // Plain "zh" as the source: text already traditional stays as it is.
        assertEquals("軟體", converter.convert(context, "軟體", "zh", "zh-TW"));
    }
}
