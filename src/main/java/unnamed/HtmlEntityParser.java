/*
 * Decodes HTML named character references. A static initializer fills a name-to-code-point map,
 * records the longest name and builds a reverse code-point-to-name hash table by hand. parseEntity
 * scans the name after the given start position until a ';', a non-alphanumeric character or the
 * end of input. It looks the name up in exact case and then in lower case, and returns a new
 * reference for the matched code point or null. An unterminated name is accepted only when the
 * caller allows it and the code point is at most maxUnterminated.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The static state is shared by every instance and filled once when the class loads; parseEntity
 * is the factory, and the constructor passes its arguments to CharacterReference before probing
 * the reverse table.
 */
public class HtmlEntityParser extends CharacterReference {
    /**
     * Keys are exact-case names, so pairs such as Eacute and eacute are separate keys. With
     * capacity 512 and load factor 1.0, the entries put below stay under the map's resize
     * threshold. Entries added to this public map later change what parseEntity accepts but not
     * entityTable or maxEntityLength.
     */
    public static Map<String, Integer> entityMap = new HashMap(512, 1.0f);
    /**
     * Reverse index from code point to name; it is null until the static initializer builds it,
     * and lookups hash with code & mask and then follow the next chain.
     */
    public static IntStringHashMap entityTable = null;
    /**
     * Length of the longest key in entityMap, set in the static initializer; parseEntity stops
     * scanning a name once it runs past this many characters.
     */
    public static int maxEntityLength = 0;

