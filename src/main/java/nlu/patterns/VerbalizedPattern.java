/*
 * Base for PatternRule subclasses that carry a LanguageRules subtype; the constructor calls
 * initPattern before storing milafen, so milafen is still null while initPattern runs.
 */
package nlu.patterns;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.pattern.PatternRule;

public abstract class VerbalizedPattern<TMeta extends BaseNumberMeta, TMilafen extends LanguageRules>
        extends PatternRule<TMeta> {
    public TMilafen milafen;

    public VerbalizedPattern(TMilafen milafen, String regex, int groupIndex) {
        super(regex, groupIndex);
        initPattern(regex, groupIndex);
        this.milafen = milafen;
    }
}
