/*
 * Formats two expanders as one contracted expression. Both expand with the options from
 * copyWith(true) rather than the caller's options.
 */
package contractions;

import formatting.FormatOptions;
import numbers.expansion.Expander;
import formatters.TextFormatterBase;

public class ContractionFormatter extends TextFormatterBase<FormatOptions>
{
    public final Expander first;
    public final Expander second;

    public ContractionFormatter(Expander first, Expander second)
    {
        super(first, second, Integer.MAX_VALUE);

        this.first = first;
        this.second = second;
    }

    @Override
    public String format(FormatOptions options)
    {
        StringBuilder builder = new StringBuilder();

        FormatOptions withZeroNames = options.withFlag(true);

        String formatFirst = first.expand(withZeroNames);
        String formatSecond = second.expand(withZeroNames);


        // The builder, a block marker and the first expansion go to a helper. Then "sur" and the
        // second expansion are appended, separated by a space.
        com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendFour(builder, " |__BLOCK_CONTRACTION__| ", " ", formatFirst, " ").append("sur").append(" ").append(formatSecond);

        return builder.toString();
    }
}
