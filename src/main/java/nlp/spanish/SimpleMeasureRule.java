/*
 * Hands SimpleUnitParser a SpanishMeasure for each match; createQuantity passes unit, tens and
 * hundreds unchanged, together with the config.
 */
package nlp.spanish;

import app.spanish.SpanishMeasure;
import measure.SimpleUnitParser;
import numbers.spanish.SpanishNumberWords;

import java.util.Objects;

/**
 * Creates Spanish measures for simple unit patterns.
 *
 * @see SpanishMeasure
 */
public class SimpleMeasureRule extends SimpleUnitParser
{
    /**
     * The rules and words.
     */
    public final SpanishNumberWords config;


    /**
     * Constructor.
     *
     * @param config the rules and words.
     */
    public SimpleMeasureRule(final SpanishNumberWords config)
    {
        super(config);
        // config is checked only after super(config) has received it, and it is never null once
        // construction ends.
        this.config = Objects.requireNonNull(config);
    }


    @Override
    public SpanishMeasure createQuantity(final String unit,
                                         final String tens,
                                         final String hundreds)
    {
        return new SpanishMeasure(this.config, unit, tens, hundreds);
    }
}
