/*
 * Extends the standalone-uppercase speller so that a lone A or U is left unchanged when the text
 * the tagger reports before it holds no letters. Every other match is spelled letter by letter.
 */
package text.acronym;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import textmatch.RegexWordFetcher;

public class TaggedUppercaseMilafen extends UppercaseWordMilafen {
    /**
     * This field is static, so all instances use the tagger given to the most recently constructed
     * one.
     */
    public static RegexWordFetcher tagger;

    public TaggedUppercaseMilafen(LanguageRules milafen, String uppercaseWordCharacters, RegexWordFetcher tagger) {
        super(milafen, uppercaseWordCharacters);
        TaggedUppercaseMilafen.tagger = tagger;
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        Objects.requireNonNull(matcher);
        AudioFrame audioFrame = new AudioFrame(originalText);
        String textBefore = tagger.getTextBefore(audioFrame, matcher, 0);
        String pattern = String.format(Locale.ENGLISH, "[^%s]*", milafen.allCharactersReg());
        // An empty text before the match, at the start of the input, also holds no letters, so an A
        // or U there is left unchanged.
        if (textBefore.matches(pattern) && matcher.group().matches("[AU]")) {
            return matcher.group();
        } else {
            return milafen.spellUppercaseWordCharacterwise(matcher.group());
        }
    }
}
