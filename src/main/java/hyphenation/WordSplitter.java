/*
 * Hyphenates words with TeX-style Liang patterns. The constructor loads a language rule's patterns
 * into a trie keyed by code point and stores, at each pattern's end node, the digit weights
 * between its letters. hyphenate walks the trie from every position of the lower-cased,
 * underscore-wrapped word and keeps the highest weight seen at each gap. It then splits at odd
 * weights that respect the rule's left and right minimums. getInstance caches one splitter per
 * rule in a shared map guarded by that map's lock.
 */
package hyphenation;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public final class WordSplitter
{
    /**
     * Shared across threads; getInstance holds this map's lock for every access, and LanguageRule
     * needs consistent equals and hashCode to work as a key.
     */
    public static final HashMap<LanguageRule, WordSplitter> cache = new HashMap<>();

    public final TrieNode root;
    public final int leftMin;
    public final int rightMin;

    public WordSplitter(LanguageRule rule)
    {
        final Map<Integer, String> patternSet = rule.patterns;
        TrieNode root = new TrieNode();

        for (Map.Entry<Integer, String> entry : patternSet.entrySet())
        {
            // The key is the length of each pattern, and the value joins all patterns of that
            // length, so it is cut every k characters; a trailing piece shorter than k is ignored.
            // Example: k 3 and "a1bc2d" give "a1b" and "c2d".
            final int k = entry.getKey();
            final String pat = entry.getValue();

            for (int i = 0; i < pat.length() / k; i++)
            {
                final String pattern = pat.substring(i * k, (i + 1) * k);
                TrieNode node = root;

                for (int j = 0; j < pattern.length(); j++)
                {
                    final char c = pattern.charAt(j);

                    // Digits are weights, not letters, so they are skipped while descending;
                    // missing child nodes are created for letters.
                    if (Character.isDigit(c))
                        continue;

                    final int cpCode = pattern.codePointAt(j);
                    if (node.children.get(cpCode) == null)
                        node.children.put(cpCode, new TrieNode());

                    node = (TrieNode) node.children.get(cpCode);
                }

                final ArrayList<Integer> values = new ArrayList<Integer>();

                // Builds one weight per letter gap. A digit run before a letter gives that
                // letter's weight, a letter with no digit before it adds 0, and a digit run at the
                // end is added as well. Examples: "a1b" gives [0, 1], and "ab1" gives [0, 0, 1].
                int start = -1;

                for (int s = 0; s < pattern.length(); s++)
                {
                    if (Character.isDigit(pattern.charAt(s)))
                    {
                        if (start < 0)
                        {
                            start = s;
                        }

                        if (s == pattern.length() - 1)
                        {
                            values.add(Integer.valueOf(pattern.substring(start, pattern.length())));
                        }
                    }
                    else if (start >= 0)
                    {
                        values.add(Integer.valueOf(pattern.substring(start, s)));
                        start = -1;
                    }
                    else
                    {
                        values.add(Integer.valueOf(0));
                    }
                }

                // A later pattern with the same letters overwrites the values of this node.
                node.values = new int[values.size()];

                for (int j = 0; j < values.size(); j++)
                    node.values[j] = values.get(j);
            }
        }

        this.root = root;
        leftMin = rule.leftMin;
        rightMin = rule.rightMin;
    }

    public static WordSplitter getInstance(LanguageRule rule)
    {
        synchronized (cache)
        {
            // The splitter is built while the lock is held, so concurrent first calls for one rule
            // build it only once.
            if (!cache.containsKey(rule))
            {
                cache.put(rule, new WordSplitter(rule));
                return cache.get(rule);
            }
            else
            {
                return cache.get(rule);
            }
        }
    }

    public final ArrayList hyphenate(String word){
        // Underscores mark the word's edges so anchored patterns can match; matching uses the
        // lower-case copy, while pieces are cut from the original.
        final String sprinkledWord = "_" + word + "_";
        final String sprinkledWord_LOWER_CASE = sprinkledWord.toLowerCase();

        final int len = sprinkledWord_LOWER_CASE.length();
        final int[] points = new int[len];
        final int[] codePoints = new int[len];

        for (int i = 0; i < len; i++) {
            points[i] = 0;
            codePoints[i] = sprinkledWord_LOWER_CASE.codePointAt(i);
        }

        // From each start i, the loop follows matching characters down the trie. Each node with
        // values raises points[i+k] to the larger weight, so overlapping patterns combine by
        // maximum. Example: weights [0, 1] found at i 2 raise points[3] to at least 1.
        for (int i = 0; i < len; i++) {
            TrieNode n = root;
            for (int j = i; j < len; j++) {
                n = (TrieNode) n.children.get(codePoints[j]);
                if (n != null) {
                    if (n.values != null) {
                        int[] numberList = n.values;
                        int count = numberList.length;
                        for (int k = 0; k < count; k++) {
                            points[i + k] = Math.max(points[i + k], numberList[k]);
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // if there is no odd value inside the word, there's no need to hyphenate, we return array with original word
        // if there is, we loop and add letters/sub-strings of the sprinkled word to our wordParts arrayList
        // until it reaches an index that we want to hyphenate at
        ArrayList wordParts = new ArrayList();
        // p is where the current piece starts; indexes 0 and len-1 are the underscores and never
        // appear in the output. Example: "hyphen" gives len 8, and with leftMin 2 and rightMin 3
        // only e 3 or 4 may split, so a split at 3 yields "hy".
        int p = 1;
        int e;
        for (e = 1; e < len - 1; e++) {
            // only add hyphen marks on the inside (between first/last char and edges of word)
            if ((e > leftMin) && (e < (len - (rightMin)))) {
                // check divisors of values to make sure we only hyphenate as specified in pattern files
                if ((points[e] % 2) > 0) {
                    wordParts.add(sprinkledWord.substring(p, e));
                    p = e;
                }
            }
        }

        // The rest, up to the closing underscore, is appended. For an empty word len is 2 and p is
        // 1, so the list stays empty; with no split, the whole word is the only element.
        if (p < sprinkledWord.length() - 1) {
            wordParts.add(sprinkledWord.substring(p, sprinkledWord.length() - 1));
        }

        return wordParts;
    }

    /**
     * Inner, non-static class, so each node refers to its enclosing splitter; values stays null
     * except at nodes where a pattern ends.
     */
    public final class TrieNode
    {
        public final HashMap children;
        public int[] values;

        public TrieNode()
        {
            children = new HashMap();
        }
    }
}
