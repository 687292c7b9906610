package app.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * 配置类，用于配置语言词典。
 * 结合 '@PropertySource("classpath:/languagesDictionaries.properties")' 获取语言词典的配置信息。
 */
@ConfigurationProperties(prefix = "dict")
@Configuration
@PropertySource("classpath:/languagesDictionaries.properties")
public class DictionaryConfig {

}
