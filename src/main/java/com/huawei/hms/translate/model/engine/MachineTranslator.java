/*
 * Translates text with an on-device model. translate loads the SentencePiece processor,
 * vocabulary, IdMatcher and BoltEngine through load on first use, and calls release then load when
 * a different model name is requested. Text passes through a fixed pipeline: sentence splitting,
 * punctuation normalisation, extraction by DntProcessor, SentencePiece encoding, marker
 * renumbering, word tokenisation, cutting into chunks of at most 60 tokens, setting aside lines
 * not worth translating, and mapping pieces to float id arrays for inference. Output ids go back
 * to pieces through reverseVocab. The recorded counts (noMeanInfo, cutInfo, paraInfo) are then
 * applied in reverse order to regroup the chunks into the original lines before extracted items
 * are restored.
 */
package com.huawei.hms.translate.model.engine;

import android.text.TextUtils;

import com.github.google.sentencepiece.SentencePieceProcessor;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.translate.IdMatcher;
import com.huawei.noah.bolttranslator.BoltModel;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one loaded model at a time; loaded and modelName decide in translate whether load must run
 * again.
 */
public class MachineTranslator {
    public SentencePieceProcessor spmProcessor;

    /**
     * Maps piece strings to id strings. Loaded by load from the .txt file and used both for the
     * out-of-vocabulary check and for building input ids.
     */
    public Map<String, String> vocab;

    /**
     * Inverse of vocab, keyed by id string. If two pieces share an id, whichever entry is visited
     * later in the iteration wins.
     */
    public Map<String, String> reverseVocab;

    public BoltEngine boltEngine;

    public IdMatcher idMatcher;

    public String modelName;

    /**
     * Used when a piece is missing from vocab or maps to an empty string.
     */
    public String defaultId = "1";

    /**
     * Appended after the ids of every input line.
     */
    public int endId = 0;

    /**
     * Set true only as the last step of a load that threw no IOException. While it stays false,
     * translate returns its input unchanged.
     */
    public boolean loaded = false;

    /**
     * The "▁" symbol, then the target tag, then a space. It is prepended to every line sent to the
     * model, so the tag becomes the first piece.
     */
    public String langPrefix = null;

