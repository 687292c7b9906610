/*
 * Static facade that forwards each call unchanged to SequenceSources, SequenceGenerators or
 * SequenceOperations, using raw types so no generic checks happen here. It keeps no state and adds
 * no logic; every result comes straight from the target.
 */
package util.stream;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.collections.KotlinDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * An unqualified call such as asIterable(sequence) inside these bodies would bind to this class's
 * own method and recurse, which is why each body names its target class.
 */
public final class StreamUtils {

	public static Sequence fromSource(Function0 source) {
		return SequencesKt.generateSequence(source);
	}

	public static Sequence fromIterator(Iterator iterator) {
		return SequencesKt.asSequence(iterator);
	}

	public static Sequence iterate(Object seed, Function1 nextFunction) {
		return SequencesKt.generateSequence(seed, nextFunction);
	}

	public static Iterable asIterable(Sequence sequence) {
		return SequencesKt.asIterable(sequence);
	}

	public static Sequence take(Sequence stream, int n) {
		return SequencesKt.take(stream, n);
	}

	public static Sequence map(Sequence sequence, Function1 transformation) {
		return SequencesKt.map(sequence, transformation);
	}

	/**
	 * All nine arguments, including mask and marker, pass through as given, and any IOException
	 * from the target propagates to the caller.
	 */
	public static String joinToString(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
		return (String) KotlinDefaults.call(SequencesKt.class, "joinToString$default", sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
	}

	public static Sequence filter(Sequence sequence, Function1 predicate) {
		return SequencesKt.filter(sequence, predicate);
	}

	public static List toList(Sequence sequence) {
		return SequencesKt.toList(sequence);
	}
}
