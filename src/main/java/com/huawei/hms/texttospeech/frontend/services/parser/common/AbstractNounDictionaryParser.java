/*
 * Reads a JSON object into a map from string keys to values of type TMeta. The subclass's
 * getTypeReference tells Jackson the target type. Input is either a resource path, resolved
 * through Utils to a URL read as UTF-8, or a stream from the caller. Both routes use the one
 * ObjectMapper given at construction.
 */
package com.huawei.hms.texttospeech.frontend.services.parser.common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.hms.texttospeech.frontend.services.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

/**
 * Abstract class for parsing the Map for proper nouns
 */
public abstract class AbstractNounDictionaryParser<TMeta> {
    public final ObjectMapper objectMapper;

    public AbstractNounDictionaryParser(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    /**
     * Utils checks the path first, then the resolved URL is opened as a stream.
     */
    public Map<String, TMeta> getMapFromFile(String resources) throws IOException, URISyntaxException {
        Utils.checkPath(resources);
        URL url = Utils.pathUrl(resources);
        BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
        return this.objectMapper.readValue(br, getTypeReference());
    }

    public Map<String, TMeta> getMapFromFile(InputStream inputStream) throws IOException {
        return this.objectMapper.readValue(inputStream, getTypeReference());
    }

    // @return  TypeReference of Map<String, TMeta> for parsing.
    public abstract TypeReference<Map<String, TMeta>> getTypeReference();
}
