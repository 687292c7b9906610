/*
 * Turns a long into German number words shaped by a GrammaticalToken. verbalize slices the value
 * into five three-digit groups, renders them with threeDigitWords and twoDigitWords, and joins all
 * tokens with hyphens. isAccented selects cardinal words when true and ordinals when false, and
 * isCapitalized chooses between "eins" and the "ein" forms for a final one. Ordinal results are
 * then passed with the token to the WeakInflector for their ending.
 */
package lang.numwords;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import inflection.WeakInflector;
import grammar.gender.Gender;
import token.features.GrammaticalToken;
import app.tts.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GermanMilafen extends NumberMilafen<GrammaticalToken>  {


    public final String[] unitNames = {"null", "ein", "zwei", "drei", "vier", "fünf", "seks", "sieben", "acht", "neun", "zehn",
            "elf", "zwölf", "dreizehn", "vierzehn", "fünfzehn", "sechzehn", "siebzehn", "achtzehn", "neunzehn"};

    public final String[] ordinalNames = {"null", "erste", "zweite", "dritte", "vierte", "fünfte", "sekste",
            "siebte", "achte", "neunte", "zehnte", "elfte", "zwölfte", "dreizehnte", "vierzehnte", "fünfzehnte", "sechzehnte",
            "siebzehnte", "achtzehnte", "neunzehnte"};

    public final String[] tensNames = {null, null, "zwanzig", "dreißig", "vierzig", "fünfzig", "sechzig",
            "siebzig", "achtzig", "neunzig"};

    public final String[] tensOrdinalNames = {null, null, "zwanzigste", "dreißigste", "vierzigste",
            "fünfzigste", "sechzigste", "siebzigste", "achtzigste", "neunzigste"};

    public final WeakInflector normalizer;

    public GermanMilafen(WeakInflector adjectiveInflector) {
        this.normalizer = Objects.requireNonNull(adjectiveInflector);
    }

    @Override
    public String verbalize(long value, GrammaticalToken grammaticalFeatures) {

        boolean countable = grammaticalFeatures.isAccented();
        boolean isFirstSymbol = grammaticalFeatures.isCapitalized();
        List<String> verbalizedTokens = new ArrayList<>();

        if (value < 0) {
            verbalizedTokens.add("minus");
            value = -value;
        }
        // The limit is checked after negation, so it bounds negative magnitudes too; above it the
        // group slicing would drop the leading digits.
        if (value > 999999999999999L) {
            throw new IllegalArgumentException("Number to verbalize is too big.");
        }
        if (value == 0) {
            return "null";
        }
        
        final int hundreds = (int) (value % 1000);
        final int thousands = (int) (value % 1000000 / 1000);
        final int millions = (int) (value % 1000000000 / 1000000);
        final int billions = (int) (value % 1000000000000L / 1000000000);
        final int trillions = (int) (value % 1000000000000000L / 1000000000000L);

        // A lone 1 returns early: "eins" when isFirstSymbol is false, otherwise "eine" for
        // feminine gender and "ein" for all others.
        if ((value == 1) && countable){
            String sign = verbalizedTokens.isEmpty() ? "" : "minus-";
            if (!isFirstSymbol){
                return sign + "eins";
            }

            if(grammaticalFeatures.getGender() == Gender.FEMININE){
                return sign + "eine";

            }
            else {
                return sign + "ein";
            }
        }



        // A count of one takes "eine" with the singular noun; larger counts use cardinal words
        // with the plural, so 2,000,000 gives the tokens zwei and Millionen.
        if (trillions > 0) {
            if (trillions == 1) {
                verbalizedTokens.add("eine");
                verbalizedTokens.add("Billion");
            } else {
                verbalizedTokens.add(threeDigitWords(trillions, true, true));
                verbalizedTokens.add("Billionen");
            }
        }

        if (billions > 0) {
            if (billions == 1) {
                verbalizedTokens.add("eine");
                verbalizedTokens.add("Milliarde");
            }
            else {
                verbalizedTokens.add(threeDigitWords(billions, true, true));
                verbalizedTokens.add("Milliarden");
            }
        }

        if (millions > 0) {
            if (millions == 1) {
                verbalizedTokens.add("eine");
                verbalizedTokens.add("Million");
            } else {
                verbalizedTokens.add(threeDigitWords(millions, true, true));
                verbalizedTokens.add("Millionen");
            }
        }

        if (thousands > 0) {
            if (thousands == 1) {
                // Unlike the higher scales, tausend takes "ein" for a count of one.
                verbalizedTokens.add("ein");

            } else {
                verbalizedTokens.add(threeDigitWords(thousands, true, true));
            }
            verbalizedTokens.add("tausend");
        }

        if (hundreds > 0) {
            // Only the last group follows countable and isFirstSymbol; when it is zero an ordinal
            // puts "ste" on the last scale word, so 2,000 gives zwei and tausendste.
            verbalizedTokens.add(threeDigitWords(hundreds, countable, isFirstSymbol));
        } else if (!countable) {
            verbalizedTokens.set(verbalizedTokens.size() - 1,
                    verbalizedTokens.get(verbalizedTokens.size() - 1) + "ste");
        }


        // All tokens are joined with hyphens, so 1,000,021 becomes "eine-Million-ein-und-zwanzig".
        String verbalizedText = StringUtils.join("-", verbalizedTokens);

      if(countable){
            return verbalizedText;
        }

        // Only ordinals reach this call; cardinals returned above are left uninflected.
        return normalizer.inflect(verbalizedText, grammaticalFeatures);
    }

     /**
      * Expects n below 100. A one with countable set returns "eins" or "ein" before the lookups,
      * which is why 101 ends in "eins" when isFirstSymbol is false.
      */
     public String twoDigitWords(int n, boolean countable, boolean isFirstSymbol) {
         if ((n==1) && countable) {
             if (!isFirstSymbol){
                 return "eins";
             }
                 return "ein";

         }
        if (n < 20) {
            if (countable) {
                return unitNames[n];
            } else {
                return ordinalNames[n];
            }
        }

        final int remainder = n % 10;
        if (remainder == 0) {
            if (countable) {
                return tensNames[n / 10];
            } else {
                return tensOrdinalNames[n / 10];
            }
        }

        if (countable) {
            // The unit comes before the tens, so 42 gives "zwei-und-vierzig"; the unit is read
            // from unitNames, so 21 reads "ein-und-zwanzig".
            return unitNames[remainder] + "-und" + "-" + tensNames[n / 10];
        } else {
            // The ordinal keeps a cardinal unit, taken with isFirstSymbol true so 1 gives "ein",
            // and passes it with "-und-", the tens word and "ste" to StringHelper.appendTwo.
            return StringHelper.appendTwo(new StringBuilder().append(twoDigitWords(remainder, true, true)).append("-und-"), tensNames[n / 10], "ste");

        }
    }

     /**
      * The hundreds digit always comes from unitNames, so 100 to 199 start with "ein"; 342 gives
      * "drei-hundert-zwei-und-vierzig", and an ordinal with remainder 0 ends in "-hundertste".
      */
     public String threeDigitWords(int n, boolean countable, boolean isFirstSymbol) {

        final int hundreds = n / 100;
        if (hundreds == 0) {
            return twoDigitWords(n, countable, isFirstSymbol);
        }
        String hundredStr = unitNames[hundreds];

        final int remainder = n % 100;

        if (remainder == 0) {
            if (countable) {
                return StringHelper.concatThree(hundredStr, "-", "hundert");
            } else {
                return hundredStr + "-hundertste";
            }
        } else {
            return hundredStr + "-hundert-" + twoDigitWords(remainder, countable, isFirstSymbol);
        }
    }
}
