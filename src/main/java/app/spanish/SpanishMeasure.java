/*
 * Spanish measure wording on top of MeasureBase. It adds accents to metre symbols, builds a
 * per-unit phrase whose preposition depends on whether the unit is a time period, and takes
 * grammatical gender from the inflected symbol. The constructors only forward their arguments to
 * the matching MeasureBase constructors.
 */
package app.spanish;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;

import java.util.regex.Pattern;

import quantity.QuantityVerbalizer;
import units.core.RuleOptions;
import numbers.spanish.SpanishNumberWords;

/** Specialization for Spanish Measures */
public class SpanishMeasure extends QuantityVerbalizer {

  public static final GenderedAnimacy NEUTER_ARTICLE = new GenderedAnimacy(true, Gender.NEUTER);

  /**
   * Used with matches(), so the whole unit must equal one of these words; "días" does not match.
   */
  public static final Pattern DAY_PERIOD_PATTERN = Pattern.compile("(día|semana|mes|año)");
  /**
   * Also matched whole, against the raw symbol field, so "km" does not match.
   */
  public static final Pattern AREA_UNIT_PATTERN = Pattern.compile("(m|m2|m²|m3|m³)");


  public SpanishMeasure(
      SpanishNumberWords words,
      String unit,
      String plural,
      String symbol,
      String symbolPlural,
      String unitExporter,
      String measureType) {
    super(words, unit, plural, symbol, symbolPlural, unitExporter, measureType);
  }

  /**
   * Compute the measure symbol for preprocessing.
   *
   * <p>For metre symbols (m, m2, m², m3, m³), a trailing 'i', 'o' or 'a' gets an accent ('í', 'ó',
   * 'á').
   *
   * @return the processed symbol
   */
  public String getSymbol() {
    String expSymbol = additive(additiveNumerator) + getUnitName();
    // The pattern tests the raw symbol, while the edit applies to the superclass result. Each
    // regex is anchored with $, so only the last character can change.
    if (!expSymbol.equals("") && AREA_UNIT_PATTERN.matcher(numerator).matches()) {
      expSymbol = expSymbol.replaceAll("i$", "í").replaceAll("o$", "ó").replaceAll("a$", "á");
    }
    return expSymbol;
  }

  /**
   * Returns the per-unit phrase of the measure: "a la" for "semana", "al" for the other time
   * periods and "por" otherwise, followed by the determiner and the inflected unit.
   *
   * @return the phrase, or empty string if the measure has no such unit
   */
  public String getUnitPhrase() {
    StringBuilder builder = new StringBuilder();
    // A null unit gives an empty string, not null.
    if (this.denominator != null) {
      builder.append(" ");
      // For example, unit "semana" gives " a la " and then the determiner and unit, "mes" gives "
      // al ", and "hora" gives " por ".
      if (DAY_PERIOD_PATTERN.matcher(this.denominator).matches()) {
        if (this.denominator.equals("semana")) {
          builder.append("a la");
        } else {
          builder.append("al");
        }
      } else {
        builder.append("por");
      }
      builder.append(" ");
      builder.append(this.determiner());
      builder.append(this.inflectUnit(this.denominator, kind.name()));
    }
    return builder.toString();
  }

  @Override
  public GenderedAnimacy numberMeta() {
    // The gender is taken from the inflected unit symbol
    String inflectedSymbolPrefix = inflectUnit(this.numerator,kind.name());
    // The cast throws ClassCastException unless numberWords is a SpanishNumberWords. Animacy is
    // always true, and only the gender varies.
    Gender gender = ((SpanishNumberWords)languageRules).genderOf(inflectedSymbolPrefix);
    return new GenderedAnimacy(true,gender);
  }

  public SpanishMeasure(
      SpanishNumberWords words,
      String unit,
      String plural,
      String symbol,
      String symbolPlural,
      String unitExporter,
      String measureType,
      RuleOptions options) {
    super(words, unit, plural, symbol, symbolPlural, unitExporter, measureType, options);
  }

  public SpanishMeasure(SpanishNumberWords words, String unit, String plural, String symbol) {
    super(words, unit, plural, symbol);
  }

  public SpanishMeasure(
      SpanishNumberWords words,
      String unit,
      String plural,
      String symbol,
      String symbolPlural,
      RuleOptions options) {
    super(words, unit, plural, symbol, symbolPlural, options);
  }

  /** The numerator then the per-unit phrase: "kilómetros por hora". */
  @Override
  public String unitText() {
    return getSymbol() + getUnitPhrase();
  }

  @Override
  public String numberText() {
    return getDescription();
  }

  /** The number words, agreeing with the unit. */
  public String getDescription() {
    return super.numberText();
  }

  /** The numerator unit word, singular for one and plural otherwise; empty without a numerator. */
  public String getUnitName() {
    if (numerator == null) {
      return "";
    }
    java.util.List<String> forms = unitForms(kind.name(), numerator);
    if (forms == null) {
      return numerator;
    }
    return forms.get(Math.abs(value) == 1d || forms.size() < 2 ? 0 : 1);
  }

  /** The additive prefix of the denominator ("kilo"), glued in front of its unit word. */
  public String determiner() {
    return additive(additiveDenominator);
  }

  /** The singular word of a unit in a section of the units dictionary, or the unit as written. */
  public String inflectUnit(String unit, String section) {
    java.util.List<String> forms = unitForms(section, unit);
    return forms != null ? forms.get(0) : unit;
  }
}
