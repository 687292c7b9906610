package inflection;

/**
 * Holds the fixed numeral strings that HalfNumeralInflector compares input against or returns.
 * Those comparisons use equals, so input must match exactly, including letter case.
 */
public enum NumeralForm {
    ONE_WORD("ein"),
    ONE_WORD_GENITIV("eines"),
    ONE_WORD_DATE("einem"),
    HALF("einhalb"),
    TWO_WORD("zwei"),
    TWO_WORD_IN_FRACTION("Halbe"),
    THREE_WORD("drei"),
    EIGHT_WORD("acht"),
    CAPITAL_THREE_IN_FRACTION("Drit"),
    CAPITAL_EIGHT_IN_FRACTION("Ach");
    
    public String form;
    
    NumeralForm(String form) {
        this.form = form;
    }
    
     public String getForm() {
        return this.form;
    }
}
