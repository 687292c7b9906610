/*
 * German rule pipeline driven by grammatical tokens. It holds a gender resolver and a
 * definite-article inflector and builds chapter, title, prefixed-title and interjection patterns
 * from them. applyRules runs those patterns over a frame in that order. It has the same shape as
 * BaseMilafen but works with PatternRule<GrammaticalToken> and has no acronym list.
 */
package text.rules;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import audio.AudioFrame;
import german.pattern.ChapterPattern;
import german.pattern.PrefixedTitlePattern;
import german.pattern.TitlePattern;
import inflection.DefiniteArticleInflector;
import grammar.rules.GenderResolver;
import text.pattern.PatternRule;
import text.pattern.MilafenHolder;
import text.regex.rule.InterjectionMatcher;
import token.features.GrammaticalToken;

public class AnnotatedMilafen extends MilafenHolder<numbers.spanish.GermanMilafen>
{
    public final GenderResolver annotator;
    public final DefiniteArticleInflector articleInflector;
    public List<PatternRule<GrammaticalToken>> rules;

    public AnnotatedMilafen(numbers.spanish.GermanMilafen milafen, GenderResolver annotator, DefiniteArticleInflector articleInflector)
    {
        super(milafen);
        // Both collaborators are checked before createRules runs, because the chapter and title
        // patterns are built with them; a null fails here with the given message.
        Objects.requireNonNull(annotator, "annotator should not be null");
        this.annotator = annotator;
        Objects.requireNonNull(articleInflector, "articleInflector should not be null");
        this.articleInflector = articleInflector;
        this.rules = createRules();
    }

    public List<PatternRule<GrammaticalToken>> createRules()
    {
        // Built from a raw PatternRule array, so the list is converted to the generic type without
        // a check.
        return Arrays.asList(new PatternRule[]{
            new ChapterPattern(milafen, annotator, articleInflector),
            new TitlePattern(milafen, articleInflector),
            new PrefixedTitlePattern(milafen, articleInflector),
            new InterjectionMatcher(milafen, numbers.spanish.GermanMilafen.definiteMeta)
        });
    }

    public AudioFrame applyRules(AudioFrame audioFrame)
    {
        for (PatternRule<GrammaticalToken> rule : rules)
        {
            // Each pattern changes the frame in place, and the same frame is returned.
            rule.apply(audioFrame);
        }
        return audioFrame;
    }
}
