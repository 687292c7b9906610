package grammar.cases;

/** Grammatical case of a German noun phrase. */
public enum Case2 {
    NOMINATIV, GENITIV, DATIV, AKKUSATIV
}
