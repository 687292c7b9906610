/*
 * Replaces each symbol that the SymbolSource pattern recognises with that source's word for it,
 * with one space on each side. One pattern string, wrapped in the named group "symbolGroup", feeds
 * both the inherited entity pattern, which apply and replaceEntity use, and symbolPattern, which
 * replaceSymbols uses for plain strings such as PhoneNumberApplier's matches. replaceMatch gives
 * the same mapping for a java.util.regex Matcher.
 */
package app.rule.replace;

import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import matching.MatchResult2;
import matching.RegexPattern;
import numbers.spanish.LanguageRules;
import symbol.SymbolSource;
import text.regex.NodeReplacer;
import text.regex.ReplaceUtils;

public class SymbolGroupApplier extends AbstractEntityApplier {

    public final SymbolSource symbolSource;
    /**
     * Compiled from the same string as the inherited pattern, but kept separate so that
     * replaceSymbols works on any string, not only on a frame.
     */
    public RegexPattern symbolPattern;

    public static SymbolSource getSymbolSource(SymbolGroupApplier applier) {
        return applier.symbolSource;
    }

    public SymbolGroupApplier(LanguageRules context, SymbolSource symbolSource) {
        super(context);
        this.symbolSource = symbolSource;

        String pattern = MatcherUtils.namedGroupPattern("symbolGroup", symbolSource.symbolPattern());
        setPattern(pattern);
        this.symbolPattern = RegexPattern.compile(pattern);
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        try {
            String group = MatcherUtils.groupNameOrDefaultCompat(matcher, "symbolGroup", MatcherUtils.IDENTITY, "");
            // A missing group yields "", which is turned into IllegalArgumentException so that the
            // catch below returns the match unchanged.
            if (group.isEmpty()) {
                throw new IllegalArgumentException("Symbol Group is empty!");
            }

            // For a group G the result is " " + wordFor(G) + " ", so the word stays apart from the
            // text around it.
            return String.format(" %s ", symbolSource.wordFor(group));
        } catch (IllegalArgumentException e) {
            // no such group => keep original
            return matcher.group();
        }
    }

    @Override
    public String replaceEntity(MatchResult2 matcher, String text) {
        try {
            String group = MatcherUtils.namedGroupOrDefaultFrom(matcher, "symbolGroup", MatcherUtils.IDENTITY, "");
            if (group.isEmpty()) {
                throw new IllegalArgumentException("Symbol Group is empty!");
            }

            return String.format(" %s ", symbolSource.wordFor(group));
        } catch (IllegalArgumentException e) {
            // no such group => keep original
            return matcher.group();
        }
    }

    public String replaceSymbols(String text) {
        try {
            return ReplaceUtils.replaceNodes(text, symbolPattern, new NodeReplacer() {
                @Override
                public String replacementFor(MatchResult2 match) {
                    try {
                        String group = MatcherUtils.namedGroupOrDefaultFrom(match, "symbolGroup", MatcherUtils.IDENTITY, "");
                        if (group.isEmpty()) {
                            throw new IllegalArgumentException("Symbol Group is empty!");
                        }

                        return String.format(" %s ", getSymbolSource(SymbolGroupApplier.this).wordFor(group));
                    } catch (IllegalArgumentException e) {
                        // no such group => keep original
                        return match.group();
                    }
                }
            });
        } catch (IllegalArgumentException ignore) {
            // If the replacement as a whole fails, the input string is returned unchanged.
            return text;
        }
    }
}
