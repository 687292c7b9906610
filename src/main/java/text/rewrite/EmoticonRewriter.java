/*
 * Keeps BaseRewriter's apply and swaps in its own rule list. The list holds Italian symbol and
 * number processors and email digits, then the shared protocol separator and web address rules,
 * then the two-digit and multiplier processors.
 */
package text.rewrite;

import numbers.spanish.PatternSource;

import text.rules.ProtocolSeparatorRule;
import text.rules.WebAddressRule;

import milafen.it.EmailDigitsProcessor;
import milafen.it.ItalianMultiplierProcessor;
import milafen.it.ItalianNumberProcessor;
import milafen.it.ItalianSymbolProcessor;
import milafen.it.ItalianTwoDigitProcessor;

public class EmoticonRewriter extends BaseRewriter<PatternSource> {

    public EmoticonRewriter(PatternSource milafen) {
        super(milafen);
    }

    @Override
    public void initRules() {
        // Runs in this order, so the protocol and web address rules see text after symbols,
        // numbers and email digits have been rewritten.
        rules.add(new ItalianSymbolProcessor(milafen));
        rules.add(new ItalianNumberProcessor(milafen));
        rules.add(new EmailDigitsProcessor(milafen));
        rules.add(new ProtocolSeparatorRule(milafen));
        rules.add(new WebAddressRule(milafen));
        rules.add(new ItalianTwoDigitProcessor(milafen));
        rules.add(new ItalianMultiplierProcessor(milafen));
    }
}
