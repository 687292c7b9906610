package text.attribute;

/** Metadata that carries a grammatical gender. */
public interface TypedAttribute<G> {
    G getGender();
}
