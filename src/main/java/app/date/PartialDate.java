/*
 * A date in which any of day, month and year may be missing, stored as a three-slot list of
 * nullable Integers indexed by DateField. The factories put null in the absent parts, and each
 * getter reads the slot at its field's index, so a missing part comes back as null.
 */
package app.date;

import java.util.ArrayList;
import java.util.List;

/** Represents a partial date, which has 3 fields: day, month, year. */
public class PartialDate implements Holder<List<Integer>> {
  public ArrayList<Integer> values;

  public PartialDate(Integer day, Integer month, Integer year) {
    // The capacity of 3 only presizes the list; the add(index, value) calls must stay in DAY,
    // MONTH, YEAR order because inserting at an index past the current size throws, which relies
    // on the indexes being 0, 1 and 2.
    values = new ArrayList<>(3);
    values.add(DateField.indexOf(DateField.DAY), day);
    values.add(DateField.indexOf(DateField.MONTH), month);
    values.add(DateField.indexOf(DateField.YEAR), year);
  }

  public static PartialDate of(int day, int month, int year) {
    return new PartialDate(day, month, year);
  }

  public static PartialDate ofDayMonth(int day, int month) {
    return new PartialDate(day, month, null);
  }

  public static PartialDate ofMonthYear(int month, int year) {
    return new PartialDate(null, month, year);
  }

  public static PartialDate ofYear(int year) {
    return new PartialDate(null, null, year);
  }

  public Integer getDay() {
    return values.get(DateField.indexOf(DateField.DAY));
  }

  public Integer getMonth() {
    return values.get(DateField.indexOf(DateField.MONTH));
  }

  public Integer getYear() {
    return values.get(DateField.indexOf(DateField.YEAR));
  }

  /** Enumerate the fields of the PartialDate. */
  public enum DateField {
    DAY(0),
    MONTH(1),
    YEAR(2);

    public final int index;

    DateField(int i) {
      index = i;
    }

    public static int indexOf(DateField f) {
      return f.index;
    }
  }
}
