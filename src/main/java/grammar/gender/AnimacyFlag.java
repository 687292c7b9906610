/*
 * Number metadata carrying only an animacy flag for the number milafen.
 */
package grammar.gender;

import meta.BaseNumberMeta;

public class AnimacyFlag implements BaseNumberMeta {

    public Boolean animate;

    public AnimacyFlag(boolean animate) {
        this.animate = animate;
    }

    public boolean getAnimate() {
        return animate;
    }
}
