/*
 * Variant of the acronym reader for SpanishNumberWords. It also keeps a run of uppercase letters
 * as a lowercased word when hasAccent reports true for it, and spells letter by letter any other
 * run not in the acronym list.
 */
package text.acronym;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.SpanishNumberWords;

public class UnknownAcronymMilafen extends AcronymMilafen {
    /**
     * Keeps the SpanishNumberWords type so that hasAccent can be called.
     */
    public final SpanishNumberWords spanishMilafen;
    public UnknownAcronymMilafen(SpanishNumberWords milafen) {
        super(milafen);
        spanishMilafen = milafen;
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        String acronym = matcher.group(1);
        if (spanishMilafen.context().acronymList().contains(acronym) ||
                spanishMilafen.hasAccent(acronym)) {
            return acronym.toLowerCase(Locale.ENGLISH);
        } else {
            return spanishMilafen.spellUppercaseWordCharacterwise(acronym);
        }
    }
}
