/*
 * Helpers of the translation pipeline. isEmpty and join are those of app.tts.util.StringUtils;
 * the others zip lists, find regex matches, carry pieces the vocabulary lacks as do-not-translate
 * items, and load the SentencePiece model and the vocabulary.
 */
package com.huawei.hms.translate.model.engine;

import app.tts.util.StringUtils;

import com.github.google.sentencepiece.SentencePieceProcessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProcessorUtils extends StringUtils {
    /**
     * The marker token that stands for one do-not-translate item in a line of pieces.
     */
    public static final String DNT_MARKER = "\u2581#*@$1";

    public static final Pattern BYTE_PIECE = Pattern.compile("<0x([0-9A-Fa-f]{2})>");

    public static String joinArray(String delimiter, String[] parts) {
        return join(delimiter, Arrays.asList(parts));
    }

    /**
     * Pairs the elements of both lists by index, as far as the shorter one goes.
     */
    public static List<List<Object>> zip(List<?> first, List<?> second) {
        List<List<Object>> out = new ArrayList<>();
        for (int i = 0; i < Math.min(first.size(), second.size()); i++) {
            out.add(Arrays.<Object>asList(first.get(i), second.get(i)));
        }
        return out;
    }

    public static List<List<Object>> zip3(List<?> first, List<?> second, List<?> third) {
        List<List<Object>> out = new ArrayList<>();
        for (int i = 0; i < Math.min(first.size(), Math.min(second.size(), third.size())); i++) {
            out.add(Arrays.<Object>asList(first.get(i), second.get(i), third.get(i)));
        }
        return out;
    }

    public static List<String> findMatches(String regex, String text) {
        List<String> matches = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }

    /**
     * Replaces each run of pieces missing from the vocabulary by one marker and records the run's
     * text (byte pieces decoded as UTF-8) as an item. Items of markers already in the line are kept
     * in place, so "line" and "dntListPerLine" stay aligned marker by marker.
     */
    public static Map<String, Object> replaceOutOfVocabDnt(String line, List<String> dntList, Map<String, String> vocab)
            throws UnsupportedEncodingException {
        List<String> tokens = new ArrayList<>();
        List<String> items = new ArrayList<>();
        ByteArrayOutputStream run = new ByteArrayOutputStream();
        boolean inRun = false;
        int next = 0;
        for (String tk : line.split(" ")) {
            if (tk.isEmpty()) {
                continue;
            }
            if (!tk.startsWith(DNT_MARKER) && !vocab.containsKey(tk)) {
                String text = tk;
                if (!inRun) {
                    tokens.add(DNT_MARKER);
                    inRun = true;
                    text = tk.startsWith("\u2581") ? tk.substring(1) : tk;
                }
                Matcher matcher = BYTE_PIECE.matcher(text);
                if (matcher.matches()) {
                    run.write(Integer.parseInt(matcher.group(1), 16));
                } else {
                    byte[] bytes = text.replace("\u2581", " ").getBytes("UTF-8");
                    run.write(bytes, 0, bytes.length);
                }
                continue;
            }
            if (inRun) {
                items.add(new String(run.toByteArray(), "UTF-8"));
                run.reset();
                inRun = false;
            }
            tokens.add(tk);
            if (tk.startsWith(DNT_MARKER) && next < dntList.size()) {
                items.add(dntList.get(next++));
            }
        }
        if (inRun) {
            items.add(new String(run.toByteArray(), "UTF-8"));
        }
        Map<String, Object> out = new HashMap<>();
        out.put("line", join(" ", tokens));
        out.put("dntListPerLine", items);
        return out;
    }

    public static WordSplitter getWordSplitter(String language) {
        List<String> ends = new ArrayList<>(Arrays.asList(".", "?", "!", "\u2581.", "\u2581?", "\u2581!"));
        if ("fa".equals(language) || "ar".equals(language)) {
            ends.add("\u061f");
        } else if ("ja".equals(language) || "zh".equals(language)) {
            ends.addAll(Arrays.asList("\u3002", "\uff1f", "\uff01"));
        }
        List<String> cuts = new ArrayList<>(ends);
        cuts.addAll(Arrays.asList(",", ";", ":", "\u2581,", "\u060c", "\uff0c", "\u3001"));
        return new WordSplitter(ends, cuts);
    }

    public static SentencePieceProcessor loadSentencePiece(String path) throws IOException {
        SentencePieceProcessor processor = new SentencePieceProcessor();
        processor.load(path);
        return processor;
    }

    /**
     * Reads one piece a line; a piece's id is its line number, counted from 0.
     */
    public static Map<String, String> loadVocab(String path) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
        Map<String, String> vocab = new HashMap<>(lines.size());
        for (int i = 0; i < lines.size(); i++) {
            vocab.put(lines.get(i), String.valueOf(i));
        }
        return vocab;
    }
}
