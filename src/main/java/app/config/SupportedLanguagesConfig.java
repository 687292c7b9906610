package app.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * 配置类，用于配置支持的语言。
 * 结合 '@PropertySource("classpath:/supportedLanguages.properties")' 获取语言配置信息。
 */
@Configuration
@PropertySource("classpath:/supportedLanguages.properties")
public class SupportedLanguagesConfig {

}
