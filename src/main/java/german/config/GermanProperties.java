/*
 * Binds properties under the "german" prefix, loaded from the classpath file
 * german/language.properties, onto the fields inherited from BaseProperties.
 */
package german.config;

import common.BaseProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@ConfigurationProperties("german")
@Configuration
@PropertySource("classpath:/german/language.properties")
public class GermanProperties extends BaseProperties {
}
