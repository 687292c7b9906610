/*
 * Locates the text on one side of a regex group within an AudioFrame's text, then either returns
 * it lowercased or splits it into words with the injected WordSplitter. findWordStart and
 * findWordEnd move the cut point past the whitespace bordering the group. getTextSegment cuts and
 * lowercases the text, and splitWords tokenizes that segment. The word getters then pick one word
 * by distance, counting outward from the group. Every call recomputes from the matcher's current
 * group positions, so the matcher must hold a completed match.
 */
package textmatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import audio.AudioFrame;
import split.WordSplitter;

/**
 * RegexWordFetcher. Regex based implementation of the word fetcher, splitting
 * the text around the matched group with a word splitter.
 */
public class RegexWordFetcher implements WordFetcher {

  /**
   * Pattern to find the first non-whitespace character
   */
  public Pattern nonSpacePattern = Pattern.compile("\\S");

  /**
   * Word splitter (tokenizer)
   */
  public WordSplitter tokenizer;

  /**
   * Constructor
   *
   * @param tokenizer the word splitter
   */
  public RegexWordFetcher(WordSplitter tokenizer) {
    // The splitter is stored as given; a null value only fails later, when a non-empty segment is
    // split.
    this.tokenizer = tokenizer;
  }

  /**
   * Strips the text on either side, and splits into a list
   *
   * @param frame   the audio annotation as input
   * @param matcher the matcher instance
   * @param groupId the group id of the matched text segment
   * @param before: if true, strip part before the group match, else
   *                strip part after.
   * @return a list of words before (if before is true) or after (if before is false)
   */
  private List<String> splitWords(AudioFrame frame, Matcher matcher, int groupId, boolean before) {
    // This is the lowercased segment beside the group, with the whitespace next to the group
    // already excluded.
    String text_part = getTextSegment(frame, matcher, groupId, before);
    if (before) { // The text before the group is split
      // An empty segment yields a fresh empty list without calling the tokenizer, so the callers'
      // size checks see zero words.
      if (!"".equals(text_part)) {
        List<String> res = tokenizer.split(text_part);
        return res;
      };
    } else { // The text after the group is split
      if (!"".equals(text_part)) {
        List<String> res = tokenizer.split(text_part);
        return res;
      };
    }
    return new ArrayList<>(); // Just returns an empty list
  }

  /**
   * Tries to get word after the matched group.
   *
   * @param frame    the audio annotation as input
   * @param matcher  the matcher instance
   * @param groupId  the group id of the matched text segment
   * @param distance the distance to the word to be fetched (1 is the direct neighbour after the matched group, 2 the second one, ...)
   * @return the requested word
   */
  @Override
  public String getNthWordAfter(AudioFrame frame, Matcher matcher, int groupId, int distance) {
    // Words after the group are in reading order, so distance 1 maps to index 0.
    List<String> words = splitWords(frame, matcher, groupId, false);
    if (words.size() > 0 && distance > 0) {
      // Example: for words [km, weit], distance 2 gives index 1, 'weit', while distance 3 exceeds
      // the list and returns null.
      int arrayIdx = distance - 1;
      if (arrayIdx < words.size()) {
        return words.get(arrayIdx);
      }
    }
    return null;
  }

  /**
   * Tries to get word before the matched group.
   *
   * @param frame    the audio annotation as input
   * @param matcher  the matcher instance
   * @param groupId  the group id of the matched text segment
   * @param distance the distance to the word to be fetched (1 is the direct neighbour before the matched group, 2 the second one, ...)
   * @return the requested word
   */
  @Override
  public String getNthWordBefore(AudioFrame frame, Matcher matcher, int groupId, int distance) {
    List<String> words = splitWords(frame, matcher, groupId, true);
    // Words before the group are counted from the end of the list: for [ich, fahre, mit], distance
    // 1 gives index 2, 'mit', distance 3 gives index 0, and distance 4 gives -1.
    int arrayIdx = words.size() - distance;
    // Out-of-range indexes, including distance 0 (index equal to size), return null rather than
    // throwing.
    if (words.size() > 0 && arrayIdx > -1 && arrayIdx < words.size()) {
      return words.get(arrayIdx);
    }
    return null;
  }


  @Override
  public String getTextAfter(AudioFrame frame, Matcher matcher, int groupId) {
    return getTextSegment(frame, matcher, groupId, false);
  }

  @Override
  public String getTextBefore(AudioFrame frame, Matcher matcher, int groupId) {
    return getTextSegment(frame, matcher, groupId, true);
  }

  /**
   * Strips the text on either side (can be left or right side),
   * but without processing further, just lowercasing the result
   *
   * @param frame the input Annotation
   * @param matcher the matcher instance
   * @param groupId the group id of the matched text segment
   * @param before: if true, strip part before the group match, else
   *                strip part after.
   * @return the text before (if before is true) or after (if before is false)
   */
  @SuppressWarnings("checkstyle:ParenPad")
  public String getTextSegment(AudioFrame frame, Matcher matcher, int groupId, boolean before) {
    String segment;
    // The segment defaults to the whole text; only the bound on the group's side is moved.
    int startId = 0, endId = frame.text.length();
    if (before) { // Keep the part before the group
      endId = Math.max(0, findWordStart(frame.text, matcher, groupId));
    } else { // Keep the part after the group
      startId = findWordEnd(frame.text, matcher, groupId);
    }
    segment = frame.text.substring(startId, endId);
    // Locale.ROOT keeps the lowercasing independent of the device locale.
    return segment.toLowerCase(Locale.ROOT);
  }

  /**
   * Finds the word start according to the matching regex group positions
   *
   * @param originalText the original text
   * @param matcher      the matcher instance
   * @param groupId      the regex group id
   * @return the word start index
   */
  public int findWordStart(String originalText, Matcher matcher, int groupId) {
    // Walks backward from the group start over whitespace by reversing the preceding text and
    // finding its first non-space character. Example: in 'bis   12' the group starts at 6 and the
    // reversed prefix '   sib' has its first non-space at 3, so 3 is returned, the end of 'bis'.
    int matchStart = matcher.start(groupId);
    if (matchStart > -1) {
      String reversedString = new StringBuilder(originalText.substring(0, matchStart)).reverse().toString();
      Matcher m = nonSpacePattern.matcher(reversedString);
      // If the prefix is only whitespace, find fails and the group start itself is returned.
      if (m.find()) {
        matchStart = matchStart - m.start();
      }
      return matchStart;
    }
    // A group that did not take part in the match has start -1, which is passed back unchanged.
    return -1;
  }

  /**
   * Finds the word end according to the matching regex group positions
   *
   * @param originalText the original text
   * @param matcher      the matcher instance
   * @param groupId      the regex group id
   * @return the word end index
   */
  public int findWordEnd(String originalText, Matcher matcher, int groupId) {
    // Skips whitespace after the group end. Example: in '5  km' the group ends at 1 and the rest '
    // km' has its first non-space at 2, so 3 is returned and the after-text starts at 'km'.
    int matchEnd = matcher.end(groupId);
    if (matchEnd > -1) {
      String stringAfter = originalText.substring(matchEnd, originalText.length());
      Matcher m = nonSpacePattern.matcher(stringAfter);
      if (m.find()) {
        matchEnd += m.start();
      }
      return matchEnd;
    }
    // A non-participating group (end -1) yields the text length, so the after-segment is empty.
    return originalText.length();
  }
}
