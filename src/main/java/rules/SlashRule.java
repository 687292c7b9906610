/*
 * Reads a slash between two lower-case words as a pause, turning "sí/no" into "sí , no".
 */
package rules;

import java.util.regex.Matcher;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.SpanishNumberWords;
import text.pattern.PatternApplier;

public class SlashRule extends PatternApplier {

    public String wordPattern;

    public SlashRule(SpanishNumberWords languageConfig){
        super(languageConfig);
        wordPattern = StringHelper.newBuilder("([")
                .append(languageConfig.allLowerCaseCharactersReg()).append("]+)").toString();
        // The boundary before is consumed and the one after is only looked ahead at; neither is
        // captured. Groups 1 and 2 are therefore the two words, the leading boundary character stays
        // inside group 0 and survives the replacement, and the trailing one is left for the next match.
        setPattern(StringHelper.newBuilder("(?:^|[\\s,.!?:;])").append(wordPattern)
                .append("\\/").append(wordPattern).append("(?=$|[\\s,.!?:;])").toString());

    }


    @Override
    public String replaceMatch(Matcher matcher, String string) {
        String firstGroup = matcher.group(0);
        String firstWord = matcher.group(1);
        String secondWord = matcher.group(2);

        // wordPattern must match each word as a whole; otherwise the match is returned unchanged.
        if (!firstWord.matches(wordPattern) || !secondWord.matches(wordPattern)) {
            return firstGroup;
        } else {
            return firstGroup.replaceAll("\\/", " , ");
        }
    }

}
