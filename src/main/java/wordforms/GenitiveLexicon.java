package wordforms;

import java.util.Map;

/** Irregular genitive forms by noun. */
public class GenitiveLexicon {
    public final Map<String, String> forms;

    public GenitiveLexicon(Map<String, String> forms) {
        this.forms = forms;
    }

    /** The genitive of the noun, or null when it has no irregular one. */
    public String lookup(String noun) {
        return forms.get(noun);
    }
}
