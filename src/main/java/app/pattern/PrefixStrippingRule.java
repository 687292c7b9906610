/*
 * Wraps the base normalizer's replacement and removes its leading word when the word right before
 * the match in the full text equals it, ignoring case.
 */
package app.pattern;

import java.util.Objects;
import java.util.regex.Matcher;

import abbreviations.AbbreviationNormalizer;

import audio.AudioFrame;

import numbers.spanish.LanguageRules;

import split.SpaceWordSplitter;

import textmatch.RegexWordFetcher;

public class PrefixStrippingRule extends AbbreviationNormalizer {
    public PrefixStrippingRule(LanguageRules config) {
        super(config);
    }

    @Override
    public String replaceMatch(Matcher matcher, String fullText) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(fullText);
        // Trimmed so that splitting on a space puts the first spelled word at index 0.
        String spelledOut = super.replaceMatch(matcher, fullText).trim();

        String prevWord = new RegexWordFetcher(new SpaceWordSplitter()).getNthWordBefore(new AudioFrame(fullText), matcher, 0, 1);

        // Drop the first spelled word when the text right before the match already contains it
        String[] split = spelledOut.split(" ");
        String firstSpelledWord = split.length > 0 ? split[0] : "";
        if (prevWord != null && prevWord.equalsIgnoreCase(firstSpelledWord)) {
            // For example, previous word "A" and spelled text "a b" give " b"; the separating
            // space stays because the result is not trimmed again.
            return spelledOut.replaceFirst(firstSpelledWord, "");
        }
        return spelledOut;
    }
}
