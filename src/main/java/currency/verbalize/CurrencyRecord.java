/*
 * Plain holder for one currency's code, reading specification, default and alternate format
 * options and label; the constructor stores each argument as given and every getter returns the
 * stored reference, so nothing here is copied, checked or computed.
 */
package currency.verbalize;

import formatting.FormatOptions;
import text.number.ComposedNumber;

/**
 * Links a currency code to the number specification for reading it,
 * its format options and its label.
 */
public class CurrencyRecord {
    /**
     * Public and final: callers may read the fields directly instead of through the getters, and
     * the references can't be reassigned after construction, though the objects they point to are
     * not frozen here.
     */
    public final String code;
    public final ComposedNumber spec;
    public final FormatOptions form;
    public final FormatOptions altForm;
    public final String label;

    /**
     * A constructor for the CurrencyRecord type
     *
     * @param code the code for the currency type
     * @param spec the ComposedNumber specification for reading the number
     * @param form The default format options
     * @param altForm The alternate format options
     * @param label The label of the currency
     */
    public CurrencyRecord(String code, ComposedNumber spec, FormatOptions form, FormatOptions altForm, String label) {
        // No argument is checked, so a null passed in is later returned as null by the matching
        // getter.
        this.code = code;
        this.spec = spec;
        this.form = form;
        this.altForm = altForm;
        this.label = label;
    }

    /**
     * Gets the composed number structure for reading the currency figure
     * @return the composed number data
     */
    public ComposedNumber getSpec() {
        return spec;
    }

    /**
     * Gets the code associated with the currency
     * @return the code string
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the alternative format options
     * @return the alternate format option class
     */
    public FormatOptions getAltForm() {
        return altForm;
    }

    /**
     * Gets the format options class
     * @return the format options class
     */
    public FormatOptions getForm() {
        return form;
    }

    /**
     * Gets the label for the currency type
     * @return the label
     */
    public String getLabel() {
        return label;
    }
}
