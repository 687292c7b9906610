package processor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.plural.Pluralizer;
import audio.AudioFrame;
import numbers.spanish.FrenchMilafen;

/**
 * Applies French elision and contraction to the words a rule has put side by side: "de", "le",
 * "la", "que", "je", "ne", "se" before a vowel, an h or the pronoun "y" lose their vowel ("de un"
 * gives "d'un", "que il" gives "qu'il", "je y" gives "j'y"), then "de le" gives "du", "de les"
 * "des", "à le" "au" and "à les" "aux". "onze", "huit" and their ordinals, and a few words with an
 * aspirated h, keep the full article ("le onze", "de huit", "le héros"). Text on the two
 * sides of the milafen's block marker is handled apart, so nothing is contracted across it.
 */
public class ContractionProcessor {
    public static final Pattern ELISION_PATTERN = Pattern.compile(
            "(?<![\\p{L}'])(de|le|la|que|je|ne|se)\\s+(?=([aeiouhàâäéèêëîïôöùûüœ][\\p{L}-]*|y(?!\\p{L})))",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    public static final Pattern NO_ELISION_PATTERN = Pattern.compile(
            "(onze|onzième|onzièmes|huit|huitième|huitièmes|héros|haut|hauts|huitaine)",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    public static final Pattern CONTRACTION_PATTERN = Pattern.compile(
            "(?<![\\p{L}'])(de|à)\\s+(le|les)(?![\\p{L}'])", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    public final FrenchMilafen milafen;
    public final Pluralizer pluralizer;

    public ContractionProcessor(FrenchMilafen milafen, Pluralizer pluralizer) {
        this.milafen = milafen;
        this.pluralizer = pluralizer;
    }

    public AudioFrame process(AudioFrame frame) {
        String marker = milafen.blockContractionSeparator();
        List<String> blocks = new ArrayList<>();
        int start = 0;
        int next;
        while ((next = frame.text.indexOf(marker, start)) >= 0) {
            blocks.add(contract(frame.text.substring(start, next)));
            start = next + marker.length();
        }
        blocks.add(contract(frame.text.substring(start)));
        frame.text = String.join(marker, blocks);
        return frame;
    }

    private String contract(String text) {
        StringBuffer elided = new StringBuffer();
        Matcher elision = ELISION_PATTERN.matcher(text);
        while (elision.find()) {
            String word = elision.group(1);
            String replacement = NO_ELISION_PATTERN.matcher(elision.group(2)).matches()
                    ? elision.group(0)
                    : word.substring(0, word.length() - 1) + "'";
            elision.appendReplacement(elided, Matcher.quoteReplacement(replacement));
        }
        elision.appendTail(elided);

        StringBuffer contracted = new StringBuffer();
        Matcher contraction = CONTRACTION_PATTERN.matcher(elided.toString());
        while (contraction.find()) {
            boolean de = contraction.group(1).toLowerCase(Locale.FRENCH).equals("de");
            boolean plural = contraction.group(2).toLowerCase(Locale.FRENCH).equals("les");
            String replacement = de ? (plural ? "des" : "du") : (plural ? "aux" : "au");
            contraction.appendReplacement(contracted, replacement);
        }
        contraction.appendTail(contracted);
        return contracted.toString();
    }
}
