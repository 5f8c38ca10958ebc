/*
 * Orders strings by length first and then by natural String order, so "ab" sorts before "ac",
 * which sorts before "abc".
 */
package com.renreria.georgiankeyboard.models;

import java.util.Comparator;

public class LengthFirstComparator implements Comparator<String> {
    @Override
    public int compare(final String a, final String b) {
        if (a.length() != b.length()) {
            return a.length() - b.length();
        } else {
            return a.compareTo(b);
        }
    }
}
