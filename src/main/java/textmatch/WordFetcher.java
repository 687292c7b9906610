package textmatch;

import java.util.regex.Matcher;

import audio.AudioFrame;

/**
 * Word fetcher. Retrieves the words or the text before or after a matched group.
 */
public interface WordFetcher {

  /**
   * Tries to get word after the matched group.
   *
   * @param frame       the audio annotation as input
   * @param matcher     the matcher instance
   * @param groupId     the group id of the matched text segment
   * @param distance    the distance to the word to be fetched (1 is the direct neighbour after the matched group, 2 the second one, ...)
   * @return the requested word
   */
  public String getNthWordAfter(AudioFrame frame, Matcher matcher, int groupId, int distance);

  /**
   * Tries to get word before the matched group
   *
   * @param frame    the audio annotation as input
   * @param matcher  the matcher instance
   * @param groupId  the group id of the matched text segment
   * @param distance the distance to the word to be fetched (1 is the direct neighbour before the matched group, 2 the second one, ...)
   * @return the requested word
   */
  public String getNthWordBefore(AudioFrame frame, Matcher matcher, int groupId, int distance);

  /**
   * Gets the text after the matched text segment (lowercased, but without further processing such as splitting)
   * by the given groupId
   *
   * @param frame   the audio annotation as input
   * @param matcher the matcher instance
   * @param groupId the group id of the matched text segment
   * @return the text after the matched segment, lowercased
   */
  public String getTextAfter(AudioFrame frame, Matcher matcher, int groupId);

  /**
   * Gets the text before the matched text segment (lowercased, but without further processing such as splitting)
   * by the given groupId
   *
   * @param frame   the audio annotation as input
   * @param matcher the matcher instance
   * @param groupId the group id of the matched text segment
   * @return the text before the matched segment, lowercased
   */
  public String getTextBefore(AudioFrame frame, Matcher matcher, int groupId);
}
