/*
 * Base for a language's text-rewriting pipeline. The constructor prepares the acronym exception
 * list and then asks createRules for an ordered rule list. applyRules runs every rule over the
 * same frame in that order.
 */
package text.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.regex.MatcherUtils;
import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import text.pattern.MilafenHolder;

public class BaseMilafen<TMilafen extends LanguageRules> extends MilafenHolder<TMilafen>
{
    public final List<String> acronymsNotCapitalized = new ArrayList<>();
    public List<PatternApplier> rules;

    public BaseMilafen(TMilafen milafen)
    {
        super(milafen);
        // Copied into an array and sorted with longestFirstComparator before being stored, so
        // rules that receive this list see it in that order.
        String[] strings = milafen.context().acronymNotCapitalList().toArray(new String[0]);
        Arrays.sort(strings, MatcherUtils.longestFirstComparator());
        acronymsNotCapitalized.addAll(Arrays.asList(strings));
        // Called from the constructor, so an override runs before subclass fields are set and may
        // rely only on milafen and acronymsNotCapitalized.
        rules = createRules();
    }

    public List<PatternApplier> createRules()
    {
        throw null;
    }

    public AudioFrame applyRules(AudioFrame audioFrame)
    {
        // Rules change the frame in place, so each rule sees the output of the earlier ones.
        for(PatternApplier rule : rules)
        {
            rule.apply(audioFrame);
        }
        return audioFrame;
    }
}