    /**
     * The target tag is "<" + langOut + ">", so for langOut "de" load receives "<de>" and
     * langPrefix becomes "▁<de> ". If the load fails, the original text comes back untouched.
     */
    public String translate(String dirPath, String model, String text, String langIn, String langOut) {
        String target = "<" + langOut + ">";
        if (!loaded) {
            load(dirPath, model, target);
        } else if (!this.modelName.equalsIgnoreCase(model)) {
            loaded = false;
            release();
            load(dirPath, model, target);
        }
        if (!loaded) {
            return text;
        }
        this.langPrefix = "\u2581" + target + " ";
        long startTime = System.currentTimeMillis();
        List<String> inputTextList = TextSplitter.splitText(text);
        String langPair = langIn + "2" + langOut;
        // Only for the "sr2en" pair, each character that is a key of TextSplitter.charMap is
        // replaced by its mapped string; other characters are copied unchanged.
        if (langPair.equals("sr2en")) {
            List<String> mappedLines = new ArrayList<>();
            for (String rawLine : inputTextList) {
                String mappedLine = "";
                for (char c : rawLine.toCharArray()) {
                    if (TextSplitter.charMap.containsKey("" + c)) {
                        mappedLine = TextUtil.newBuilder(mappedLine).append(TextSplitter.charMap.get("" + c)).toString();
                    } else {
                        mappedLine = mappedLine + c;
                    }
                }
                mappedLines.add(mappedLine);
            }
            inputTextList = mappedLines;
        }
        List<String> sentences = new ArrayList<>(inputTextList);
        List<String> cleanedSentences = new ArrayList<>();
        for (String sentence : sentences) {
            // Spaces before . , ? ! are removed and ". . ." collapses to "...". If a line holds
            // exactly one quote mark, all quote marks are stripped: `He said "hi` becomes `He said
            // hi`, while a line with two quotes keeps them.
            String cleanedSentence = sentence.replace(". . .", "...").replace(" .", ".").replace(" ,", ",").replace(" ?", "?").replace(" !", "!");
            Matcher matcher = Pattern.compile("[\"‘’“”]").matcher(cleanedSentence);
            int quoteCount = 0;
            while (matcher.find()) {
                quoteCount++;
            }
            if (quoteCount == 1) {
                cleanedSentence = cleanedSentence.replaceAll("[\"‘’“”]", "");
            }
            cleanedSentences.add(cleanedSentence);
        }
        List<String> normalizedSentences = new ArrayList<>();
        Map normMap = new HashMap();
        // The "norm_pun" config entry, when it is a Map, maps a source language to a per-character
        // replacement map. Languages without an entry pass their lines through unchanged.
        if (ConfigStore.get("norm_pun") instanceof Map) {
            normMap = (Map) ConfigStore.get("norm_pun");
        }
        if (!normMap.containsKey(langIn)) {
            normalizedSentences = cleanedSentences;
        } else {
            Map charReplacements = new HashMap();
            if (normMap.get(langIn) instanceof Map) {
                charReplacements = (Map) normMap.get(langIn);
            }
            for (String sentence : cleanedSentences) {
                StringBuffer normalizedSentence = new StringBuffer();
                // split("") yields one char per element, so each key of the replacement map is
                // matched against a single char.
                for (String character : sentence.split("")) {
                    if (charReplacements.containsKey(character)) {
                        normalizedSentence.append(charReplacements.get(character));
                    } else {
                        normalizedSentence.append(character);
                    }
                }
                normalizedSentences.add(normalizedSentence.toString());
            }
        }
        DntProcessor dntProcessor = new DntProcessor();
        // extractDnt returns the lines to encode under "newLines" and, per line, the extracted
        // items under "dntLists". A missing or non-list value falls back to an empty list.
        Map<String, Object> dntProcessOut = dntProcessor.extractDnt(normalizedSentences, langIn, langOut);
        List<String> dntLists = new ArrayList<>();
        if (dntProcessOut.get("dntLists") instanceof List) {
            dntLists = (List) dntProcessOut.get("dntLists");
        }
        List<String> newLines = new ArrayList<>();
        if (dntProcessOut.get("newLines") instanceof List) {
            newLines = (List) dntProcessOut.get("newLines");
        }
        SentencePieceProcessor spmProcessor = this.spmProcessor;
        List<String> subLines = new ArrayList<>();
        for (int i = 0; i < newLines.size(); i++) {
            // Pieces are joined with single spaces, so every later stage can recover tokens by
            // splitting on " ".
            subLines.add(ProcessorUtils.join(" ", spmProcessor.encodeAsPieces(newLines.get(i))));
        }
        Map<String, String> outVocab = this.vocab;
        Map newNoDnt = new HashMap();
        List<List<String>> dntList = new ArrayList<>();
        List<String> linesDnt = new ArrayList<>();
        List<List<Integer[]>> outDnt = new ArrayList<>();
        List outDntList = ProcessorUtils.zip(subLines, dntLists);
        try {
            for (List<Object> sub : (List<List<Object>>) outDntList) {
                String lineStr = String.valueOf(sub.get(0));
                // For "fa" as source or target, the encoded form "#*@$ 1" is rejoined into the
                // single "▁#*@$1" token, padded with spaces.
                if ("fa".equals(langIn) || "fa".equals(langOut)) {
                    lineStr = lineStr.replace("#*@$ 1", " \u2581#*@$1 ");
                }
                List<String> dntListPer = new ArrayList<>();
                if (sub.get(1) instanceof List) {
                    dntListPer = (List) sub.get(1);
                }
                // The rewritten line comes back under "line" and its Integer[] list under
                // "dntListPerLine". Both are appended in input order, so linesDnt and outDnt stay
                // index-aligned.
                Map<String, Object> out = ProcessorUtils.replaceOutOfVocabDnt(lineStr, dntListPer, outVocab);
                List<Integer[]> dntListPerLine = new ArrayList<>();
                if (out.get("dntListPerLine") instanceof List) {
                    dntListPerLine = (List) out.get("dntListPerLine");
                }
                outDnt.add(dntListPerLine);
                linesDnt.add(String.valueOf(out.get("line")));
            }
        } catch (UnsupportedEncodingException e) {
            SmartLog.e("OutVocDnt", "UnsupportedEncodingException :" + e.getMessage());
        }
        newNoDnt.put("linesOut", linesDnt);
        newNoDnt.put("dntList", outDnt);
        List<String> outputLinesDnt = new ArrayList<>();
        if (newNoDnt.get("linesOut") instanceof List) {
            outputLinesDnt = (List) newNoDnt.get("linesOut");
        }
        if (newNoDnt.get("dntList") instanceof List) {
            dntList = (List) newNoDnt.get("dntList");
        }
        List inputLineDntList = ProcessorUtils.zip(outputLinesDnt, dntList);
        List<String> linesReplace = new ArrayList<>();
        for (List<Object> inLineDntList : (List<List<Object>>) inputLineDntList) {
            String line = String.valueOf(inLineDntList.get(0));
            List<String> dntList1 = new ArrayList<>();
            if (inLineDntList.get(1) instanceof List) {
                dntList1 = (List) inLineDntList.get(1);
            }
            // Every token starting with "▁#*@$1" consumes the line's next item. An item seen
            // before reuses its placeholder through newLeftMeas; a new item takes the head of
            // newMeas. Items [A, B, A] thus map to p0, p1, p0. Markers beyond the list length are
            // deleted.
            List<String> newMeas = new ArrayList<>(MeasureUnits.spacedPlaceholders);
            Map newLeftMeas = new HashMap();
            String[] tks = line.split(" ");
            int itemIndex = 0;
            for (int tokenIndex = 0; tokenIndex < tks.length; tokenIndex++) {
                String tk = tks[tokenIndex];
                if (tk.startsWith("\u2581#*@$1")) {
                    if (itemIndex < dntList1.size()) {
                        String oLB = String.valueOf(dntList1.get(itemIndex));
                        itemIndex++;
                        String placeholder = "";
                        if (newLeftMeas.containsKey(oLB)) {
                            placeholder = String.valueOf(newLeftMeas.get(oLB));
                        } else {
                            // take the next placeholder and rotate it to the end
                            String tmp = newMeas.get(0);
                            List<String> nxt = newMeas.subList(1, newMeas.size());
                            nxt.add(tmp);
                            List<Object> nextOut = Arrays.asList(tmp, nxt);
                            placeholder = String.valueOf(nextOut.get(0));
                            if (nextOut.get(1) instanceof List) {
                                newMeas = (List) nextOut.get(1);
                            }
                            newLeftMeas.put(oLB, placeholder);
                        }
                        tks[tokenIndex] = tk.replace("\u2581#*@$1", placeholder);
                    } else {
                        tks[tokenIndex] = tk.replace("\u2581#*@$1", "");
                    }
                }
            }
            // Deleted markers leave empty tokens, so whitespace is collapsed and trimmed.
            linesReplace.add(ProcessorUtils.joinArray(" ", tks).replaceAll("\\s+", " ").trim());
        }
        List<String> lines = new ArrayList<>();
        List<Integer> lineCount = new ArrayList<>();
        Map tokenizeOut = new HashMap();
        // tokenize splits each line into units. lineCount stores how many units each line gave (0
        // for an empty line), which later regroups translations into lines.
        WordSplitter wSplitter = ProcessorUtils.getWordSplitter(langIn);
        for (String line : linesReplace) {
            if (line.length() == 0) {
                lineCount.add(Integer.valueOf(0));
            } else {
                List<String> tks2 = wSplitter.tokenize(line);
                lines.addAll(tks2);
                lineCount.add(Integer.valueOf(tks2.size()));
            }
        }
        tokenizeOut.put("lines", lines);
        tokenizeOut.put("paraInfo", lineCount);
        List<String> tokenizeLines = new ArrayList<>();
        if (tokenizeOut.get("lines") instanceof List) {
            tokenizeLines = (List) tokenizeOut.get("lines");
        }
        List<Integer> tokenizeParaInfo = new ArrayList<>();
        if (tokenizeOut.get("paraInfo") instanceof List) {
            tokenizeParaInfo = (List) tokenizeOut.get("paraInfo");
        }
        Map cutOut = new HashMap();
        // Maximum number of space-separated tokens per chunk sent to the model.
        String strCutLimit = "60";
        int cutLimit = Integer.parseInt(strCutLimit);
        List<String> outCutLines = new ArrayList<>();
        List<Integer> cutInfo = new ArrayList<>();
        for (String line : tokenizeLines) {
            if (line.length() == 0) {
                cutInfo.add(Integer.valueOf(0));
            } else {
                String[] tks3 = line.split(" ");
                List<String> dnts = new ArrayList<>(Arrays.asList(tks3));
                List<String> curLines = new ArrayList<>();
                WordSplitter wSplitter2 = ProcessorUtils.getWordSplitter(langIn);
                // Lines of at most 60 tokens stay whole and count as one chunk.
                if (dnts.size() <= cutLimit) {
                    curLines = new ArrayList<>(Arrays.asList(line));
                } else {
                    while (dnts.size() > 0) {
                        if (dnts.size() <= cutLimit) {
                            curLines.add(ProcessorUtils.join(" ", dnts));
                            dnts.clear();
                            break;
                        }
                        // Scans backwards from index 59 down to 20 (cutLimit / 3) for a cut symbol
                        // and cuts right after it, otherwise at 60. For 150 tokens with a symbol
                        // at index 44, the first chunk has 45 tokens and the remaining 105 are cut
                        // again.
                        List<String> limitSymbols = wSplitter2.getCutSymbols();
                        int cutIndex = cutLimit;
                        int cutIndex2 = cutLimit - 1;
                        while (true) {
                            if (cutIndex2 < cutLimit / 3) {
                                break;
                            }
                            if (limitSymbols.contains(dnts.get(cutIndex2))) {
                                cutIndex = cutIndex2 + 1;
                                break;
                            }
                            cutIndex2--;
                        }
                        curLines.add(ProcessorUtils.join(" ", dnts.subList(0, cutIndex)));
                        dnts = dnts.subList(cutIndex, dnts.size());
                    }
                    // Going from the last chunk backwards, each one-token chunk is appended to the
                    // previous chunk without a space and removed.
                    if (curLines.size() > 1) {
                        int chunkIndex = curLines.size() - 1;
                        while (chunkIndex >= 0) {
                            if (curLines.get(chunkIndex).split(" ").length == 1) {
                                curLines.set(chunkIndex - 1, curLines.get(chunkIndex - 1) + curLines.get(chunkIndex));
                                curLines.remove(chunkIndex);
                            }
                            chunkIndex--;
                        }
                    }
                }
                outCutLines.addAll(curLines);
                // Records how many chunks each tokenised line produced (0 for an empty line), so
                // the translated chunks can be rejoined later.
                cutInfo.add(Integer.valueOf(curLines.size()));
            }
        }
        cutOut.put("aftLines", outCutLines);
        cutOut.put("cutInfo", cutInfo);
        List<String> outLines = new ArrayList<>();
        if (cutOut.get("aftLines") instanceof List) {
            outLines = (List) cutOut.get("aftLines");
        }
        List<Integer> cutInfoTmp = new ArrayList<>();
        if (cutOut.get("cutInfo") instanceof List) {
            cutInfoTmp = (List) cutOut.get("cutInfo");
        }
        Map noMeanOut = new HashMap();
        List<String> linesmean = new ArrayList<>();
        List<Integer> noMeanInfo = new ArrayList<>();
        List<String> noMeanLines = new ArrayList<>();
        // A line is kept out of translation (info 0) when it is empty or one char after trimming,
        // or when it is a single token that is 30+ chars long or appears in either placeholder
        // list.
        for (String line : outLines) {
            String lineTmp = line.trim();
            if (lineTmp.length() == 0 || lineTmp.length() == 1) {
                noMeanInfo.add(0);
                noMeanLines.add(line);
            } else if (lineTmp.split(" ").length == 1 && !(lineTmp.length() < 30 && !Collections.unmodifiableList(MeasureUnits.spacedPlaceholders).contains(lineTmp) && !Collections.unmodifiableList(MeasureUnits.placeholders).contains(lineTmp))) {
                noMeanInfo.add(0);
                noMeanLines.add(line);
            } else if (lineTmp.replace("\u2581", " ").trim().length() == 1 && Pattern.compile(".*[a-zA-Z]+.*").matcher(lineTmp.replace("\u2581", " ").trim()).matches()) {
                noMeanInfo.add(0);
                noMeanLines.add(line);
            } else {
                // Only info-1 lines reach the model. noMeanInfo keeps the original order so that
                // mergeNoMeanLines can interleave results with the set-aside lines.
                noMeanInfo.add(1);
                linesmean.add(line);
            }
        }
        noMeanOut.put("linesOut", linesmean);
        noMeanOut.put("noMeanLines", noMeanLines);
        noMeanOut.put("noMeanInfo", noMeanInfo);
        List<String> transLines = new ArrayList<>();
        if (noMeanOut.get("linesOut") instanceof List) {
            transLines = (List) noMeanOut.get("linesOut");
        }
        List<String> noMeanLinesList = new ArrayList<>();
        if (noMeanOut.get("noMeanLines") instanceof List) {
            noMeanLinesList = (List) noMeanOut.get("noMeanLines");
        }
        List<Integer> noMeanInfoList = new ArrayList<>();
        if (noMeanOut.get("noMeanInfo") instanceof List) {
            noMeanInfoList = (List) noMeanOut.get("noMeanInfo");
        }
        String prefix = this.langPrefix;
        List<String> newTransLines = new ArrayList<>();
        for (int lineIndex = 0; lineIndex < transLines.size(); lineIndex++) {
            newTransLines.add(TextUtil.newBuilder(prefix).append(transLines.get(lineIndex)).toString());
        }
        long translateStart = System.currentTimeMillis();
        Map<String, String> vocab = this.vocab;
        String defaultId = this.defaultId;
        int endId = this.endId;
        List<float[]> inputIds = new ArrayList<>();
        for (String line : newTransLines) {
            String[] tks4 = line.split(" ");
            // The array is one longer than the token count. "▁<de> ▁Hallo" gives [id(▁<de>),
            // id(▁Hallo), endId].
            float[] ids = new float[tks4.length + 1];
            for (int tokenIndex = 0; tokenIndex < tks4.length; tokenIndex++) {
                String ids_str = vocab.get(tks4[tokenIndex]);
                // Unknown pieces, and pieces whose value is null or empty, fall back to defaultId.
                if (ids_str == null && !vocab.containsKey(tks4[tokenIndex])) {
                    ids_str = defaultId;
                }
                if (TextUtils.isEmpty(ids_str)) {
                    ids_str = defaultId;
                }
                ids[tokenIndex] = (float) Integer.parseInt(ids_str);
            }
            // the end id follows the token ids
            ids[tks4.length] = (float) endId;
            inputIds.add(ids);
        }
        // All lines are passed to infer in one call, together with idMatcher.
        List<int[]> results = this.boltEngine.infer(inputIds, this.idMatcher);
        Map<String, String> reverseVocab = this.reverseVocab;
        List<String> resultLines = new ArrayList<>(results.size());
        for (int[] tks5 : results) {
            List<String> dnt_value = new ArrayList<>(tks5.length);
            int length = tks5.length;
            for (int idIndex = 0; idIndex < length; idIndex++) {
                int vocab_index = tks5[idIndex];
                // Decoding a result stops at its first 0 id; every id before it is mapped back
                // through reverseVocab.
                if (vocab_index == 0) {
                    break;
                }
                dnt_value.add(reverseVocab.get("" + vocab_index));
            }
            resultLines.add(ProcessorUtils.join(" ", dnt_value));
        }
        long translateEnd = System.currentTimeMillis() - translateStart;
        SmartLog.i("TimePrint", "MttlTranslate: model MT spend: " + translateEnd + " ms");
        // Set-aside lines are merged back in place using noMeanInfoList.
        List<String> postproc_result = PostProcessor.mergeNoMeanLines(resultLines, noMeanLinesList, noMeanInfoList);
        List<String> new2aftCut = new ArrayList<>();
        int lineOffset = 0;
        // Undoes the cutting. With cutInfo [2, 0, 1], results 0–1 are joined, then an empty string
        // is added, then result 2.
        for (Integer cutNumber : cutInfoTmp) {
            new2aftCut.add(ProcessorUtils.join(" ", postproc_result.subList(lineOffset, lineOffset + cutNumber.intValue())));
            lineOffset += cutNumber.intValue();
        }
        List<String> new2aftToken = new ArrayList<>();
        int lineOffset2 = 0;
        // Undoes the tokenisation in the same way, yielding one string per line of linesReplace.
        for (Integer cutNumber2 : tokenizeParaInfo) {
            new2aftToken.add(ProcessorUtils.join(" ", new2aftCut.subList(lineOffset2, lineOffset2 + cutNumber2.intValue())));
            lineOffset2 += cutNumber2.intValue();
        }
        List<String> aftMeaLines = new ArrayList<>();
        // Each translated line is paired with its pre-translation line, which holds the
        // placeholders, and with that line's item list.
        for (List<Object> dnt_line : ProcessorUtils.zip3(new2aftToken, linesReplace, dntList)) {
            String bfr_line = String.valueOf(dnt_line.get(0));
            String aft_line = String.valueOf(dnt_line.get(1));
            List<String> dnt_value2 = new ArrayList<>();
            if (dnt_line.get(2) instanceof List) {
                dnt_value2 = (List) dnt_line.get(2);
            }
            List<String> bfr_vocab = PostProcessor.findPlaceholders(bfr_line);
            List<String> aft_vocab = PostProcessor.findPlaceholders(aft_line);
            // Tightens spacing around placeholders in the output: "( #*@$1 )" becomes "(#*@$1)"
            // and "#*@$2 ," becomes "#*@$2,".
            String meaLine = bfr_line.replaceAll("\\( ?(#\\*@\\$\\d) ?\\)", "($1)").replaceAll("(#\\*@\\$\\d) ?(,|\\.|;|\\)|:)", "$1$2");
            aft_vocab.size();
            // Source-line placeholders, in order, each take the next item from the front of
            // dnt_value2. Each placeholder in the translation then replaces its first occurrence
            // with its first mapped item; the last item is kept when a placeholder repeats.
            if (dnt_value2.size() > 0) {
                Map token_dnt_map = new HashMap();
                for (String token : aft_vocab) {
                    if (!token_dnt_map.containsKey(token)) {
                        token_dnt_map.put(token, new ArrayList());
                    }
                    String dnt = String.valueOf(dnt_value2.get(0));
                    dnt_value2.remove(0);
                    ((List) token_dnt_map.get(token)).add(dnt);
                }
                for (String token2 : bfr_vocab) {
                    if (token_dnt_map.containsKey(token2)) {
                        List<String> dnts = (List) token_dnt_map.get(token2);
                        String replaced_token = token2.replace("$", "\\$");
                        // The placeholder's $ # * @ are escaped for the pattern. In the
                        // replacement, backslash and $ are escaped so the item is inserted
                        // literally.
                        meaLine = meaLine.replaceFirst(replaced_token.replace("#", "\\#").replace("*", "\\*").replace("@", "\\@"), String.valueOf(dnts.get(0)).replace("\\", "\\\\").replace("$", "\\$").replace("#", "\\#").replace("*", "\\*").replace("@", "\\@"));
                        if (dnts.size() > 1) {
                            dnts.remove(0);
                        }
                    } else {
                        // Placeholders in the translation that have no source counterpart are
                        // removed at their first occurrence.
                        meaLine = meaLine.replaceFirst(Pattern.quote(token2), "");
                    }
                }
            }
            aftMeaLines.add(meaLine);
        }
        List<String> filAftMeaLines = new ArrayList<>();
        for (String line : aftMeaLines) {
            // Spaces between pieces are dropped and "▁" becomes a space, rebuilding words. "▁Hallo
            // ▁Welt ." yields " Hallo Welt."
            filAftMeaLines.add(line.replaceAll("\\s+", "").replace("\u2581", " "));
        }
        // Items are restored into the lines first, then postProcess compares the output against
        // the normalised source lines in normalizedSentences.
        List<String> filAftestMeaLines = dntProcessor.restoreDnt(filAftMeaLines, langIn, langOut);
        List<String> aftLines = PostProcessor.postProcess(normalizedSentences, filAftestMeaLines, langIn, langOut);
        // Output lines are joined with the platform line separator.
        String outText = ProcessorUtils.join(System.lineSeparator(), aftLines);
        long translateAllEnd = System.currentTimeMillis() - startTime;
        SmartLog.i("TimePrint", "MttlTranslate: translate process spend: " + translateAllEnd + " ms");
        return outText;
    }

