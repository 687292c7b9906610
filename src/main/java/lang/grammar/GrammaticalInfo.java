package lang.grammar;

import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;

/** Number and gender of a noun, as the noun lexicon gives them. */
public class GrammaticalInfo {
    public GrammaticalNumber number;
    public Gender gender;

    public GrammaticalInfo() {
    }

    public GrammaticalInfo(GrammaticalNumber number, Gender gender) {
        this.number = number;
        this.gender = gender;
    }

    public GrammaticalNumber getNumber() {
        return number;
    }

    public Gender getGender() {
        return gender;
    }
}
