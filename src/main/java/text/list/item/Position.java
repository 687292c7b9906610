package text.list.item;

/** Where the grouping of a digit run starts: from its first digit or from its last. */
public enum Position {
    BEGINNING, END
}
