package app.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * 配置类，用于配置语言识别器。
 * 结合 '@PropertySource("classpath:/languagesClassifiers.properties")' 获取语言分类器的配置信息。
 */
@ConfigurationProperties(prefix = "classifier")
@Configuration
@PropertySource("classpath:/languagesClassifiers.properties")
public class ClassifierConfig {

}
