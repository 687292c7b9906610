package grammar.gender;

/** Grammatical gender of a noun or of the words that agree with it. */
public enum Gender {
    MASCULINE, FEMININE, NEUTER
}
