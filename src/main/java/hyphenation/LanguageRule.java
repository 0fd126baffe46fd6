package hyphenation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Hyphenation patterns of one language, as WordSplitter reads them: each key k is the length of
 * every pattern packed into its string (digits included), and leftMin/rightMin are the fewest
 * letters kept before and after a break.
 */
public final class LanguageRule
{
    public final Map<Integer, String> patterns;
    public final int leftMin;
    public final int rightMin;

    public LanguageRule(Map<Integer, String> patterns, int leftMin, int rightMin)
    {
        this.patterns = patterns;
        this.leftMin = leftMin;
        this.rightMin = rightMin;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof LanguageRule)) return false;
        LanguageRule r = (LanguageRule) o;
        return leftMin == r.leftMin && rightMin == r.rightMin && patterns.equals(r.patterns);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(patterns, leftMin, rightMin);
    }

    /** The rules the reader ships, by language tag; languages without patterns get none. */
    public static final class LanguageRules
    {
        private static final HashMap<String, LanguageRule> rules = new HashMap<>();

        static
        {
            // A small English set in Liang's pattern form.
            HashMap<Integer, String> en = new HashMap<>();
            en.put(3, "1na2io1ca1ti");
            en.put(4, "he2nn2at1tio1tiv4ingm2pl1ble");
            en.put(5, "hy3phhena4er3ch");
            en.put(6, "hen5at");
            rules.put("en", new LanguageRule(en, 2, 3));
        }

        private LanguageRules() {}

        public static LanguageRule forLanguage(String lang)
        {
            return rules.get(lang);
        }
    }
}
