/*
 * Fixed set of five levels compared by their int value; the private constructor means only the
 * constants declared here can exist, yet equals and hashCode still compare by value rather than
 * identity.
 */
package app.instance;

import java.util.Objects;

/**
 * 级别
 */
public final class Level {

	public static final Level LEVEL_0 = new Level(0);
	public static final Level LEVEL_1 = new Level(1);
	public static final Level LEVEL_2 = new Level(2);
	public static final Level LEVEL_3 = new Level(3);
	public static final Level LEVEL_4 = new Level(4);

	private final int value;

	private Level(int value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
	    if (this == o) {
	        return true;
        }
	    if (o == null || Level.class != o.getClass()) {
            return false;
        }

		Level level = (Level) o;
		return value == level.value;
	}

	@Override
	public int hashCode() {
		// Objects.hash(2) yields 31 + 2 = 33, so two levels with equal values always share a hash.
		return Objects.hash(value);
	}

}
