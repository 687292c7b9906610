/*
 * Reads DictionaryConfig's annotations by reflection, checking its property file and the dict
 * prefix without starting a Spring context.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.PropertySource;

public class ConfigAnnotationsTest {

  @Test
  public void dictionaryConfigIsBoundToItsPropertyFileAndPrefix() {
    assertArrayEquals(new String[] {"classpath:/languagesDictionaries.properties"},
        DictionaryConfig.class.getAnnotation(PropertySource.class).value());
    assertEquals("dict", DictionaryConfig.class.getAnnotation(ConfigurationProperties.class).prefix());
  }
}
