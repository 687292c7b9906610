/*
 * Guesses, from the words around a number in Italian text, whether the number reads as an ordinal
 * and which grammatical gender it takes. guess splits both phrases on single spaces and marks the
 * meta inanimate when hasOrdinalMarker finds an ordinal cue. guessGender then scores masculine
 * against feminine using the last word before the number and the first word after it.
 * isOrdinalPhrase runs only the ordinal check. All calls read the same instance maps.
 */
package gender;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import grammar.gender.GrammarMeta;
import grammar.gender.Gender;

public class ItalianGenderGuesser {

  /**
   * Also means "no evidence": genderOfWord returns it for short or non-letter words, and
   * scoreNextWord skips it.
   */
  public static final Gender defaultGender = Gender.NEUTER;

  /**
   * Compared case-sensitively with the last word before the number, hence both casings.
   */
  public static final Set<String> articles = new HashSet(Arrays.asList(
      "la", "il", "La", "Il", "Luigi", "Elisabetta"));

  /**
   * Compared with the first word after the number, which must match as a whole token; for example,
   * "secolo" counts.
   */
  public static final Set<String> ordinalSuffixes = new HashSet(Arrays.asList(
      "ª", "º", "secolo", "esimo", "mo", "/o"));

  /**
   * A first following word from this set vetoes the ordinal reading, as in "il 2 anno".
   */
  public static final Set<String> yearWords = new HashSet(Arrays.asList("anno", "è", "con"));

  public static final Set<String> months = new HashSet(Arrays.asList(
      "gennaio","febbraio","marzo","aprile","maggio","giugno","luglio","agosto","settembre","ottobre","novembre","dicembre"
  ));

  /**
   * Keys are lower-case because scorePreposition lower-cases the previous word; a hit adds its
   * weight, 1.0, to that gender.
   */
  public Map<String, AbstractMap.SimpleEntry<Gender, Float>> prepositions
      = new HashMap<String, AbstractMap.SimpleEntry<Gender, Float>>() {
    {
      put("del", new AbstractMap.SimpleEntry(Gender.MASCULINE, 1.0f));
      put("al", new AbstractMap.SimpleEntry(Gender.MASCULINE, 1.0f));
      put("dal", new AbstractMap.SimpleEntry(Gender.MASCULINE, 1.0f));
      put("nel", new AbstractMap.SimpleEntry(Gender.MASCULINE, 1.0f));
      put("sul", new AbstractMap.SimpleEntry(Gender.MASCULINE, 1.0f));
      put("il", new AbstractMap.SimpleEntry(Gender.MASCULINE, 1.0f));
      put("della", new AbstractMap.SimpleEntry(Gender.FEMININE, 1.0f));
      put("alla", new AbstractMap.SimpleEntry(Gender.FEMININE, 1.0f));
      put("dalla", new AbstractMap.SimpleEntry(Gender.FEMININE, 1.0f));
      put("nella", new AbstractMap.SimpleEntry(Gender.FEMININE, 1.0f));
      put("sulla", new AbstractMap.SimpleEntry(Gender.FEMININE, 1.0f));
      put("la", new AbstractMap.SimpleEntry(Gender.FEMININE, 1.0f));
      put("luigi", new AbstractMap.SimpleEntry(Gender.MASCULINE, 1.0f));
      put("elisabetta", new AbstractMap.SimpleEntry(Gender.FEMININE, 1.0f));
    }
  };

  /**
   * Weight 2.0 beats a single preposition hit: "della 3 º" scores feminine 1.0 and masculine 2.0,
   * so masculine wins.
   */
  public Map<String, AbstractMap.SimpleEntry<Gender, Float>> ordinalEndings
      = new HashMap<String, AbstractMap.SimpleEntry<Gender, Float>>() {
    {
      put("º", new AbstractMap.SimpleEntry<Gender, Float>(Gender.MASCULINE, 2.0f));
      put("ª", new AbstractMap.SimpleEntry<Gender, Float>(Gender.FEMININE, 2.0f));
    }
  };

  /**
   * Exceptions are checked before the suffix rules in genderOfWord; the lookup uses the exact word
   * passed in.
   */
  public Map<String, Gender> genderedNouns
      = new HashMap<String, Gender>() {{
    put("sistema", Gender.MASCULINE);
    put("problema", Gender.MASCULINE);
    put("programma", Gender.MASCULINE);
    put("infermiere", Gender.MASCULINE);
    put("studente", Gender.MASCULINE);
    put("Luigi", Gender.MASCULINE);
    put("diamante", Gender.MASCULINE);
    put("Elisabetta", Gender.FEMININE);
    put("a", Gender.NEUTER);
    put("diviso", Gender.NEUTER);
    put("centesimo", Gender.MASCULINE);
  }};

  /**
   * An absent next phrase gives the empty word, which genderOfWord turns into NEUTER, so nothing
   * is added. A noun clue weighs 0.5, half a preposition: "case" ends in e but not ore, so it adds
   * 0.5 to feminine.
   */
  private void scoreNextWord(HashMap<Gender, Float> scores, String[] nextWords) {
    String nextWord = "";

    if (nextWords != null) {
      nextWord = nextWords[0].toLowerCase(Locale.ENGLISH);
    }

    if (ordinalEndings.containsKey(nextWord)) {
      Gender gender = ordinalEndings.get(nextWord).getKey();
      float weight = ordinalEndings.get(nextWord).getValue();
      scores.put(gender, scores.get(gender) + weight);
    } else {
      Gender gender = genderOfWord(nextWord);
      if (gender != defaultGender) {
        scores.put(gender, scores.get(gender) + 0.5f);
      }
    }
  }

