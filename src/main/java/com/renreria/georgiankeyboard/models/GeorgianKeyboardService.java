/*
 * Runs as the input method. onCreateInputView builds the three layouts and loads the word list.
 * onStartInputView applies the saved theme colour and clears the typed word. onKey handles each
 * key. The word buffer links onKey, showSuggestions and pickSuggestion: onKey adds letters to it
 * and clears it on any other character, showSuggestions rebuilds the strip from it after each
 * handled key, and pickSuggestion deletes exactly its length before committing the choice.
 * Settings are read from the default shared preferences on each key press and each input start, so
 * changes made in the app take effect without restarting the keyboard.
 */
package com.renreria.georgiankeyboard.models;

import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.georgiankeyboard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The soft keyboard: Georgian, English and symbols layouts, with English word suggestions in a
 * strip above the keys.
 */
public class GeorgianKeyboardService extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Set only in onCreateInputView. onStartInputView and onKey dereference these fields, so they
     * rely on the system creating the input view first.
     */
    private GeorgianKeyboardView keyboardView;
    private LinearLayout suggestions;
    private mkeyboard georgianKeyboard;
    private mkeyboard englishKeyboard;
    private mkeyboard symbolsKeyboard;
    private Dictionary dictionary;
    // The letters typed since the last other key, which the suggestions complete
    private final StringBuilder word = new StringBuilder();

    @Override
    public View onCreateInputView() {
        View root = getLayoutInflater().inflate(R.layout.keyboard_view, null);
        keyboardView = root.findViewById(R.id.keyboard);
        suggestions = root.findViewById(R.id.suggestions);
        // Each new input view builds fresh layouts and starts on Georgian, whichever layout was
        // active before.
        georgianKeyboard = new mkeyboard(this, R.xml.georgian);
        englishKeyboard = new mkeyboard(this, R.xml.english);
        symbolsKeyboard = new mkeyboard(this, R.xml.symbols);
        keyboardView.setKeyboard(georgianKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        // The word list is opened once: later input views reuse the loaded dictionary
        if (dictionary == null) {
            dictionary = Dictionary.getInstance(getResources().openRawResource(R.raw.words));
        }
        return root;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Paints the keyboard with the colour saved on the Themes screen
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Without a saved theme the view keeps the background from its layout. The check means the
        // 0 default is never applied.
        if (prefs.contains(Constants.KEYBOARD_THEME)) {
            keyboardView.setBackgroundColor(prefs.getInt(Constants.KEYBOARD_THEME, 0));
        }
        // A new field starts with no typed word, so the strip is emptied instead of showing
        // completions from the previous field.
        word.setLength(0);
        showSuggestions();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        feedback();
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
            case GeorgianKeyboardView.KEYCODE_ENGLISH_BACK:
                // Deletes one character before the cursor. word shrinks with it so the suggestions
                // follow the backspace: for example, "hel" becomes "he".
                ic.deleteSurroundingText(1, 0);
                if (word.length() > 0) {
                    word.setLength(word.length() - 1);
                }
                break;
            case GeorgianKeyboardView.KEYCODE_ENGLISH_SHIFT:
                // Shift is a toggle. It stays on for every following character until it is pressed
                // again.
                keyboardView.setShifted(!keyboardView.isShifted());
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
            case GeorgianKeyboardView.KEYCODE_ENGLISH_SYMBOLS:
                // Both the standard mode-change code and the English layout's own symbols key lead
                // to the symbols layout.
                keyboardView.setKeyboard(symbolsKeyboard);
                break;
            case GeorgianKeyboardView.KEYCODE_GEORGIAN:
                keyboardView.setKeyboard(georgianKeyboard);
                break;
            case GeorgianKeyboardView.KEYCODE_ENGLISH:
                keyboardView.setKeyboard(englishKeyboard);
                break;
            case Keyboard.KEYCODE_CANCEL:
                requestHideSelf(0);
                break;
            case GeorgianKeyboardView.KEYCODE_OPTIONS:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
            case Keyboard.KEYCODE_DONE:
                // Done sends an Enter key press to the field rather than running the editor
                // action, and it ends the current word.
                sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                word.setLength(0);
                break;
            default:
                // Only the English layout is ever shifted
                char c = (char) primaryCode;
                if (keyboardView.isShifted()) {
                    c = Character.toUpperCase(c);
                }
                ic.commitText(String.valueOf(c), 1);
                // Only letters, Georgian ones included, extend the word. A space, digit or
                // punctuation mark is committed as typed and ends the word, so the next letters
                // start a new one.
                if (Character.isLetter(c)) {
                    word.append(c);
                } else {
                    word.setLength(0);
                }
        }
        // Runs after every key handled above, layout switches included, so the strip matches word
        // after each key.
        showSuggestions();
    }

    // Acts on the Preferences check boxes
    private void feedback() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both settings count as off until saved. The keys match the check boxes that ScreensTest
        // finds on the settings screen.
        if (prefs.getBoolean("vibrate", false)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(40);
        }
        if (prefs.getBoolean("sound", false)) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
    }

    // Fills the strip with the shortest completions of the typed word, in its case
    private void showSuggestions() {
        suggestions.removeAllViews();
        // With no typed word, for example right after a space or Done, the strip stays empty.
        if (word.length() == 0) {
            return;
        }
        // The lookup uses the lower-cased word, so "Hel" and "hel" get the same completions. Case
        // is put back per suggestion below. The copy is sorted, so the dictionary's own collection
        // is not reordered.
        List<String> words = new ArrayList<>(dictionary.complete(word.toString().toLowerCase()));
        Collections.sort(words, new LengthFirstComparator());
        // Shows at most three suggestions: with five completions only the first three after
        // sorting appear, and with two both appear.
        for (String completion : words.subList(0, Math.min(3, words.size()))) {
            String suggestion = CaseUtil.normalizeWordCasePreserve(word.toString(), completion);
            TextView view = new TextView(this);
            view.setText(suggestion);
            // setPadding takes pixels, not dp.
            view.setPadding(24, 0, 24, 0);
            // suggestion is effectively final, so each view's listener keeps its own text.
            view.setOnClickListener(v -> pickSuggestion(suggestion));
            suggestions.addView(view);
        }
    }

    // Replaces the typed word with the suggestion and a space
    private void pickSuggestion(String suggestion) {
        InputConnection ic = getCurrentInputConnection();
        // Deletes as many characters as word holds, which requires the cursor to sit right after
        // the typed letters. With word "hel" and suggestion "hello", three characters are removed
        // and "hello " is committed.
        ic.deleteSurroundingText(word.length(), 0);
        ic.commitText(suggestion + " ", 1);
        word.setLength(0);
        showSuggestions();
    }

    @Override
    public void onText(CharSequence text) {
        // Text from multi-character keys is committed unchanged and does not touch word or the
        // strip.
        getCurrentInputConnection().commitText(text, 1);
    }

    /**
     * These remaining callbacks are required by the listener interface and do nothing, so key
     * handling happens only in onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
