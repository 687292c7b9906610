/*
 * Builds two traditional-to-simplified conversion tries from asset dictionaries, one for Hong Kong
 * and one for Taiwan. Each method replaces its trie, resets it so insert has a root, loads the t2s
 * files for that region and then sets its flag. Calling a method again discards the earlier trie.
 */
package com.huawei.hms.translate.model.engine;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class T2STrieLoader {
    public Trie hkTrie = new Trie();
    public Trie twTrie = new Trie();

    public boolean hkLoaded = false;
    public boolean twLoaded = false;

    public void loadHongKong(Context hKcontext) {
        hkTrie = new Trie();
        Log.d("T2STrans", "begin create S2T Trie");
        hkTrie.reset();

        // The region-specific file follows each shared file, so its value replaces the shared one
        // for the same key, and word files override script files.
        List<String> transDicts = Arrays.asList(
                TextUtil.concat("traditionalSimpleTransDict/", "script/t2s.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "script/t2s_zhhk.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "word/t2s.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "word/t2s_zhhk.txt")
        );
        hkTrie.loadFromAssets(hKcontext, transDicts);
        Log.d("T2STrans", "end create S2T Trie");
        this.hkLoaded = true;
    }

    public void loadTaiwan(Context twContext) {

        twTrie = new Trie();
        Log.d("T2STrans", "begin create S2T Trie");
        twTrie.reset();

        List<String> transDicts = Arrays.asList(
                TextUtil.concat("traditionalSimpleTransDict/", "script/t2s.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "script/t2s_zhtw.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "word/t2s.txt"),
                TextUtil.concat("traditionalSimpleTransDict/", "word/t2s_zhtw.txt")
        );
        twTrie.loadFromAssets(twContext, transDicts);
        Log.d("T2STrans", "end create S2T Trie");
        // The flag marks that loading ran, not that every file was read, because loadFromAssets
        // logs I/O errors instead of throwing.
        this.twLoaded = true;
    }
}
