/*
 * Spanish measure for temperatures that says "grado" or "grados" for a degree symbol and can add "
 * bajo cero" to the spoken description.
 */
package app.spanish;

import android.util.Log;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import com.huawei.hms.mlkit.tts.synthesis.Sign;

import java.util.Locale;
import java.util.Objects;

import numbers.spanish.SpanishNumberWords;

/** Spanish temperature measure. */
public class SpanishTemperature extends SpanishMeasure {

  /** When {@link Sign#NEGATIVE}, " bajo cero" is appended to the description. */
  public final Sign temperatureUnit;

  public SpanishTemperature(
      SpanishNumberWords words,
      String unit,
      String plural,
      String symbol,
      Sign temperatureUnit) {
    super(words, unit, plural, symbol);
    // getDescription calls equals on this field, so a null unit is refused when the object is
    // built.
    Objects.requireNonNull(temperatureUnit);
    this.temperatureUnit = temperatureUnit;
  }

  @Override
  public String getUnitName() {
    if ("º".equals(numerator) || "°".equals(numerator)) {
      // Both º (U+00BA) and ° (U+00B0) are taken as the degree sign
      if ((value != 1 && value != -1) || fraction != null) {
        return "grados";
      }
      return "grado";
    }
    return super.getUnitName();
  }

  @Override
  public String getDescription() {
    String numberLabel = super.getDescription();

    // Only NEGATIVE adds to the superclass label, and the suffix goes after the number words.
    if (temperatureUnit.equals(Sign.NEGATIVE)) {
      return StringHelper.concatTwo(numberLabel, " bajo cero");
    }

    Log.e(
        "SpanishTemperature",
        String.format(Locale.ENGLISH, "Unknown value '%s' for temperatureUnit.", temperatureUnit));

    return numberLabel;
  }
}
