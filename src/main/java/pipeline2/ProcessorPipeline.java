/*
 * Assembles a date replacer for the French milafen from four date-pattern rules. The base class
 * receives the milafen context and hub, then registerTasks adds year-first, day-first, numeric
 * and textual patterns to the inherited replacers in that order. All four share one options
 * resolver, one date processor and one options holder, so whatever one pattern stores in them is
 * seen by the others. createRules yields a fresh empty list.
 */
package pipeline2;

import dates.DateProcessor;

import formatting.FormatOptions;

import fr.options.FrenchOptionsResolver;

import app.date.PartialDate;

import app.date.extra.NumericDatePattern;
import app.date.extra.TextualDatePattern;

import app.date.parse.DayFirstDatePattern;
import app.date.parse.YearFirstDatePattern;

import java.util.LinkedList;
import java.util.List;

import numbers.spanish.FrenchMilafen;

import lang.dates.BaseDateMilafen;

import options.OptionsHolder;

import dates.CompositeDateReplacer;

import services.ServiceHub;

import text.grammar.meta.GramMetaTriple;

/**
 * Date replacer that registers the date pattern rules for the French milafen.
 */
public class ProcessorPipeline extends CompositeDateReplacer<FrenchMilafen,
		PartialDate, FormatOptions, GramMetaTriple<FormatOptions>>{

	public final FrenchOptionsResolver sharedState = new FrenchOptionsResolver();
	
	/**
	 * Field initializers run after super(ctx, hub) returns and before registerTasks, so
	 * sharedState and processor already exist when the patterns receive them.
	 */
	public final DateProcessor processor = new DateProcessor(parser);
	
	public ProcessorPipeline(FrenchMilafen ctx, ServiceHub hub) {
		super(ctx, hub);
		this.registerTasks();
	}

	@Override
	public List<BaseDateMilafen> createRules() {
		return new LinkedList<BaseDateMilafen>();
	}

	public void registerTasks() {
		var initGrammarForSomeFormatOptions = new OptionsHolder<FormatOptions>(new FormatOptions());
		replacements.add(new YearFirstDatePattern(milafen, parser, sharedState,
       		 processor, initGrammarForSomeFormatOptions));
		replacements.add(new DayFirstDatePattern(milafen, parser, sharedState,
       		 processor,  initGrammarForSomeFormatOptions));
		replacements.add(new NumericDatePattern(milafen, parser, sharedState,
	       		 processor, initGrammarForSomeFormatOptions));
		replacements.add(new TextualDatePattern(milafen, parser, sharedState,
	       		 processor, initGrammarForSomeFormatOptions));
	}

}
