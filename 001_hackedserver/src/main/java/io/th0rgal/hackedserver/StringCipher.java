package io.th0rgal.hackedserver;

/**
 * The decoder that the plug-in's hidden strings are handed to. The strings themselves are hidden,
 * so it decodes nothing and gives back what it is handed.
 */
final class StringCipher {

    private StringCipher() {
    }

    /**
     * The key is never read; the result is always the argument itself.
     */
    static String decrypt(String hidden, int key) {
        return hidden;
    }
}
