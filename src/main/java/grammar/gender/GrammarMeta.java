/*
 * Mutable number metadata that rules pass along so number words can agree with a noun; it
 * exposes its gender through TypedAttribute and keeps animacy, count and text in public fields
 * with setters.
 */
package grammar.gender;

import text.attribute.TypedAttribute;
import grammar.gender.Gender;
import meta.BaseNumberMeta;

/**
 * <p>Number metadata carrying animacy, grammatical gender, a count and a text.</p>
 */
public class GrammarMeta implements BaseNumberMeta, TypedAttribute<Gender> {

    /**
     * Defaults kept by the no-argument constructor: empty text, animate, neuter gender and a count
     * of one.
     */
    public String text = "";
    public boolean animate = true;
    public Gender gender = Gender.NEUTER;
    public int count = 1;

    @Override
    public Gender getGender() {
        return gender;
    }

    public String getText() {
        return text;
    }

    public Integer getCount() {return count; }

    public boolean getAnimate() {
        return animate;
    }

    /**
     * The Boolean parameter is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setAnimate(Boolean animate) {
        this.animate = animate;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GrammarMeta(){}

    /**
     * Creates a masculine meta.
     *
     * @param animate: Animacy
     * @param count: the count
     */
    public GrammarMeta(boolean animate, int count){
        // Text keeps its empty default here.
        this.animate = animate;
        this.gender = Gender.MASCULINE;
        this.count = count;
    }

    /**
     * @param animate: Animacy
     * @param gender: grammatical gender
     * @param count: the count
     */
    public GrammarMeta(boolean animate, Gender gender, int count) {
        this.animate = animate;
        this.gender = gender;
        this.count = count;
    }


}