  /**
   * Only the last previous word counts, after lower-casing: "Nella" adds 1.0 to feminine.
   */
  private void scorePreposition(HashMap<Gender, Float> scores, String[] prevWords) {

    String prevWord = "";

    if (prevWords != null) {
      prevWord = prevWords[prevWords.length - 1];
    }

    prevWord = prevWord.toLowerCase(Locale.ENGLISH);
    if (prepositions.containsKey(prevWord)) {
      Gender gender = prepositions.get(prevWord).getKey();
      float weight = prepositions.get(prevWord).getValue();
      scores.put(gender, scores.get(gender) + weight);
    }
  }

  /**
   * Empty phrases give null arrays, which later steps treat as absent. A phrase of only spaces
   * passes the length check and becomes one empty word. Both phrases must be non-null.
   */
  private String[][] splitWords(String prevPhrase, String nextPhrase) {
    String[] prevWords = null;
    String[] nextWords = null;

    if (prevPhrase.length() > 0) {
      prevWords = prevPhrase.trim().split(" ");
    }
    if (nextPhrase.length() > 0) {
      nextWords = nextPhrase.trim().split(" ");
    }

    return new String[][] { prevWords, nextWords };
  }

  /**
   * True when the number follows an article or precedes an ordinal suffix, unless a year word
   * comes right after it or a next word is a month: "il 3 posto" is true, "il 3 gennaio" is
   * false.
   */
  private boolean hasOrdinalMarker(String[] prevWords, String[] nextWords) {
    String nextFirst = nextWords != null ? nextWords[0] : "";
    String prevLast = prevWords != null ? prevWords[prevWords.length - 1] : "";

    boolean isMonthName = false;
    if (nextWords != null && nextWords.length > 0) {
      // A month anywhere in the next phrase counts, so "il 3 gennaio 2020" is a date.
      for (String word : nextWords) {
        isMonthName |= months.contains(word);
      }
    }
    return (ordinalSuffixes.contains(nextFirst) || articles.contains(prevLast))
        && (!yearWords.contains(nextFirst) && !isMonthName);
  }

  /**
   * Only a strictly greater score replaces the leader, so a tie above zero goes to whichever
   * gender the HashMap yields first. Example: "della" gives feminine 1.0 and "studente" gives
   * masculine 0.5, so feminine wins.
   */
  private Gender guessGender(String[] prevWords, String[] nextWords) {
    HashMap<Gender, Float> scores = new HashMap<Gender, Float>() {
      {
        put(Gender.MASCULINE, 0.0f);
        put(Gender.FEMININE, 0.0f);
      }
    };


    scorePreposition(scores, prevWords);
    scoreNextWord(scores, nextWords);

    Gender bestGender = Gender.MASCULINE;
    float bestGenderScore = 0.0f;
    for (Gender gender : scores.keySet()) {
      if (scores.get(gender) > bestGenderScore) {
        bestGenderScore = scores.get(gender);
        bestGender = gender;
      }
    }
    // With no clue on either side both scores stay at zero, and the result is NEUTER rather than
    // the MASCULINE starting value.
    if (bestGenderScore == 0.0f) {
      bestGender = Gender.NEUTER;
    }

    return bestGender;
  }
  /**
   * Rules in order: a word of two letters or fewer, or one with a non-letter first character,
   * gives NEUTER. Next comes the exception table. Then endings a (but not ista), e (but not ore)
   * or i give FEMININE, and o or ore give MASCULINE; anything else is NEUTER. So "artista" is
   * NEUTER and "dottore" is MASCULINE.
   */
  public Gender genderOfWord(String word) {
    if (word.length() <= 2) {
      return defaultGender;
    }

    if (!Character.isAlphabetic(word.charAt(0))) {
      return defaultGender;
    }

    if (genderedNouns.containsKey(word)) {
      return genderedNouns.get(word);
    } else if ((word.endsWith("a") && !word.endsWith("ista"))
            || (word.endsWith("e") && !word.endsWith("ore"))
            || word.endsWith("i")) {
      return Gender.FEMININE;
    } else if ((word.endsWith("o") || word.endsWith("ore"))) {
     return Gender.MASCULINE;
    } else {
      return defaultGender;
    }

  }


  /**
   * Animacy is set only when an ordinal marker is found; otherwise it keeps GrammarMeta's default.
   */
  public GrammarMeta guess(String prevPhrase, String nextPhrase) {
    String[][] wordsArrays = splitWords(prevPhrase, nextPhrase);
    String[] prevWords = wordsArrays[0];
    String[] nextWords = wordsArrays[1];

    GrammarMeta meta = new GrammarMeta();
    if (hasOrdinalMarker(prevWords, nextWords)) {
      meta.setAnimate(false);
    }
    meta.setGender(guessGender(prevWords, nextWords));

    return meta;
  }

  /**
   * Same split and check as the first step of guess, without scoring gender.
   */
  public boolean isOrdinalPhrase(String prevPhrase, String nextPhrase) {
    String[][] wordsArrays = splitWords(prevPhrase, nextPhrase);
    String[] prevWords = wordsArrays[0];
    String[] nextWords = wordsArrays[1];

    return hasOrdinalMarker(prevWords, nextWords);
 }
}
