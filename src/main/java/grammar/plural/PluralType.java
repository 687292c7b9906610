package grammar.plural;

/** How a German noun forms its plural. */
public enum PluralType {
    INVARIABLE, UMLAUT_PLURAL, S_PLURAL, INNEN_GEMINATION_PLURAL, E_PLURAL, E_UMLAUT_PLURAL, R_ER_PLURAL,
    R_ER_UMLAUT_PLURAL, DEFAULT_N_EN_PLURAL
}
