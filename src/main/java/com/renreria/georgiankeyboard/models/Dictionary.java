/*
 * Keeps one shared prefix trie of words, loaded in the background from a UTF-8 list with one word
 * per line, and answers completion queries from it. Until the loader's onPostExecute swaps in the
 * filled trie, complete searches an empty one and returns no words.
 */
package com.renreria.georgiankeyboard.models;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

class Dictionary {

    private static Dictionary instance;
    private Trie mDictionary = new Trie();

    private Dictionary(InputStream dictionaryFile) {
        new FromFileLoader().execute(dictionaryFile);
    }

    /**
     * Only the first call's stream is read; later calls return the existing instance and ignore
     * their argument.
     */
    static Dictionary getInstance(InputStream dictionaryFile) {
        if (instance == null) {
            instance = new Dictionary(dictionaryFile);
        }
        return instance;
    }

    Collection<String> complete(String query) {
        return mDictionary.autoComplete(query);
    }

    private class FromFileLoader extends AsyncTask<InputStream, Void, Trie> {

        @Override
        protected Trie doInBackground(InputStream... files) {
            try (InputStream inputStream = files[0];
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
                Trie result = new Trie();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.insert(line.trim());
                }
                return result;
            } catch (final Exception e) {
                Logger.LogError(getClass().getName(), "Cannot load auto-complete" +
                        " trie for English", e);
                // Any read error is logged and yields an empty trie, so completion returns nothing
                // instead of failing.
                return new Trie();
            }
        }

        @Override
        protected void onPostExecute(Trie result) {
            mDictionary = result;
        }
    }

}
