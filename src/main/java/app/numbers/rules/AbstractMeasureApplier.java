/*
 * Base for Italian measure rules that rewrite a frame's text one match at a time. Subclasses set a
 * pattern, which the overridden setPattern methods compile into the RegexPattern field, and they
 * implement replaceMeasure, which apply calls for every match. The class also holds shared
 * helpers: Italian power words, an empty grammar meta, a list of exception fragments and factories
 * for ItalianUnitMilafen.
 */
package app.numbers.rules;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import grammar.gender.GrammarMeta;
import it.units.ItalianUnitMilafen;
import matching.MatchResult2;
import matching.RegexPattern;
import measure.MeasureUnitParser;
import audio.AudioFrame;
import numbers.spanish.PatternSource;
import text.regex.NodeReplacer;
import text.regex.ReplaceUtils;

/**
 * 测量应用程序的抽象基类。
 */
public abstract class AbstractMeasureApplier extends MeasureUnitParser<PatternSource> {

    /**
     * Keys are power digits in the form they take after NFKD normalisation. Each value holds the
     * Italian singular and plural word, for example "2" gives "quadrato" and "quadrati".
     */
    public static final HashMap<String, String[]> POWER_SUFFIXES = new HashMap<String, String[]>() {
        public static final long serialVersionUID = -6762566270434189203L;

        {
            put("2", new String[]{"quadrato", "quadrati"});
            put("3", new String[]{"cubo", "cubi"});
        }
    };
    /**
     * One shared empty meta, passed wherever no grammatical information applies, as FeetInchRule
     * does.
     */
    public static final GrammarMeta NO_META = new GrammarMeta();

    public RegexPattern pattern;

    /**
     * These are regex fragments, not plain words. NumberRangeRule joins them with "|" inside word
     * boundaries, and a match that contains any of them is left unchanged. Entries such as "al\\s"
     * and "[Mm]ica" depend on regex syntax.
     */
    public List<String> exceptions = Arrays.asList("TT", "al", "ha", "mi", "ab", "PC", "usa", "alt", "[Mm]ica",
            "ch", "al\\s", "per\\s", "[Ii]l\\s", "[Uu]n\\s", "[Đđ]ồ");

    /**
     * Compared with the matched unit so that subclasses can choose percent-specific range wording.
     */
    public String percentSymbol = "%";

    /**
     * Stored with its PatternSource type for subclasses and for the factory calls below.
     */
    public final PatternSource context;

    public AbstractMeasureApplier(PatternSource context) {
        super(context);
        this.context = context;
    }

    @Override
    public void apply(AudioFrame frame) {
        try {
            // frame.text is read inside the callback before it is reassigned, so each replacement
            // sees the original text. On IllegalArgumentException or NullPointerException a
            // warning is logged and the text is left unchanged.
            frame.text = ReplaceUtils.replaceNodes(frame.text, pattern, new NodeReplacer() {
                @Override
                public String replacementFor(MatchResult2 match) {
                    return replaceMeasure(match, frame.text);
                }
            });
        } catch (IllegalArgumentException | NullPointerException e) {
            SmartLog.w("AbstractPatternApplier", "failed to replace entity", e);
        }
    }

    @Override
    public void setPattern(String pattern) {
        this.pattern = RegexPattern.compile(pattern);
    }

    @Override
    public void setPatternWithFlags(String pattern, int flags) {
        this.pattern = RegexPattern.compileWithFlags(pattern, flags);
    }

    /**
     * 根据提供的参数创建新的 ItalianUnitMilafen 实例。
     *
     * @param context  语言上下文
     * @param unit     单位
     * @param number   数字
     * @param decimal  小数部分
     * @param unitMeta 单位的语法元素
     * @return 新的 ItalianUnitMilafen 实例
     */
    public ItalianUnitMilafen createMilafen(PatternSource context, String unit, String number,
                                                  String decimal, GrammarMeta unitMeta) {
        return new ItalianUnitMilafen(context, unit, number, decimal, unitMeta);
    }

    /**
     * 根据提供的参数创建新的 ItalianUnitMilafen 实例，
     * 包括分母单位。
     *
     * @param context                 语言上下文
     * @param additiveUnit            单位前缀
     * @param unit                    单位
     * @param power                   单位的幂
     * @param denominatorAdditiveUnit 分母单位前缀
     * @param denominatorUnit         分母单位
     * @param denominatorPower        分母单位的幂
     * @param number                  数字
     * @param decimal                 小数部分
     * @param unitMeta                单位的语法元素
     * @return 新的 ItalianUnitMilafen 实例
     */
    public ItalianUnitMilafen createFullMilafen(PatternSource context, String additiveUnit, String unit,
                                                      String power, String denominatorAdditiveUnit,
                                                      String denominatorUnit, String denominatorPower,
                                                      String number, String decimal, GrammarMeta unitMeta) {
        return new ItalianUnitMilafen(context, additiveUnit, unit, power, denominatorAdditiveUnit,
                denominatorUnit, denominatorPower, number, decimal, unitMeta);
    }

    public abstract String replaceMeasure(MatchResult2 match, String text);
}
