package examples;

import app.config.ClassifierConfig;
import app.config.DictionaryConfig;
import app.config.SupportedLanguagesConfig;

import org.junit.Test;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * ./run spring-config: the configuration classes' Spring annotations, read from the classes (no
 * Spring context is started): the property file each is bound to and its key prefix.
 */
public class SpringConfig {

  public static void main(String[] args) {
    Runner.run(SpringConfig.class, args);
  }

  @Test
  public void annotations() {
    for (Class<?> config : new Class<?>[] {ClassifierConfig.class, DictionaryConfig.class, SupportedLanguagesConfig.class}) {
      PropertySource source = config.getAnnotation(PropertySource.class);
      ConfigurationProperties properties = config.getAnnotation(ConfigurationProperties.class);
      System.out.println(config.getSimpleName() + ": @Configuration " + config.isAnnotationPresent(Configuration.class)
          + ", properties " + String.join(",", source.value())
          + (properties != null ? ", prefix \"" + properties.prefix() + "\"" : ""));
    }
  }
}
