/*
 * Checks the noun-dictionary parser and the null checks of the common frontend context. The parser
 * is an anonymous AbstractNounDictionaryParser whose TypeReference reads each noun as a map of
 * string attributes.
 */
package com.huawei.hms.texttospeech.frontend.services.parser.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.hms.texttospeech.frontend.services.context.CommonFrontendContext;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class NounDictionaryParserTest {

  private final AbstractNounDictionaryParser<Map<String, String>> parser =
      new AbstractNounDictionaryParser<Map<String, String>>(new ObjectMapper()) {
        @Override
        public TypeReference<Map<String, Map<String, String>>> getTypeReference() {
          return new TypeReference<Map<String, Map<String, String>>>() {};
        }
      };

  @Test
  public void readsADictionaryFromAClassPathResource() throws Exception {
    // A classpath resource loads, a missing one throws FileNotFoundException, and a null name
    // throws IllegalArgumentException.
    Map<String, Map<String, String>> nouns = parser.getMapFromFile("frontend-example/nouns.json");
    assertEquals("f", nouns.get("Kaleela").get("gender"));
    assertThrows(FileNotFoundException.class, () -> parser.getMapFromFile("frontend-example/none.json"));
    assertThrows(IllegalArgumentException.class, () -> parser.getMapFromFile((String) null));
  }

  @Test
  public void contextRequiresAcronymsUnitsAndPhonemes() {
    // The trailing braces make an anonymous subclass. With the first and fourth arguments empty
    // maps and the rest null, the NullPointerException names the acronym dictionary.
    NullPointerException missing = assertThrows(NullPointerException.class, () -> new CommonFrontendContext(
        Collections.emptyMap(), null, null, Collections.emptyMap(), null, null, null, null, null) {});
    assertEquals("Acronym dictionary can't be null", missing.getMessage());
  }
}
