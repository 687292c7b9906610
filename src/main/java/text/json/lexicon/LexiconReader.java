/*
 * Tells the Jackson-based MapJsonReader which map type to build, so JSON is read into a map from
 * word to GrammaticalInfo.
 */
package text.json.lexicon;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import json.meta.MapJsonReader;

import lang.grammar.GrammaticalInfo;

/**
 * The lexicon reader
 */
public class LexiconReader extends MapJsonReader<GrammaticalInfo> {

	public LexiconReader(ObjectMapper objectMapper) {
		super(objectMapper);
	}

	@Override
	public TypeReference<Map<String, GrammaticalInfo>> getTypeReference() {
		// The anonymous subclass keeps the full generic type at runtime, which Map.class alone
		// would lose to erasure.
		return new TypeReference<Map<String, GrammaticalInfo>>() {};
	}

}
