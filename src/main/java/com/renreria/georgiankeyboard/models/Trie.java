package com.renreria.georgiankeyboard.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each node stores the whole prefix from the root as its value, not just its own character. The
 * root's value is null. terminal marks a node whose prefix is an inserted word.
 */
class Trie {

    private final String value;
    private final Map<Character, Trie> children;
    private boolean terminal = false;

    private Trie(String value) {
        this.value = value;
        children = new HashMap<>();
    }

    Trie() {
        this(null);
    }

    /**
     * Adds a child to this node with value = this.value + c.
     *
     * @param c The character which is to be appended to the value of the new Trie node.
     */
    private void add(char c) {
        // A child of the root gets just c; deeper children extend the parent's full prefix.
        String value = (this.value == null) ? Character.toString(c) : (this.value + c);
        children.put(c, new Trie(value));
    }

    /**
     * This adds a word to the current trie, terminating it at the last character.
     *
     * @param word The word which is to be inserted to the current dictionary trie.
     */
    void insert(String word) {
        // Inserting "" marks the receiving node itself as terminal. Inserting a duplicate word
        // changes nothing.
        if (word == null) {
            throw new IllegalArgumentException("Cannot add null to a Trie");
        }
        Trie current = this;

        for (char c : word.toCharArray()) {
            if (!current.children.containsKey(c)) {
                current.add(c);
            }
            current = current.children.get(c);
        }
        current.terminal = true;
    }

    /**
     * This autocompletes a given prefix according to the current dictionary trie.
     *
     * @param prefix The prefix that is to be auto-completed.
     * @return A collection of all possible auto-completes for the given prefix.
     */
    Collection<String> autoComplete(String prefix) {
        Trie current = this;

        // A null prefix throws NullPointerException. "" matches from this node and returns every
        // word below it.
        for (char c : prefix.toCharArray()) {
            if (!current.children.containsKey(c)) {
                return Collections.emptyList();
            }
            current = current.children.get(c);
        }

        // The prefix itself is included when it is a whole word.
        return current.allPrefixes();
    }

    /**
     * Returns a dictionary of items that can follow at current level
     *
     * @return The list of possible prefixes in this branch of trie
     */
    private Collection<String> allPrefixes() {
        // Results come in HashMap iteration order, not sorted. Recursion depth equals the longest
        // word below this node.
        List<String> prefixes = new ArrayList<>();
        if (terminal) {
            prefixes.add(value);
        }
        for (Map.Entry<Character, Trie> entry : children.entrySet()) {
            prefixes.addAll(entry.getValue().allPrefixes());
        }
        return prefixes;
    }

}
