/*
 * Builds two simplified-to-traditional conversion tries from text dictionaries in the app's
 * assets, one for Hong Kong and one for Taiwan. Each load method swaps in a fresh trie, resets it
 * so it has a root, fills it from four files and then sets its flag. Callers read the public trie
 * and flag fields directly.
 */
package com.huawei.hms.translate.model.engine;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class S2TTrieLoader {
    public Trie hkTrie = new Trie();
    public Trie twTrie = new Trie();

    public boolean hkLoaded = false;
    public boolean twLoaded = false;

    public void loadHongKong(Context hKcontext) {
        hkTrie = new Trie();
        Log.d("S2TTrans", "begin create S2T Trie");
        hkTrie.reset();
        // Order matters because inserting a key again overwrites the value at its end node. For
        // duplicate keys the region file after each shared file wins, and word entries override
        // script entries.
        List<String> transDicts = Arrays.asList(
                TextUtil.concat("traditionalSimpleTransDict/", "script/s2t.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "script/s2t_zhhk.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "word/s2t.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "word/s2t_zhhk.txt")
        );
        hkTrie.loadFromAssets(hKcontext, transDicts);
        Log.d("S2TTrans", "end create S2T Trie");
        // This is set once loadFromAssets returns, which it does even when a file could not be
        // read, since read errors there are only logged.
        this.hkLoaded = true;
    }

    public void loadTaiwan(Context twContext) {

        twTrie = new Trie();
        Log.d("S2TTrans", "begin create S2T Trie");
        twTrie.reset();

        List<String> transDicts = Arrays.asList(
                TextUtil.concat("traditionalSimpleTransDict/", "script/s2t.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "script/s2t_zhtw.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "word/s2t.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "word/s2t_zhtw.txt")
        );
        twTrie.loadFromAssets(twContext, transDicts);
        Log.d("S2TTrans", "end create S2T Trie");
        this.twLoaded = true;
    }
}
