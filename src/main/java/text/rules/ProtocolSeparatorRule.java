package text.rules;

import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;

public class ProtocolSeparatorRule extends TypedPatternApplier
{
    public ProtocolSeparatorRule(LanguageRules milafen)
    {
        super(milafen);
        setPattern("(?<=[a-zA-Z\\d])(://)([a-zA-Z\\d]+)");
    }

    @Override
    public String replaceMatch(Matcher matcher, String string)
    {
        String lastGroup = matcher.group(2);
        String fullTranslate = milafen.context().colonDoubleSlashLinkTranslation();
        return fullTranslate + lastGroup;
    }
}
