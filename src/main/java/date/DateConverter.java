/*
 * Computes, at construction, the current calendar year as an offset from 2000. A year from 2010 to
 * 3009 gives the year minus 2000, so 2024 gives 24. Any other year logs a warning and falls back
 * to the base offset.
 */
package date;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.Calendar;
import java.util.Locale;

public class DateConverter {

  /**
   * Smallest current year from which the short year is derived.
   */
  public final int baseYear = 2010;

  /**
   * Current year minus 2000, or 10 when the current year is outside the expected range.
   */
  public int shortYear;

  /**
   * Current date.
   */
  public Calendar calendar;

  public DateConverter() {
    calendar = Calendar.getInstance();
    final int year;
    calendar.setLenient(false);
    year = calendar.get(Calendar.YEAR);
    if (year >= baseYear && year < (baseYear + 1000)) {
      shortYear = year - 2000;
    } else {
      SmartLog.w("DateConverter", String.format(
          Locale.ROOT, "Unexpected current year. It is %d.", year));
      shortYear = baseYear - 2000;
    }
  }
}
