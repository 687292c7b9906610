/*
 * Spells out URL-like tokens for speech before the base rules run. apply makes three regex passes
 * over frame.text: a scheme followed by a dotted host, a dotted name with an all-digit middle
 * part, and a colon-separated MAC-style address. Each match is replaced through a callback that
 * builds the spoken text. The patterns are stored by key after the base constructor finishes, and
 * super.apply then runs the inherited number, protocol and web address rules.
 */
package text.rewrite;

import app.tts.util.StringUtils;

import audio.AudioFrame;

import numbers.spanish.EnglishNumberMilafen;

import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlRewriter extends BaseRewriter<EnglishNumberMilafen> {
    public Map<String, Pattern> urlPatterns;

    public UrlRewriter(EnglishNumberMilafen milafen) {
        super(milafen);
        initPatterns();
    }

    private String spellMacAddress(Matcher matcher) {
        // Worked case: "00:1A" becomes "00:1a", then "00,1a". Next, every character gets a
        // trailing space, "0 0 , 1 a ", and finally each "a" becomes "ay", giving "0 0 , 1 ay ".
        String spelledVersion = matcher.group(0).toLowerCase(Locale.ROOT);
        if (spelledVersion == null) {
            return "";
        }
        spelledVersion = spelledVersion.replaceAll("\\:", ",");
        spelledVersion = spelledVersion.replaceAll("(.{1})", "$1 ");
        spelledVersion = spelledVersion.replaceAll("a", "ay");
        return spelledVersion;
    }

    private String spellDomain(Matcher matcher) {
        String dotString = milafen.context().dotLinkTranslation();
        // Group 2 is the all-digit middle part. Groups 1 and 3 are kept as written and joined to
        // the spelled digits with the milafen's dot word on each side.
        String main = matcher.group(2);
        if (main == null) {
            return "";
        }
        String[] chars = main.split("");
        List<String> input = new ArrayList<>();
        for (String e : chars) {
            input.add(StringUtils.concat(" ", (e.split(""))));
        }
        String spelledVersion = StringUtils.join("", input);
        return matcher.group(1) + dotString + spelledVersion + dotString + matcher.group(3);
    }

    private void initPatterns() {
        // The keys are only lookup names; apply must use exactly these strings, or get returns
        // null.
        urlPatterns = new HashMap<String, Pattern>() {
            public static final long serialVersionUID = 2342639311154522131L;

            {
                put("abc://xyz.com.new", Pattern.compile("(?<=[a-zA-Z\\d])://([a-zA-Z\\d]+\\.[a-zA-Z\\d]+\\.[a-zA-Z]+)"));
                put("www.163.com", Pattern.compile("([a-zA-Z\\d]+)\\.([0-9]++)\\.([a-zA-Z]+)"));
                put("MAC 00:1A:56:C0:00:01", Pattern.compile("(?<=\\W)([\\dA-Z]+(:)){5,}\\s?([\\dA-Z]+)(?=\\W)"));
            }
        };
    }

    private String spellScheme(Matcher matcher) {
        String dotString = milafen.context().dotLinkTranslation();
        String replace = " " + dotString + " ";
        String temp = matcher.group(1).replaceAll("\\.", replace);
        String result = " colon slash slash " + temp;
        return result;
    }

    @Override
    public AudioFrame apply(AudioFrame frame) {
        // The scheme pass runs first, so its host is already spelled out before the domain pass
        // looks for dotted names.
        frame.text = ReplaceUtils.replaceMatches(frame.text, urlPatterns.get("abc://xyz.com.new"), new MatcherReplacer() {
            @Override
            public String replace(Matcher matcher) {
                return spellScheme(matcher);
            }
        });

        frame.text = ReplaceUtils.replaceMatches(frame.text, urlPatterns.get("www.163.com"), new MatcherReplacer() {
            @Override
            public String replace(Matcher matcher) {
                return spellDomain(matcher);
            }
        });

        frame.text = ReplaceUtils.replaceMatches(frame.text, urlPatterns.get("MAC 00:1A:56:C0:00:01"), new MatcherReplacer() {
            @Override
            public String replace(Matcher matcher) {
                return spellMacAddress(matcher);
            }
        });

        // The base rules run last and see the text already rewritten by the three passes.
        super.apply(frame);
        return frame;
    }
}
