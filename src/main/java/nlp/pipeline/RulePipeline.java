/*
 * Runs a fixed list of currency pattern rules over one audio frame in sequence. The constructor
 * builds six rules that share the same milafen config, word fetcher and gender detector.
 * applyAll then hands the same frame to each rule in list order, so each rule sees the text as the
 * rules before it left it.
 */
package nlp.pipeline;

import app.currency.CurrencyRule;
import app.currency.DecimalCurrencyRule;
import app.currency.GenderedCurrencyRule;
import app.currency.HalfCurrencyRule;
import app.currency.LargeCurrencyRule;
import app.currency.SimpleCurrencyRule;
import app.rule.pipeline.AbstractApplierChain;
import audio.AudioFrame;
import numbers.spanish.FrenchMilafen;
import formatting.FormatOptions;
import text.french.gender.GenderDetector;
import text.pattern.Applier;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RulePipeline extends AbstractApplierChain<FrenchMilafen> {
    public List<PatternRule<FormatOptions>> rules;

    public RulePipeline(FrenchMilafen config, WordFetcher context, GenderDetector gender) {
        super(config);
        // A null gender or context throws NullPointerException here, before any currency rule
        // receives it.
        Objects.requireNonNull(gender);
        Objects.requireNonNull(context);
        rules = new ArrayList<>();
        rules.add(new SimpleCurrencyRule(config, context, gender));
        rules.add(new GenderedCurrencyRule(config, context, gender));
        rules.add(new DecimalCurrencyRule(config, context, gender));
        rules.add(new CurrencyRule(config, context, gender));
        rules.add(new LargeCurrencyRule(config, context, gender));
        rules.add(new HalfCurrencyRule(config, context, gender));
    }

    /**
     * No appliers are returned, because applyAll drives the rules list directly.
     */
    @Override
    public List<Applier> createAppliers() {
        return Collections.emptyList();
    }

    @Override
    public AudioFrame applyAll(final AudioFrame frame) {
        for (PatternRule<FormatOptions> rule : rules) rule.apply(frame);
        return frame;
    }
}
