/*
 * Keeps BaseRewriter's apply and installs a Spanish rule list: URL, IP address and masculine
 * number appliers, then the shared protocol separator and web address rules.
 */
package text.rewrite;

import numbers.spanish.SpanishNumberWords;

import text.rules.ProtocolSeparatorRule;
import text.rules.WebAddressRule;

import milafen.IpAddressApplier;
import milafen.MasculineNumberApplier;
import milafen.UrlApplier;

public class ChunkRewriter extends BaseRewriter<SpanishNumberWords> {
    public ChunkRewriter(SpanishNumberWords milafen) {
        super(milafen);
    }

    @Override
    public void initRules() {
        // The URL and IP appliers come first, so they act on the text before the number rule
        // rewrites its digits.
        rules.add(new UrlApplier(milafen));
        rules.add(new IpAddressApplier(milafen));
        rules.add(new MasculineNumberApplier(milafen));
        rules.add(new ProtocolSeparatorRule(milafen));
        rules.add(new WebAddressRule(milafen));
    }
}
