/*
 * Number metadata pairing an animacy flag with a grammatical gender, passed to the number
 * milafen so number words agree with a noun's gender.
 */
package grammar.gender;

import text.attribute.TypedAttribute;
import grammar.gender.Gender;
import meta.BaseNumberMeta;

public class GenderedAnimacy implements BaseNumberMeta, TypedAttribute<Gender> {

    public Boolean animate;
    public Gender gender;

    public GenderedAnimacy(boolean animate, Gender gender) {
        this.animate = animate;
        this.gender = gender;
    }

    @Override
    public Gender getGender() {
        return gender;
    }

    public boolean getAnimate() {
        return animate;
    }


}
