/*
 * Models a unit built from a numerator unit and a per-denominator unit, each with an optional
 * additive prefix, taken from named keys of a map. numberMeta checks the numerator against the
 * language's COMPOSED table and stores the answer in the static isComposed flag. The constructor
 * check and unitText both read that flag, so unitText relies on numberMeta having run first. Table
 * lists hold the form for ±1 at index 0, the other form at index 1 and an optional leading word at
 * index 2.
 */
package units.compound;

import java.util.List;
import java.util.Map;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;

public class ComposedUnit extends QuantityVerbalizer {

    /**
     * Static, so it is shared by all instances and holds the result of the most recent numberMeta
     * call.
     */
    public static boolean isComposed;

    public ComposedUnit(LanguageRules languageRules, Map<String, String> units, String number, String sign) {
        super(languageRules, units.get("additiveNumeratorUnit"), units.get("additiveDenominatorUnit"),
                units.get("numeratorUnitKey"), units.get("denominatorUnitKey"), number, sign);

        // The super constructor has already set isComposed for this unit through numberMeta(). With
        // no denominator, construction throws whenever that flag is false or the numerator is null.
        if ((numerator == null || !isComposed) && denominator == null) {
            throw new IllegalArgumentException("Unit should have numerator part or denominator part");
        }
    }

    /**
     * Looks the numerator up in COMPOSED, sets isComposed, and takes the number metadata from
     * entry 0 of the numerator, or else of the denominator.
     */
    @Override
    public BaseNumberMeta numberMeta() {

        //Check the numerator in map if exist or not
        if (((Map) StringHelper.getUnitsValue(languageRules, "COMPOSED")).containsKey(numerator)) {
            isComposed = true;
        } else {
            isComposed = false;
        }

        return numerator != null && isComposed ?
                languageRules.numberMetaOf(((List<String>) ((Map) StringHelper.getUnitsValue
                        (languageRules, "COMPOSED")).get(numerator)).get(0)) :
                languageRules.numberMetaOf(((List<String>) ((Map) StringHelper.getUnitsValue
                        (languageRules, "COMPOSED")).get(denominator)).get(0));
    }

    @Override
    public String unitText() {
        StringBuilder unitText = new StringBuilder();

        if (numerator != null && isComposed) {
            if (((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "COMPOSED")).
                    get(numerator)).size() > 2) {
                unitText.append(((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "COMPOSED")).
                        get(numerator)).get(2));
                unitText.append(" ");
            }

            //If exist fetch additive
            if (additiveNumerator != null)
                unitText.append(((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "additives")).get(additiveNumerator)).get(0));

            //Check for plural or single
            if (value == 1d || value == -1d) {
                // Only a value of exactly 1 or -1 uses entry 0. Any other value, such as 2 or 0.5,
                // uses entry 1; an additive prefix is written directly in front with no space.
                unitText.append(((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "COMPOSED")).get(numerator)).get(0));
            } else {
                unitText.append(((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "COMPOSED")).get(numerator)).get(1));
            }
        } else if (numerator != null && !isComposed) {
            // A numerator missing from the table is written as its raw text followed by a space.
            unitText.append(numerator);
            unitText.append(" ");
        }

        // The denominator part is the language's perWord with spaces around it, then optional
        // entry 2, the additive prefix and the denominator's entry 0. Entry 0 is used whatever the
        // value.
        if (denominator != null) {
            unitText.append(" ");
            unitText.append(languageRules.perWord());
            unitText.append(" ");

            if (((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "COMPOSED")).get(denominator)).size() > 2) {
                unitText.append(((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "COMPOSED")).get(denominator)).get(2));
                unitText.append(" ");
            }

            if (additiveDenominator != null)
                unitText.append(((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "additives")).get(additiveDenominator)).get(0));

            unitText.append(((List<String>) ((Map) StringHelper.getUnitsValue(languageRules, "COMPOSED")).get(denominator)).get(0));
        }
        return unitText.toString();
    }

}
