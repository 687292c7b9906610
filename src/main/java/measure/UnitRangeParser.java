/*
 * Reuses UnitQuantityParser's flow with a different pattern. Here the quantity is a number word,
 * which may be preceded by a second number word and a hyphen to form a range. It is followed by
 * optional additive and composed units and an optional denominator after / or p. replaceMatch
 * collects the groups and passes them to createRange, whose RangeVerbalizer gives the replacement
 * text. Every group-number override below has to agree with the pattern built in compilePattern.
 */
package measure;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;

/**
 * Finds unit quantities whose number, or range of numbers, is written out in words.
 */
public class UnitRangeParser extends UnitQuantityParser {
    public UnitRangeParser(LanguageRules decomposer) {
        super(decomposer);
        // Java also sends the superclass constructor's compilePattern call to this override, so
        // this call rebuilds the same string before setPattern installs it.
        compilePattern();
        setPattern(pattern3);
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        Objects.requireNonNull(matcher, "matcher should not be null");

        // The Unicode minus is turned into an ASCII hyphen, so both spellings reach createRange
        // the same way.
        String signedNumber = matcher.group(signedNumberGroup()).replace("−", "-");
        String unit1 = matcher.group(leadingUnitGroup());
        String unit2 = matcher.group(trailingUnitGroup());
        String number = matcher.group(numberGroup());
        String denominator = matcher.group(denominatorGroup());

        return createRange(unit1, number, unit2, denominator, signedNumber, null).verbalize();
    }

    public QuantityVerbalizer createRange(String leadingUnit, String number, String trailingUnit, String denominator, String signedNumber, String fraction) {
        throw new NullPointerException();
    }

    @Override
    public int signGroup() {
        return super.signGroup();
    }

    @Override
    public void compilePattern() {
        // Groups: 1 is the whole number-word expression with any sign, 3 and 4 are the first word
        // and its hyphen, 5 is the sign, 6 is the last number word, 7 is the additive unit, 8 is
        // the composed unit, and 11 and 12 are the additive and composed parts after / or p.
        pattern3 = String.format(Locale.ROOT,
                "(?<=[^\\,\\.';:%s\\d])(((vingt-et un|et un|deux|trois|quatre|cinq|cinque|six|sisse|sept|sette|huit|huitte|neuf|dix|disse|cents?|mille|mile|millions?|milliards?|miliards?|onze|honze|douze|treize|quatorze|quinze|seize|vingt|un)(\\s*-\\s*))?([−-]\\s?)?(vingt-et un|et un|deux|trois|quatre|cinq|cinque|six|sisse|sept|sette|huit|huitte|neuf|dix|disse|cents?|mille|mile|millions?|milliards?|miliards?|onze|honze|douze|treize|quatorze|quinze|seize|vingt|un))\\s(%s)?(%s)\\.?((\\s?[/p]\\s?)(%s)?(%s))?(?=[^%s\\d_])",
                milafen.allCharactersReg(),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                milafen.allCharactersReg());
    }

    @Override
    public int numberGroup() {
        return 11;
    }

    @Override
    public int leadingUnitGroup() {
        return 7;
    }

    @Override
    public int denominatorGroup() {
        return 12;
    }

    @Override
    public int signedNumberGroup() {
        return 1;
    }

    @Override
    public int trailingUnitGroup() {
        return 8;
    }
}
