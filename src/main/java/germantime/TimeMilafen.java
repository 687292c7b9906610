/*
 * Turns an hour, minute and second count into German words, such as a spoken clock time or a
 * duration in Stunden and Minuten, for a grammatical token. The constructor checks the parts, and
 * format then joins an hour, a minute and a second fragment. Each fragment gets the token's
 * original text and leaves out its own unit word when that text already is that unit. When every
 * part is zero or null, a fixed phrase is returned instead.
 */
package germantime;

import java.util.Locale;
import java.util.Objects;

import grammar.gender.Gender;

import grammar.cases.Case2;
import grammar.number.GrammaticalNumber;
import numbers.spanish.GermanMilafen;
import numbers.spanish.MetaFormatter;
import token.features.GrammaticalToken;

public class TimeMilafen implements MetaFormatter<GrammaticalToken> {

    /**
     * Feminine nominative tokens, used as the base features for spelling numbers and inflecting
     * the unit words.
     */
    final static public GrammaticalToken singular = new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.FEMININE, Case2.NOMINATIV);
    final static public GrammaticalToken plural = new GrammaticalToken(true, GrammaticalNumber.PLURAL, Gender.FEMININE, Case2.NOMINATIV);

    public final GermanMilafen milafen;

    public final Integer hours;
    public final Integer minutes;
    public final Integer seconds;

    /**
     * When true, hours may be null, zero hours are left out, and the hour unit is an inflected
     * "Stunde" instead of "Uhr".
     */
    public final boolean hoursOptional;
    public final boolean alwaysSpeakMinutes;

    /**
     * hoursOptional must be assigned before validate runs, because validate reads it to decide
     * whether hours may be null.
     */
    public TimeMilafen(GermanMilafen milafen, boolean hoursOptional, boolean alwaysSpeakMinutes, Integer hours, Integer minutes, Integer seconds) {
        this.milafen = milafen;
        this.hoursOptional = hoursOptional;
        this.alwaysSpeakMinutes = alwaysSpeakMinutes;
        Objects.requireNonNull(this.milafen, "Milafen must not be null!");
        validate(hours, minutes, seconds);

        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    // Used when every part of the time is zero or missing.
    private String clockUnits() {
        StringBuilder result = new StringBuilder();

        result.append(" ");
        result.append("null");
        result.append(" ");
        // Both nouns are inflected with the plural token and the count 2, so they take their
        // plural forms after the literal word "null".
        result.append(hoursOptional ? milafen.verbalizeWithNumber("Stunde", plural, 2) : "Uhr");

        result.append(" ");

        result.append("null");

        result.append(" ");
        result.append(milafen.verbalizeWithNumber("Minute", plural, 2));

        result.append(" ");

        return result.toString();
    }

    private String hourPart(final String clockUnit) {
        StringBuilder result = new StringBuilder();
        // Null hours, or zero hours when hoursOptional is set, give only a separator. Negative
        // optional hours are rejected here, because validate skips that check.
        if (hours == null || (hours == 0 && hoursOptional)) {
            result.append(" ");
        } else {
            if (hours < 0) throw new IllegalArgumentException(
                    String.format(Locale.ROOT, "Illegal number of hours, it is %s.", hours)
            );
            result.append(spell(hours));
            if (!hoursOptional) {
                // With clock time, "Uhr" is dropped when the original text already is "Uhr" and
                // minutes and seconds are zero, because the token supplies it.
                if (!("Uhr".equals(clockUnit) && minutesZero() && secondsZero())) {
                    result.append(" ");
                    result.append("Uhr");
                }
            } else {
                final GrammaticalNumber hourNumber = numberForm(hours);
                final String clockUnitSingular= unitWord(hourNumber, "Stunde");
                final String clockUnitPlural = unitWord(hourNumber, "Minute");
                // Both words are inflected for the number of hours. The hour unit is left out when
                // the text is the "Stunde" form and nothing follows, or when the text is the
                // "Minute" form and seconds are zero.
                if(!(("Stunde".equals(clockUnit) || clockUnitSingular.equals(clockUnit)) && minutesZero() && secondsZero())) {
                    if(!(("Minute".equals(clockUnit) || clockUnitPlural.equals(clockUnit)) && secondsZero())) {
                        result.append(" ");
                        result.append(clockUnitSingular);
                    }
                }
            }
        }
        return result.toString();
    }

    private String minutePart(final String clockUnit) {
        StringBuilder result = new StringBuilder();
        if (minutes == null || minutes == 0) {
            result.append(" ");
        } else {
            // The upper limit of 59 is checked only here, at format time. validate only rejects
            // negative values.
            if (!(minutes > 0 && minutes < 60))
                throw new IllegalArgumentException(
                    String.format(Locale.ROOT, "Illegal number of minutes, it is %s.", minutes));

            result.append(" ");
            result.append(spell(minutes));
            // The minute unit is spoken only when alwaysSpeakMinutes is set or seconds follow. For
            // example, 8, 30 and null seconds without hours optional give the spelled 8, " Uhr ",
            // and the spelled 30, plus a trailing space from secondPart.
            if (alwaysSpeakMinutes || (seconds != null && seconds > 0)) {
                final GrammaticalNumber minuteNumber = numberForm(minutes);
                final String minuteClockUnit = unitWord(minuteNumber, "Minute");
                if(!("Minute".equals(clockUnit) || minuteClockUnit.equals(clockUnit))) {
                    result.append(" ");
                    result.append(minuteClockUnit);
                }
            }
        }
        return result.toString();
    }

    /**
     * The singular token is used as the base, and the GrammaticalNumber given decides the form.
     */
    private String unitWord(final GrammaticalNumber hourNumber, final String plainClockUnit) {
        return milafen.inflectWithNumber(plainClockUnit, singular, hourNumber);
    }

    private GrammaticalNumber numberForm(final Integer number) {
        return GrammaticalNumber.of(number);
    }

    private String secondPart(final String clockUnit) {
        StringBuilder result = new StringBuilder();
        if (seconds == null || seconds == 0) {
            result.append(" ");
        } else {
            if (!(seconds > 0 && seconds < 60))
                throw new IllegalArgumentException(
                    String.format(Locale.ROOT, "Illegal number of seconds, it is %s.", seconds));

            result.append(" ");
            result.append(spell(seconds));

            final GrammaticalNumber secondNumber = numberForm(seconds);
            final String secondClockUnit = unitWord(secondNumber, "Sekunde");
            if(!("Sekunde".equals(clockUnit) || secondClockUnit.equals(clockUnit))) {
                result.append(" ");
                result.append(secondClockUnit);
            }
        }
        return result.toString();
    }

    private String spell(final Integer number) {
        // The caller must handle null first, because intValue unboxes the value. Numbers are
        // spelled with the feminine singular token.
        return milafen.numberToWords().verbalize(number.intValue(), singular);
    }

    private boolean minutesZero() {
        return isZero(minutes);
    }

    private boolean secondsZero() {
        return isZero(seconds);
    }

    /**
     * Null counts as zero, so missing parts are treated like 0 in every check.
     */
    private boolean isZero(final Integer part) {
        return part == null || part == 0;
    }

    private boolean allZero(final Integer hours, final Integer minutes,
                            final Integer seconds) {
        return isZero(hours) && isZero(minutes) && isZero(seconds);
    }

    private void validate(final Integer hours, final Integer minutes,
                          final Integer seconds) {
        if (!hoursOptional)
            Objects.requireNonNull(hours, "Hours part must not be null!");
        // Hours are non-null here, because requireNonNull above throws first, so the unboxing is
        // safe.
        if (!hoursOptional && (hours < 0)) throw new IllegalArgumentException(
                String.format(Locale.ROOT, "Illegal number of hours, it is %s.", hours)
        );
        if (minutes != null && minutes < 0) throw new IllegalArgumentException(
                String.format(
                        Locale.ROOT, "Illegal number of minutes, it is %s.", minutes
                )
        );
        if (seconds != null && seconds < 0) throw new IllegalArgumentException(
                String.format(
                        Locale.ROOT, "Illegal number of seconds, it is %s.", seconds
                )
        );
        // Seconds are allowed only together with minutes. Null minutes with zero seconds are still
        // rejected.
        if (minutes == null && seconds != null) throw new IllegalArgumentException(
                 "Minutes is null meanwhile seconds is not null"
        );

    }

    @Override
    public String format(GrammaticalToken v) {
        // v must be non-null. Its original text is passed to every part so that a unit already
        // present in the source is not repeated.
        if (allZero(hours, minutes, seconds)) return clockUnits();
        else return hourPart(v.getOriginalText()) + minutePart(v.getOriginalText()) + secondPart(v.getOriginalText());
    }
}