    static {
        // Keys are HTML named character references and values are their Unicode code points, all
        // written in hexadecimal except apos.
        entityMap.put("nbsp", Integer.valueOf(0xa0));
        entityMap.put("iexcl", Integer.valueOf(0xa1));
        entityMap.put("cent", Integer.valueOf(0xa2));
        entityMap.put("pound", Integer.valueOf(0xa3));
        entityMap.put("curren", Integer.valueOf(0xa4));
        entityMap.put("yen", Integer.valueOf(0xa5));
        entityMap.put("brvbar", Integer.valueOf(0xa6));
        entityMap.put("sect", Integer.valueOf(0xa7));
        entityMap.put("uml", Integer.valueOf(0xa8));
        entityMap.put("copy", Integer.valueOf(0xa9));
        entityMap.put("ordf", Integer.valueOf(0xaa));
        entityMap.put("laquo", Integer.valueOf(0xab));
        entityMap.put("not", Integer.valueOf(0xac));
        entityMap.put("shy", Integer.valueOf(0xad));
        entityMap.put("reg", Integer.valueOf(0xae));
        entityMap.put("macr", Integer.valueOf(0xaf));
        entityMap.put("deg", Integer.valueOf(0xb0));
        entityMap.put("plusmn", Integer.valueOf(0xb1));
        entityMap.put("sup2", Integer.valueOf(0xb2));
        entityMap.put("sup3", Integer.valueOf(0xb3));
        entityMap.put("acute", Integer.valueOf(0xb4));
        entityMap.put("micro", Integer.valueOf(0xb5));
        entityMap.put("para", Integer.valueOf(0xb6));
        entityMap.put("middot", Integer.valueOf(0xb7));
        entityMap.put("cedil", Integer.valueOf(0xb8));
        entityMap.put("sup1", Integer.valueOf(0xb9));
        entityMap.put("ordm", Integer.valueOf(0xba));
        entityMap.put("raquo", Integer.valueOf(0xbb));
        entityMap.put("frac14", Integer.valueOf(0xbc));
        entityMap.put("frac12", Integer.valueOf(0xbd));
        entityMap.put("frac34", Integer.valueOf(0xbe));
        entityMap.put("iquest", Integer.valueOf(0xbf));
        entityMap.put("Agrave", Integer.valueOf(0xc0));
        entityMap.put("Aacute", Integer.valueOf(0xc1));
        entityMap.put("Acirc", Integer.valueOf(0xc2));
        entityMap.put("Atilde", Integer.valueOf(0xc3));
        entityMap.put("Auml", Integer.valueOf(0xc4));
        entityMap.put("Aring", Integer.valueOf(0xc5));
        entityMap.put("AElig", Integer.valueOf(0xc6));
        entityMap.put("Ccedil", Integer.valueOf(0xc7));
        entityMap.put("Egrave", Integer.valueOf(0xc8));
        entityMap.put("Eacute", Integer.valueOf(0xc9));
        entityMap.put("Ecirc", Integer.valueOf(0xca));
        entityMap.put("Euml", Integer.valueOf(0xcb));
        entityMap.put("Igrave", Integer.valueOf(0xcc));
        entityMap.put("Iacute", Integer.valueOf(0xcd));
        entityMap.put("Icirc", Integer.valueOf(0xce));
        entityMap.put("Iuml", Integer.valueOf(0xcf));
        entityMap.put("ETH", Integer.valueOf(0xd0));
        entityMap.put("Ntilde", Integer.valueOf(0xd1));
        entityMap.put("Ograve", Integer.valueOf(0xd2));
        entityMap.put("Oacute", Integer.valueOf(0xd3));
        entityMap.put("Ocirc", Integer.valueOf(0xd4));
        entityMap.put("Otilde", Integer.valueOf(0xd5));
        entityMap.put("Ouml", Integer.valueOf(0xd6));
        entityMap.put("times", Integer.valueOf(0xd7));
        entityMap.put("Oslash", Integer.valueOf(0xd8));
        entityMap.put("Ugrave", Integer.valueOf(0xd9));
        entityMap.put("Uacute", Integer.valueOf(0xda));
        entityMap.put("Ucirc", Integer.valueOf(0xdb));
        entityMap.put("Uuml", Integer.valueOf(0xdc));
        entityMap.put("Yacute", Integer.valueOf(0xdd));
        entityMap.put("THORN", Integer.valueOf(0xde));
        entityMap.put("szlig", Integer.valueOf(0xdf));
        entityMap.put("agrave", Integer.valueOf(0xe0));
        entityMap.put("aacute", Integer.valueOf(0xe1));
        entityMap.put("acirc", Integer.valueOf(0xe2));
        entityMap.put("atilde", Integer.valueOf(0xe3));
        entityMap.put("auml", Integer.valueOf(0xe4));
        entityMap.put("aring", Integer.valueOf(0xe5));
        entityMap.put("aelig", Integer.valueOf(0xe6));
        entityMap.put("ccedil", Integer.valueOf(0xe7));
        entityMap.put("egrave", Integer.valueOf(0xe8));
        entityMap.put("eacute", Integer.valueOf(0xe9));
        entityMap.put("ecirc", Integer.valueOf(0xea));
        entityMap.put("euml", Integer.valueOf(0xeb));
        entityMap.put("igrave", Integer.valueOf(0xec));
        entityMap.put("iacute", Integer.valueOf(0xed));
        entityMap.put("icirc", Integer.valueOf(0xee));
        entityMap.put("iuml", Integer.valueOf(0xef));
        entityMap.put("eth", Integer.valueOf(0xf0));
        entityMap.put("ntilde", Integer.valueOf(0xf1));
        entityMap.put("ograve", Integer.valueOf(0xf2));
        entityMap.put("oacute", Integer.valueOf(0xf3));
        entityMap.put("ocirc", Integer.valueOf(0xf4));
        entityMap.put("otilde", Integer.valueOf(0xf5));
        entityMap.put("ouml", Integer.valueOf(0xf6));
        entityMap.put("divide", Integer.valueOf(0xf7));
        entityMap.put("oslash", Integer.valueOf(0xf8));
        entityMap.put("ugrave", Integer.valueOf(0xf9));
        entityMap.put("uacute", Integer.valueOf(0xfa));
        entityMap.put("ucirc", Integer.valueOf(0xfb));
        entityMap.put("uuml", Integer.valueOf(0xfc));
        entityMap.put("yacute", Integer.valueOf(0xfd));
        entityMap.put("thorn", Integer.valueOf(0xfe));
        entityMap.put("yuml", Integer.valueOf(0xff));
        entityMap.put("fnof", Integer.valueOf(0x192));
        entityMap.put("Alpha", Integer.valueOf(0x391));
        entityMap.put("Beta", Integer.valueOf(0x392));
        entityMap.put("Gamma", Integer.valueOf(0x393));
        entityMap.put("Delta", Integer.valueOf(0x394));
        entityMap.put("Epsilon", Integer.valueOf(0x395));
        entityMap.put("Zeta", Integer.valueOf(0x396));
        entityMap.put("Eta", Integer.valueOf(0x397));
        entityMap.put("Theta", Integer.valueOf(0x398));
        entityMap.put("Iota", Integer.valueOf(0x399));
        entityMap.put("Kappa", Integer.valueOf(0x39a));
        entityMap.put("Lambda", Integer.valueOf(0x39b));
        entityMap.put("Mu", Integer.valueOf(0x39c));
        entityMap.put("Nu", Integer.valueOf(0x39d));
        entityMap.put("Xi", Integer.valueOf(0x39e));
        entityMap.put("Omicron", Integer.valueOf(0x39f));
        entityMap.put("Pi", Integer.valueOf(0x3a0));
        entityMap.put("Rho", Integer.valueOf(0x3a1));
        entityMap.put("Sigma", Integer.valueOf(0x3a3));
        entityMap.put("Tau", Integer.valueOf(0x3a4));
        entityMap.put("Upsilon", Integer.valueOf(0x3a5));
        entityMap.put("Phi", Integer.valueOf(0x3a6));
        entityMap.put("Chi", Integer.valueOf(0x3a7));
        entityMap.put("Psi", Integer.valueOf(0x3a8));
        entityMap.put("Omega", Integer.valueOf(0x3a9));
        entityMap.put("alpha", Integer.valueOf(0x3b1));
        entityMap.put("beta", Integer.valueOf(0x3b2));
        entityMap.put("gamma", Integer.valueOf(0x3b3));
        entityMap.put("delta", Integer.valueOf(0x3b4));
        entityMap.put("epsilon", Integer.valueOf(0x3b5));
        entityMap.put("zeta", Integer.valueOf(0x3b6));
        entityMap.put("eta", Integer.valueOf(0x3b7));
        entityMap.put("theta", Integer.valueOf(0x3b8));
        entityMap.put("iota", Integer.valueOf(0x3b9));
        entityMap.put("kappa", Integer.valueOf(0x3ba));
        entityMap.put("lambda", Integer.valueOf(0x3bb));
        entityMap.put("mu", Integer.valueOf(0x3bc));
        entityMap.put("nu", Integer.valueOf(0x3bd));
        entityMap.put("xi", Integer.valueOf(0x3be));
        entityMap.put("omicron", Integer.valueOf(0x3bf));
        entityMap.put("pi", Integer.valueOf(0x3c0));
        entityMap.put("rho", Integer.valueOf(0x3c1));
        entityMap.put("sigmaf", Integer.valueOf(0x3c2));
        entityMap.put("sigma", Integer.valueOf(0x3c3));
        entityMap.put("tau", Integer.valueOf(0x3c4));
        entityMap.put("upsilon", Integer.valueOf(0x3c5));
        entityMap.put("phi", Integer.valueOf(0x3c6));
        entityMap.put("chi", Integer.valueOf(0x3c7));
        entityMap.put("psi", Integer.valueOf(0x3c8));
        entityMap.put("omega", Integer.valueOf(0x3c9));
        entityMap.put("thetasym", Integer.valueOf(0x3d1));
        entityMap.put("upsih", Integer.valueOf(0x3d2));
        entityMap.put("piv", Integer.valueOf(0x3d6));
        entityMap.put("bull", Integer.valueOf(0x2022));
        entityMap.put("hellip", Integer.valueOf(0x2026));
        entityMap.put("prime", Integer.valueOf(0x2032));
        entityMap.put("Prime", Integer.valueOf(0x2033));
        entityMap.put("oline", Integer.valueOf(0x203e));
        entityMap.put("frasl", Integer.valueOf(0x2044));
        entityMap.put("weierp", Integer.valueOf(0x2118));
        entityMap.put("image", Integer.valueOf(0x2111));
        entityMap.put("real", Integer.valueOf(0x211c));
        entityMap.put("trade", Integer.valueOf(0x2122));
        entityMap.put("alefsym", Integer.valueOf(0x2135));
        entityMap.put("larr", Integer.valueOf(0x2190));
        entityMap.put("uarr", Integer.valueOf(0x2191));
        entityMap.put("rarr", Integer.valueOf(0x2192));
        entityMap.put("darr", Integer.valueOf(0x2193));
        entityMap.put("harr", Integer.valueOf(0x2194));
        entityMap.put("crarr", Integer.valueOf(0x21b5));
        entityMap.put("lArr", Integer.valueOf(0x21d0));
        entityMap.put("uArr", Integer.valueOf(0x21d1));
        entityMap.put("rArr", Integer.valueOf(0x21d2));
        entityMap.put("dArr", Integer.valueOf(0x21d3));
        entityMap.put("hArr", Integer.valueOf(0x21d4));
        entityMap.put("forall", Integer.valueOf(0x2200));
        entityMap.put("part", Integer.valueOf(0x2202));
        entityMap.put("exist", Integer.valueOf(0x2203));
        entityMap.put("empty", Integer.valueOf(0x2205));
        entityMap.put("nabla", Integer.valueOf(0x2207));
        entityMap.put("isin", Integer.valueOf(0x2208));
        entityMap.put("notin", Integer.valueOf(0x2209));
        entityMap.put("ni", Integer.valueOf(0x220b));
        entityMap.put("prod", Integer.valueOf(0x220f));
        entityMap.put("sum", Integer.valueOf(0x2211));
        entityMap.put("minus", Integer.valueOf(0x2212));
        entityMap.put("lowast", Integer.valueOf(0x2217));
        entityMap.put("radic", Integer.valueOf(0x221a));
        entityMap.put("prop", Integer.valueOf(0x221d));
        entityMap.put("infin", Integer.valueOf(0x221e));
        entityMap.put("ang", Integer.valueOf(0x2220));
        entityMap.put("and", Integer.valueOf(0x2227));
        entityMap.put("or", Integer.valueOf(0x2228));
        entityMap.put("cap", Integer.valueOf(0x2229));
        entityMap.put("cup", Integer.valueOf(0x222a));
        entityMap.put("int", Integer.valueOf(0x222b));
        entityMap.put("there4", Integer.valueOf(0x2234));
        entityMap.put("sim", Integer.valueOf(0x223c));
        entityMap.put("cong", Integer.valueOf(0x2245));
        entityMap.put("asymp", Integer.valueOf(0x2248));
        entityMap.put("ne", Integer.valueOf(0x2260));
        entityMap.put("equiv", Integer.valueOf(0x2261));
        entityMap.put("le", Integer.valueOf(0x2264));
        entityMap.put("ge", Integer.valueOf(0x2265));
        entityMap.put("sub", Integer.valueOf(0x2282));
        entityMap.put("sup", Integer.valueOf(0x2283));
        entityMap.put("nsub", Integer.valueOf(0x2284));
        entityMap.put("sube", Integer.valueOf(0x2286));
        entityMap.put("supe", Integer.valueOf(0x2287));
        entityMap.put("oplus", Integer.valueOf(0x2295));
        entityMap.put("otimes", Integer.valueOf(0x2297));
        entityMap.put("perp", Integer.valueOf(0x22a5));
        entityMap.put("sdot", Integer.valueOf(0x22c5));
        entityMap.put("lceil", Integer.valueOf(0x2308));
        entityMap.put("rceil", Integer.valueOf(0x2309));
        entityMap.put("lfloor", Integer.valueOf(0x230a));
        entityMap.put("rfloor", Integer.valueOf(0x230b));
        entityMap.put("lang", Integer.valueOf(0x2329));
        entityMap.put("rang", Integer.valueOf(0x232a));
        entityMap.put("loz", Integer.valueOf(0x25ca));
        entityMap.put("spades", Integer.valueOf(0x2660));
        entityMap.put("clubs", Integer.valueOf(0x2663));
        entityMap.put("hearts", Integer.valueOf(0x2665));
        entityMap.put("diams", Integer.valueOf(0x2666));
        // quot, amp, lt and gt follow the same rules as every other name, so an unterminated &amp
        // is accepted only when maxUnterminated is at least 0x26.
        entityMap.put("quot", Integer.valueOf(0x22));
        entityMap.put("amp", Integer.valueOf(0x26));
        entityMap.put("lt", Integer.valueOf(0x3c));
        entityMap.put("gt", Integer.valueOf(0x3e));
        entityMap.put("OElig", Integer.valueOf(0x152));
        entityMap.put("oelig", Integer.valueOf(0x153));
        entityMap.put("Scaron", Integer.valueOf(0x160));
        entityMap.put("scaron", Integer.valueOf(0x161));
        entityMap.put("Yuml", Integer.valueOf(0x178));
        entityMap.put("circ", Integer.valueOf(0x2c6));
        entityMap.put("tilde", Integer.valueOf(0x2dc));
        entityMap.put("ensp", Integer.valueOf(0x2002));
        entityMap.put("emsp", Integer.valueOf(0x2003));
        entityMap.put("thinsp", Integer.valueOf(0x2009));
        entityMap.put("zwnj", Integer.valueOf(0x200c));
        entityMap.put("zwj", Integer.valueOf(0x200d));
        entityMap.put("lrm", Integer.valueOf(0x200e));
        entityMap.put("rlm", Integer.valueOf(0x200f));
        entityMap.put("ndash", Integer.valueOf(0x2013));
        entityMap.put("mdash", Integer.valueOf(0x2014));
        entityMap.put("lsquo", Integer.valueOf(0x2018));
        entityMap.put("rsquo", Integer.valueOf(0x2019));
        entityMap.put("sbquo", Integer.valueOf(0x201a));
        entityMap.put("ldquo", Integer.valueOf(0x201c));
        entityMap.put("rdquo", Integer.valueOf(0x201d));
        entityMap.put("bdquo", Integer.valueOf(0x201e));
        entityMap.put("dagger", Integer.valueOf(0x2020));
        entityMap.put("Dagger", Integer.valueOf(0x2021));
        entityMap.put("permil", Integer.valueOf(0x2030));
        entityMap.put("lsaquo", Integer.valueOf(0x2039));
        entityMap.put("rsaquo", Integer.valueOf(0x203a));
        entityMap.put("euro", Integer.valueOf(0x20ac));
        // apos, the apostrophe, is the one value written in decimal; 39 is 0x27.
        entityMap.put("apos", Integer.valueOf(39));

        // The initial capacity is the entry count divided by 0.75, with load factor 1.0; the loop
        // below does its own size and threshold checks, so a table that starts too small still
        // grows.
        entityTable = new IntStringHashMap((int) (entityMap.size() / 0.75f), 1.0f);

        // index entity names by code point, growing the table when the threshold is passed
        nextEntry:
        for (Map.Entry<String, Integer> entry : entityMap.entrySet()) {
            String name = entry.getKey();
            // Track the longest name, which later bounds the scan in parseEntity.
            if (maxEntityLength < name.length()) {
                maxEntityLength = name.length();
            }
            IntStringHashMap table = entityTable;
            int code = entry.getValue();
            // The bucket index is the code point's low bits; with a mask of 15, amp (0x26 = 38)
            // lands in bucket 6.
            int index = table.mask & code;
            // When this code point already has a node, only its name is replaced; with a HashMap
            // as the source, which name survives would depend on iteration order.
            for (EntityEntry existing = table.buckets[index]; existing != null; existing = existing.next) {
                if (code == existing.code) {
                    existing.name = name;
                    continue nextEntry;
                }
            }
            EntityEntry[] buckets = table.buckets;
            // New nodes are pushed onto the head of the bucket's chain, so insertion takes
            // constant time.
            buckets[index] = new EntityEntry(code, name, buckets[index]);
            // size is compared before it is incremented, so growth happens on the insert made when
            // size has already reached threshold: with threshold 16, the 17th insert sees 16 and
            // doubles the table.
            if (table.size++ >= table.threshold) {
                EntityEntry[] oldBuckets = table.buckets;
                // If the length starts as a power of two, doubling keeps it one, so length - 1
                // stays an all-ones mask.
                table.buckets = new EntityEntry[oldBuckets.length << 1];
                table.mask = table.buckets.length - 1;
                int oldLength = oldBuckets.length;
                for (int bucket = 0; bucket < oldLength; bucket++) {
                    EntityEntry following;
                    // following is saved before moved.next is rewritten, because each node is
                    // pushed onto the head of its new bucket; this also reverses the relative
                    // order within a chain.
                    for (EntityEntry moved = oldBuckets[bucket]; moved != null; moved = following) {
                        following = moved.next;
                        // With the wider mask, a node either keeps its index or moves up by the
                        // old length: 0xa0 (160) is in bucket 0 under mask 31 and in bucket 32
                        // under mask 63.
                        int newIndex = moved.code & table.mask;
                        EntityEntry[] newBuckets = table.buckets;
                        moved.next = newBuckets[newIndex];
                        newBuckets[newIndex] = moved;
                    }
                }
                // The threshold follows the new length; with load factor 1.0 it equals the bucket
                // count.
                table.threshold = (int) (table.buckets.length * table.loadFactor);
            }
        }
    }

