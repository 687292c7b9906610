/*
 * Rewrites text through a dictionary of string replacements by greedy prefix matching over Unicode
 * code points. reset must run first, since it creates the root. loadFromAssets reads key/value
 * lines from asset files and inserts each pair, and convert walks the input down the tree,
 * emitting stored text wherever a match ends. Every node keeps a key-prefix/value-prefix pair, so
 * a match that stops inside a longer key still yields output.
 */
package com.huawei.hms.translate.model.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.tts.util.StringUtils;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class Trie {
    public TrieNode root;

    /**
     * Children are keyed by code point. output is the prefix pair set when the node was created,
     * replaced by the full value at the end of an inserted key.
     */
    public static class TrieNode {
        public Pair<String, String> output;
        public Map<Integer, TrieNode> children;

        public TrieNode(Pair<String, String> output, Map<Integer, TrieNode> children) {
            this.output = output;
            this.children = children;
        }
    }

    public void reset() {
        this.root = new TrieNode(null, new HashMap<Integer, TrieNode>());
    }

    /**
     * Walks or creates one node per step along the key. Each new node gets the key and value
     * prefixes built so far, while existing nodes keep theirs. The last node then receives the
     * whole value, so re-inserting a key replaces it. Example: key "AB" with value "ab" gives node
     * A ("A","a") and node B ("AB","ab").
     */
    public void insert(String outPut, String input) {
        TrieNode root = this.root;
        StringBuilder output = new StringBuilder();
        List<Integer> inputList = new ArrayList<>();
        StringBuilder input2 = new StringBuilder();
        toCodePoints(input, inputList);

        int length = outPut.length();

        int traverseIndex = 0;

        // position in the value's code points; it stops advancing once the value is exhausted
        int index = 0;
        while (traverseIndex < length) {

            int codePoint = outPut.charAt(traverseIndex);
            if (Character.isHighSurrogate((char) codePoint) && traverseIndex + 1 < length) {
                char pp = outPut.charAt(traverseIndex + 1);
                if (Character.isLowSurrogate(pp))
                    codePoint = Character.toCodePoint((char) codePoint, pp);
            }

            output.append(Character.toChars(codePoint));

            char[] inputItem = new char[0];
            if (index < inputList.size()) {
                inputItem = Character.toChars((int) inputList.get(index));
            } else {
                index--;
            }
            input2.append(inputItem);


            TrieNode child = root.children.get(codePoint);
            if (child == null) {
                root.children.put(codePoint, new TrieNode(new Pair<>(output.toString(), input2.toString()), new HashMap<Integer, TrieNode>()));
                child = root.children.get(codePoint);
            }
            root = child;
            traverseIndex += Character.charCount(codePoint);
            index++;
        }
        root.output = new Pair<>(output.toString(), input);
    }

    /**
     * Null paths are skipped. An IOException on one file is logged and loading moves to the next
     * file, keeping whatever that file had already inserted.
     */
    public void loadFromAssets(Context context, List<String> transPath) {
        long startNodeInsertTime = System.currentTimeMillis();
        for (String path : transPath) {
            if (path == null) {
                continue;
            }

            BufferedReader dictBufferedReader = null;
            InputStream dictionaryInputStream = null;
            InputStreamReader dictInputStreamReader = null;
            try {
                dictionaryInputStream = context.getAssets().open(path);
                dictInputStreamReader = new InputStreamReader(dictionaryInputStream, "UTF-8");
                dictBufferedReader = new BufferedReader(dictInputStreamReader);

                String laUnch = dictBufferedReader.readLine();
                Pattern split = Pattern.compile("[ \t]+");
                while (laUnch != null) {
                    // Runs of spaces or tabs separate fields: the first is the key, the second the
                    // value, and later fields are ignored. A line with fewer than two fields, such
                    // as a blank line, is skipped.
                    String[] strings = split.split(laUnch);
                    if (strings.length > 1) {
                        insert(strings[0], strings[1]);
                    }
                    laUnch = dictBufferedReader.readLine();
                }
            } catch (IOException e) {
                Log.e("TrieTrans", "loadNode IOException :" + e.getMessage());
            } finally {
                // Each close is guarded separately so one failure does not skip the others.
                if (dictBufferedReader != null) {
                    try {
                        dictBufferedReader.close();
                    } catch (IOException e) {
                        SmartLog.e("TrieTrans", TextUtil.newBuilder("close failed: ").append(e.getMessage()).toString());
                    }
                }
                if (dictInputStreamReader != null) {
                    try {
                        dictInputStreamReader.close();
                    } catch (IOException e) {
                        SmartLog.e("TrieTrans", TextUtil.newBuilder("close failed: ").append(e.getMessage()).toString());
                    }
                }

                if (dictionaryInputStream != null) {
                    try {
                        dictionaryInputStream.close();
                    } catch (IOException e) {
                        SmartLog.e("TrieTrans", TextUtil.newBuilder("close failed: ").append(e.getMessage()).toString());
                    }
                }
            }
        }
        SmartLog.i("TimePrint", TextUtil.newBuilder("load node spend time :")
                .append(System.currentTimeMillis() - startNodeInsertTime).toString());
    }

    public String convert(String text) {
        // Returns the text unchanged when reset was never called.
        if (root == null) {
            return text;
        }
        List<String> pieces;
        if (TextUtils.isEmpty(text)) {
            pieces = new ArrayList<>(0);
        } else {
            pieces = new ArrayList<>();
            List<Integer> codePoints = new ArrayList<>();
            toCodePoints(text, codePoints);
            TrieNode node = root;
            int index = 0;
            while (index < codePoints.size()) {
                int codePoint = codePoints.get(index);
                Map<Integer, TrieNode> children = node.children;
                TrieNode child;
                if (children == null) {
                    child = null;
                } else {
                    child = children.get(codePoint);
                }
                if (child == null) {
                    // Nothing matched from the root, so this code point is copied through
                    // unchanged.
                    if (node == root) {
                        pieces.add(new String(Character.toChars(codePoint)));
                        index++;
                        continue;
                    }
                    // no longer match: emit the longest match found so far and retry this code point from the root
                    Pair<String, String> output = node.output;
                    // Falls back to the key text when the value is null. Example with only
                    // "AB"->"ab" loaded: text "AC" reaches node A, misses on C and emits A's value
                    // prefix "a". It then copies "C", giving "aC".
                    pieces.add(output.second != null ? output.second : output.first);
                    node = root;
                    continue;
                }
                Map<Integer, TrieNode> childChildren = child.children;
                // A leaf ends the match at once: its value is emitted and child becomes root, so
                // the next code point starts afresh. This is how text "AB" becomes "ab".
                if (!(childChildren != null && childChildren.size() > 0)) {
                    Pair<String, String> output = child.output;
                    pieces.add(output.second != null ? output.second : output.first);
                    child = root;
                }
                index++;
                node = child;
            }
            // Flushes a match still open when the text ends; for example, text "A" emits "a".
            if (node != root) {
                Pair<String, String> output = node.output;
                pieces.add(output.second != null ? output.second : output.first);
            }
        }
        return StringUtils.join("", pieces);
    }

    /**
     * A high surrogate followed by a low one becomes a single code point. An unpaired surrogate is
     * added as its own char value, so each char is consumed once.
     */
    public final void toCodePoints(String orgStr, List<Integer> outputList) {
        int itemIndex = 0;
        int itemNum = orgStr.length();
        while (itemIndex < itemNum) {
            char item = orgStr.charAt(itemIndex++);
            if (Character.isHighSurrogate(item) && itemIndex < itemNum) {
                char itemNext = orgStr.charAt(itemIndex);
                if (Character.isLowSurrogate(itemNext)) {
                    itemIndex++;
                    outputList.add(Character.toCodePoint(item, itemNext));
                } else {
                    outputList.add((int) item);
                }
            } else {
                outputList.add((int) item);
            }
        }
    }

}
