/*
 * Reads a noun dictionary from a class-path JSON resource through a parser subclass and prints it.
 * It then builds a frontend context from a few fixed lists and a month pattern map, and prints
 * what three of the context's accessors report.
 */
package examples;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.hms.texttospeech.frontend.services.context.CommonFrontendContext;
import com.huawei.hms.texttospeech.frontend.services.parser.common.AbstractNounDictionaryParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * ./run frontend-dictionary [resource]: reads a noun dictionary (a class-path JSON resource,
 * default frontend-example/nouns.json) with a noun dictionary parser, and builds a frontend context.
 */
public class FrontendDictionary {

  /** Reads each noun's attributes as a map. */
  static class NounParser extends AbstractNounDictionaryParser<Map<String, String>> {
    /**
     * The parser gets a plain Jackson ObjectMapper to read the JSON with.
     */
    NounParser() {
      super(new ObjectMapper());
    }

    /**
     * The parser needs the full generic type, noun to attribute map, when the program runs. The
     * anonymous TypeReference subclass keeps those type arguments, which erasure would otherwise
     * drop.
     */
    @Override
    public TypeReference<Map<String, Map<String, String>>> getTypeReference() {
      return new TypeReference<Map<String, Map<String, String>>>() {};
    }
  }

  public static void main(String[] args) {
    Runner.run(FrontendDictionary.class, args);
  }

  @Test
  public void read() throws Exception {
    // The first argument, if given, replaces the default resource path.
    String resource = Runner.args().length > 0 ? Runner.args()[0] : "frontend-example/nouns.json";
    Map<String, Map<String, String>> nouns = new NounParser().getMapFromFile(resource);
    System.out.println("nouns in " + resource + ": " + nouns);
    // A LinkedHashMap keeps the patterns in insertion order. Pattern does not override equals, so
    // each compiled pattern is a distinct key.
    Map<Pattern, Integer> months = new LinkedHashMap<>();
    // Matches "jan" and "january" and maps both to month 1.
    months.put(Pattern.compile("jan(uary)?"), 1);
    // The trailing {} creates an anonymous subclass of the context. NATO and Kfz fill two one-word
    // lists, months supplies the month patterns, and the remaining arguments are empty maps or
    // null.
    CommonFrontendContext context = new CommonFrontendContext(Collections.emptyMap(),
        Arrays.asList("NATO"), Arrays.asList("Kfz"), Collections.emptyMap(), null, months, null, null, null) {};
    List<String> notCapital = context.acronymNotCapitalList();
    System.out.println("frontend context: test mode " + context.testMode() + ", acronyms not in capitals "
        + notCapital + ", month patterns " + context.monthReg2Idx());
  }
}
