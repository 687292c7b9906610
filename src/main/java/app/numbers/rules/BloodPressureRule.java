/*
 * Reads blood-pressure values such as "120/80 mmHg" and rewrites them in Italian as two verbalized
 * numbers joined by "su" and followed by "millimetri di mercurio".
 */
package app.numbers.rules;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import grammar.gender.GrammarMeta;
import measure.MeasureUnitParser;
import numbers.spanish.LanguageRules;

/**
 * 表示血压转换器。
 */
public class BloodPressureRule extends MeasureUnitParser {

    public static final GrammarMeta META = new GrammarMeta();

    /**
     * 构建 BloodPressureRule 实例。
     *
     * @param context 上下文对象
     */
    public BloodPressureRule(LanguageRules context) {
        super(context);
        // Groups 1 and 3 are two- or three-digit values. Group 2 accepts a backslash, a slash or a
        // colon, with an optional single space on either side.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{2,3})\\s?([\\\\/:])\\s?(\\d{2,3})\\s?(%s|%s)%s",
                context.standardPatternStart(),
                "mmHg",
                "millimetri di mercurio",
                context.standardPatternEnd()
        ));
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        // Both numbers use the shared empty META. The unit is always written out in full, even
        // when the input said mmHg.
        return String.format(Locale.ITALY, "%s su %s %s",
                this.milafen.verbalizeWord(matcher.group(1), META),
                this.milafen.verbalizeWord(matcher.group(3), META),
                "millimetri di mercurio");
    }
}