    /**
     * Frees the bolt model and the IdMatcher model. Fields and loaded are left as they are;
     * translate calls this only right before load, which overwrites them.
     */
    public void release() {
        if (this.boltEngine != null) {
            this.boltEngine.boltModel.destRuctor();
        }
        // releaseModel runs only when b holds a nonzero value.
        if (this.idMatcher != null && this.idMatcher.b != 0) {
            this.idMatcher.releaseModel(this.idMatcher.b);
        }
    }

    /**
     * All four files share one base path. With dirPath "/d" and model "enzh" on a "/" platform,
     * they are /d/enzh.model, /d/enzh.txt, /d/enzh.bin and /d/enzh.bolt. langOut here receives the
     * target tag. Only IOException is caught, and fields assigned before a failure keep their new
     * values.
     */
    public final void load(String dirPath, String model, String langOut) {
        String spPath = dirPath + File.separator + model + ".model";
        String vocabPath = dirPath + File.separator + model + ".txt";
        boolean matcherLoaded = false;
        try {
            long startTime = System.currentTimeMillis();
            this.spmProcessor = ProcessorUtils.loadSentencePiece(spPath);
            long linesplitTime = System.currentTimeMillis() - startTime;
            SmartLog.i("TimePrint", "MttlTranslate: load spm spend: " + linesplitTime + " ms");
            startTime = System.currentTimeMillis();
            this.vocab = ProcessorUtils.loadVocab(vocabPath);
            // Sized from vocab, since it holds at most one entry per vocab entry.
            Map<String, String> revVocab = new HashMap(this.vocab.size());
            for (Map.Entry<String, String> entry : this.vocab.entrySet()) {
                revVocab.put(entry.getValue(), entry.getKey());
            }
            this.reverseVocab = revVocab;
         String modelPath = dirPath + File.separator + model + ".bin";
         String matePath = dirPath + File.separator + model + ".bolt";
            linesplitTime = System.currentTimeMillis() - startTime;
            SmartLog.i("TimePrint", "MttlTranslate: load voc spend: " + linesplitTime + " ms");
            startTime = System.currentTimeMillis();
            this.idMatcher = new IdMatcher(modelPath);
            this.idMatcher.b = this.idMatcher.loadModel(this.idMatcher.a);
            matcherLoaded = true;
            linesplitTime = System.currentTimeMillis() - startTime;
            SmartLog.i("TimePrint", "MttlTranslate: loadIdMatcher spend: " + linesplitTime + " ms");
            // The engine must be initialised before translate calls infer.
            this.boltEngine = new BoltEngine(matePath, BoltModel.a_2.CPU_HIGH_PERFORMANCE);
            this.boltEngine.init();
            // langPrefix, modelName and loaded are set last, so a failed load leaves loaded false
            // and translate returns text unchanged.
            this.langPrefix = "\u2581" + langOut + " ";
            this.modelName = model;
            this.loaded = true;
        } catch (IOException e) {
            SmartLog.e("MachineTranslateCenter", "load model file  error:" + e.getMessage());
            if (matcherLoaded && this.idMatcher.b != 0) {
                this.idMatcher.releaseModel(this.idMatcher.b);
            }
        }
    }
}
