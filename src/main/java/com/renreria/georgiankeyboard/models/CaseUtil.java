package com.renreria.georgiankeyboard.models;

/**
 * Helpers that carry letter case from one spelling to another.
 */
class CaseUtil {

    /**
     * This adjusts incoming text so that any uppercase letter in the original is accordingly
     * preserved.
     * @param original Text that shows word's original spelling and case
     * @param transformed Text that shows word's updated spelling
     * @return Updated text that has spelling from transformed, and uppercase letters where uppercase
     * letters in original were
     */
    static String normalizeWordCasePreserve(String original, String transformed) {
        StringBuilder transformedBuilder = new StringBuilder(transformed);
        // Only positions present in both strings are touched. For example, "Hello" with "hallo
        // there" gives "Hallo there". Extra characters keep their own case, and lowercase
        // positions in original are not lowered.
        for (int i = 0; i < transformed.length() && i < original.length(); ++i) {
            if (Character.isUpperCase(original.charAt(i))) {
                transformedBuilder.setCharAt(i, Character.toUpperCase(transformedBuilder.charAt(i)));
            }
        }

        return transformedBuilder.toString();
    }
}
