package com.renreria.georgiankeyboard.models;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A layout that GeorgianKeyboardView shows, read from res/xml.
 */
public class mkeyboard extends Keyboard {

    public mkeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
