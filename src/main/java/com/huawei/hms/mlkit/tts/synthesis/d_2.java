/*
 * A configuration that ServicesConfiguration imports; it declares no beans of its own.
 */
package com.huawei.hms.mlkit.tts.synthesis;

import org.springframework.context.annotation.Configuration;

@Configuration
public class d_2 {
}
