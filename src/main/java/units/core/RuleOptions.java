package units.core;

/** How a unit is read: a plain unit, a composed one, or one with per-denominators; name() keys the units table. */
public enum RuleOptions {
    SIMPLE, COMPOSED, PER_DENOMINATORS
}