    /**
     * Hands the span and code point to CharacterReference, then walks the reverse table's chain
     * for codePoint and stops at the first node with the same code.
     */
    public HtmlEntityParser(Source input, int start, int end, int codePoint) {
        super(input, start, end, codePoint);
        IntStringHashMap table = entityTable;
        for (EntityEntry entry = table.buckets[table.mask & codePoint]; entry != null; entry = entry.next) {
            if (codePoint == entry.code) {
                String name = entry.name;
                break;
            }
        }
    }

    /**
     * Parses the name that begins at start + 1. Returns null if the name runs past maxEntityLength
     * characters, if it is unterminated while maxUnterminated is -1, if no key matches it, or if
     * it is unterminated and maps above maxUnterminated. Otherwise end is one past the ';', or the
     * index of the first character after an unterminated name.
     */
    public static CharacterReference parseEntity(Source input, int start, int maxUnterminated) {
        int nameStart = start + 1;
        // Worked bound: with start 10 and a longest name of 8 characters, nameStart is 11 and
        // nameLimit is 19. An 8-character name at 11..18 may still be followed by ';' at 19, but a
        // ninth letter at 19 pushes pos to 20 and returns null.
        int nameLimit = maxEntityLength + nameStart;
        // The loop reads input at nameStart before any bounds test, so start + 1 must be an index
        // inside the input; after that, the pos == lastIndex check keeps reads at or below the
        // last index.
        int lastIndex = input.count - 1;
        int pos = nameStart;
        boolean unterminated = false;
        int end;
        String name;
        while (true) {
            char ch = input.charAt(pos);
            // A ';' ends a terminated name; the name excludes it and end includes it, so for &amp;
            // at index 0 the name is amp and end is 5.
            if (ch == ';') {
                end = pos + 1;
                name = input.subSequence(nameStart, pos).toString();
                break;
            }
            // Only ASCII letters and digits continue a name.
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')) {
                // the name runs up to the end of the input
                if (pos == lastIndex) {
                    // Stepping past the last letter keeps that letter in the name: &amp ending the
                    // input at index 3 gives name amp and end 4.
                    pos++;
                    unterminated = true;
                }
            } else {
                // Any other character ends the name without being part of it, so &amp< gives name
                // amp with end at the <.
                unterminated = true;
            }
            if (!unterminated) {
                // The limit is checked only after a continuing character, so a ';' or stop
                // character at exactly nameLimit is still examined.
                if (++pos > nameLimit) {
                    return null;
                }
                continue;
            }
            // A caller passing -1 rejects every unterminated reference before any lookup.
            if (maxUnterminated == -1) {
                return null;
            }
            name = input.subSequence(nameStart, pos).toString();
            end = pos;
            break;
        }
        // The exact-case lookup comes first, so Eacute gives 0xc9; on a miss the lowercased name
        // is tried, so EACUTE gives 0xe9 and COPY gives 0xa9.
        Integer num = entityMap.get(name);
        if (num == null) {
            String lowerCase = name.toLowerCase();
            // The != test compares references, so the second lookup is skipped when toLowerCase
            // returns the same instance.
            if (lowerCase != name) {
                num = entityMap.get(lowerCase);
            }
        }
        int codePoint = num != null ? num.intValue() : -1;
        // With maxUnterminated 0xff, an unterminated &copy (0xa9) is kept but &euro (0x20ac)
        // returns null; terminated names skip this limit.
        if (codePoint == -1 || (unterminated && codePoint > maxUnterminated)) {
            return null;
        }
        return new HtmlEntityParser(input, start, end, codePoint);
    }
}
