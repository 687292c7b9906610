/*
 * Builds a doubling sequence from a start value, takes count terms and prints them. It then
 * filters that same sequence to the numbers divisible by 2, maps them to hexadecimal and prints
 * them joined, all through StreamUtils.
 */
package examples;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import org.junit.Test;

import util.stream.StreamUtils;

/**
 * ./run sequences [count [start]]: the sequence start, start*2, ... taken count times; then its even
 * members in hexadecimal, joined.
 */
public class Sequences {

  public static void main(String[] args) {
    Runner.run(Sequences.class, args);
  }

  @Test
  public void calls() throws Exception {
    String[] args = Runner.args();
    // Count defaults to 10 and start to 1, so the first print with no arguments shows 1, 2, 4 up
    // to 512.
    int count = args.length > 0 ? Integer.parseInt(args[0]) : 10;
    long start = args.length > 1 ? Long.parseLong(args[1]) : 1;
    // Long multiplication wraps on overflow, so after 63 doublings from 1 the terms turn negative.
    Function1<Long, Long> twice = n -> n * 2;
    Sequence doubling = StreamUtils.take(StreamUtils.iterate(start, twice), count);
    System.out.println("doubling: " + StreamUtils.toList(doubling));
    // Keeps every term with no remainder mod 2. From a start of 1, that drops only the first term.
    Function1<Long, Boolean> lastDigitEven = n -> n % 2 == 0;
    Function1<Long, String> hex = n -> Long.toHexString(n);
    // The even terms are joined with ", " inside brackets. Long.toHexString prints 16 as 10 and
    // 256 as 100.
    System.out.println("even, in hex: " + StreamUtils.joinToString(
        StreamUtils.map(StreamUtils.filter(doubling, lastDigitEven), hex), ", ", "[", "]", -1, null, null, 0x10, null));
  }
}
