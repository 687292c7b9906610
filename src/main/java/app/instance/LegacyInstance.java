package app.instance;

/**
 * 旧实例
 */
@Deprecated
public abstract class LegacyInstance {}
