/*
 * Configures the spelled-code replacer for codes of digits framed by * or # characters, such as
 * '*123#' or '#1*2#'. It uses group 1 and the two given rules.
 */
package rules.de;

import java.util.Locale;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;

public class KeypadCodeRule extends SpelledCodeReplacer {
    
    public KeypadCodeRule(GermanMilafen milafen, FloatingPointVerbalizer vocalizer) {
        super(String.format(Locale.ROOT, "%s(([*#])+(\\d+([*#])+)+)%s", milafen.standardPatternStart(), milafen.standardPatternEnd()), 1, milafen, vocalizer);
    }
}
