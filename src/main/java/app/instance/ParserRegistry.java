/*
 * Process-wide static table mapping a category name to a Parser that turns instance options into a
 * string.
 */
package app.instance;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析器注册表
 */
public final class ParserRegistry {

	public interface Parser {
		String parse(InstanceOptions option);
	}

	private static final Map<String, Parser> registry = new HashMap<>();

	public static void register(String category, Parser parser) {
		// HashMap.put replaces any parser already held for the same category.
		registry.put(category, parser);
	}

	/**
	 * Returns the live map itself, so callers see later registrations.
	 */
	public static Map<String, Parser> getRegistry() {
		return registry;
	}
}
