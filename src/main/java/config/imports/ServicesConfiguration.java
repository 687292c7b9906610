/*
 * Spring configuration that binds DictionaryConfig and ClassifierConfig as configuration-property
 * beans and imports SupportedLanguagesConfig and d_2, so importing this one class brings in all
 * four.
 */
package config.imports;

import app.config.ClassifierConfig;
import app.config.DictionaryConfig;
import app.config.SupportedLanguagesConfig;
import com.huawei.hms.mlkit.tts.synthesis.d_2;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@EnableConfigurationProperties({
        DictionaryConfig.class,
        ClassifierConfig.class
})
@Import({
        SupportedLanguagesConfig.class,
        d_2.class
})
@Configuration
public class ServicesConfiguration
{

}
