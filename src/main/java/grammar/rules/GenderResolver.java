/*
 * Gives a word a grammatical gender by asking NounRules for its tokens and taking the first one,
 * falling back to NEUTER; plural forming is passed straight to NounRules.
 */
package grammar.rules;

import grammar.base.GenderResolverBase;
import grammar.gender.Gender;

import token.features.BaseToken;

import java.util.List;

public class GenderResolver extends GenderResolverBase<Gender> {

    public static final Gender DEFAULT_GENDER = Gender.NEUTER;

    public final NounRules rules;

    public GenderResolver(NounRules rules) {
        super(null, DEFAULT_GENDER);
        this.rules = rules;
    }

    @Override
    public String singularize(String word) {
        return rules.getPlural(word);
    }

    @Override
    public Gender detectGender(String word) {
        List<BaseToken> tokens = rules.getGenders(word);
        BaseToken token;
        // A null list, an empty list or a null first token all give DEFAULT_GENDER.
        // NounRules.getGenders returns a one-element list whose element may be null.
        if (tokens != null && tokens.size() > 0) {
            token = tokens.get(0);
        } else {
            token = null;
        }
        return (token != null ? token.getGender() : DEFAULT_GENDER);
    }

    @Override
    public Gender lookupGender(String key) {
        // Uses rules.resolve(key), the lookup inherited from ListResolver, not the suffix rules
        // that resolveGender relies on.
        BaseToken token = rules.resolve(key).get(0);
        return (token != null ? token.getGender() : DEFAULT_GENDER);
    }
}
