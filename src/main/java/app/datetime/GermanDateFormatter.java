/*
 * Reads a PartialDate's day, month and year as German words on top of the extended milafen. Day
 * and month start from the superclass text and then get an article or an inflection from the two
 * injected inflectors, which must be set before those methods run. Years below 2000 are built from
 * three cardinal pieces joined by hyphens, and later years are read as one number.
 */
package app.datetime;

import app.date.PartialDate;
import app.numbers.dates.WordDateMilafen;
import flagged.FlaggedTextImpl;
import inflection.DefiniteArticleInflector;
import inflection.NounInflector;
import lang.rules.LanguageData;
import numbers.spanish.GermanMilafen;
import text.grammar.meta.ExtendedGramMetaForms;
import token.features.DelegatingToken;
import token.features.GrammaticalToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

/**
 * Formats German calendar dates.
 *
 * <p>Years before 2000 are read in hundreds: the century, the tail of the words for 100 and the
 * remaining years, joined by hyphens. Two-digit years are taken as 19xx. Later years are read as a
 * plain cardinal number.</p>
 */
public class GermanDateFormatter
    extends WordDateMilafen<PartialDate, DelegatingToken, ExtendedGramMetaForms<DelegatingToken>> {

  /**
   * Only verbalizeDay uses it, and as an injected field it stays null until Spring sets it.
   */
  @Autowired public DefiniteArticleInflector dateConverter;
  @Autowired public NounInflector ordinalFormatter;

  /**
   * monthToWords reads index month minus one, so this list must stay in calendar order.
   */
  public static final List<String> MONTH_NAMES =
      new ArrayList<>(
          Arrays.asList(
              "Januar",
              "Februar",
              "März",
              "April",
              "Mai",
              "Juni",
              "Juli",
              "August",
              "September",
              "Oktober",
              "November",
              "Dezember"));

  public static final Integer CENTURY_SIZE = 100;
  public static final Integer CENTURY_LIMIT = 20;

  // Neutral token used for the century part of a year
  public final DelegatingToken dateValue =
      new DelegatingToken(new GrammaticalToken(), new FlaggedTextImpl(false, ""));

  // Words for 100 without their first four characters, put between century and remaining years
  public final String yearSuffix = cardinalWords(CENTURY_SIZE, dateValue).substring(4);

  /**
   * yearSuffix calls cardinalWords in a field initializer, which runs only after this super call
   * returns. dateValue is declared before yearSuffix, so it is already set when that call runs.
   */
  public GermanDateFormatter(LanguageData data, GermanMilafen milafen) {
    super(data, milafen);
  }

  @Override
  public String monthToWords(int month) {
    // Month must be 1 to 12; any other value makes List.get throw IndexOutOfBoundsException.
    return MONTH_NAMES.get(month - 1);
  }

  @Override
  public String verbalizeDay(PartialDate date, ExtendedGramMetaForms<DelegatingToken> gramAttr) {
    String day = super.verbalizeDay(date, gramAttr);

    // A "bis" token gets "zum " and no article, while a set flag leaves the superclass text as it
    // is.
    if ("bis".equals(gramAttr.getFirst().getText2())) {
      day = StringHelper.concatTwo("zum ", day);
    } else if (!gramAttr.isFlag()) {
      DelegatingToken dateToken = gramAttr.getFirst();
      day = StringHelper.concatThree(dateConverter.articleFor(dateToken), " ", day);
    }
    return day;
  }

  @Override
  public String verbalizeMonth(
      PartialDate date, ExtendedGramMetaForms<DelegatingToken> gramAttr) {
    String month = super.verbalizeMonth(date, gramAttr);

    // A null month from the superclass is passed back unchanged.
    if (month != null) {

      DelegatingToken dateToken = gramAttr.getSecond();
      month = this.ordinalFormatter.inflect(month, dateToken);
    }
    return month;
  }

  @Override
  public String verbalizeYear(
      PartialDate date, ExtendedGramMetaForms<DelegatingToken> gramAttr) {
    if (date.getYear() == null) return "";
    Integer year = date.getYear();

    // Only the digit count is checked, so 85 becomes 1985 and a three-digit year is left as it is.
    if (String.valueOf(year).length() == 2) {
      year = Integer.valueOf("19" + year);
    }

    StringBuilder yearFormatted = new StringBuilder();
    Integer centuries = year / CENTURY_SIZE;
    Integer trailingYear = year % CENTURY_SIZE;

    // Years before 2000 are read in hundreds
    if (centuries < CENTURY_LIMIT) {
      String centuryLabel = cardinalWords(centuries,dateValue);
      String unitsLabel = trailingYear > 0 ? cardinalWords(trailingYear,gramAttr.getThird()) : "";

      // For 1985 this builds the words for 19, a hyphen, yearSuffix, a hyphen and then the words
      // for 85. For 1900 the zero remainder leaves off the last hyphen and the units words.
      yearFormatted.append(centuryLabel);
      yearFormatted.append("-");
      yearFormatted.append(yearSuffix);

      if (!"".equals(unitsLabel)) {
        yearFormatted.append("-");
        yearFormatted.append(unitsLabel);
      }
    } else {
      // 2024 gives 20 centuries, which is not below the limit, so the year is read as one number.
      yearFormatted.append(cardinalWords(year, gramAttr.getThird()));

    }

    return yearFormatted.toString();
  }
}
