/*
 * Draws the Georgian keyboard and adds two behaviors on top of the platform KeyboardView: a long
 * press on certain keys sends a different key code to the action listener, and onDraw paints a
 * small hint string on keys with certain labels. Both use fixed tables, written as if-else
 * branches and a switch, and matched on the key's first code and on its label text. The negative
 * constants name control codes; within this view only KEYCODE_OPTIONS is sent.
 */
package com.renreria.georgiankeyboard.models;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.renreria.georgiankeyboard.R;

public  class GeorgianKeyboardView extends KeyboardView {

    /**
     * Reused for every hint; onDraw resets its alignment, size and colour on each call, so
     * settings made elsewhere do not carry into drawing.
     */
    Paint paint = new Paint();

    /**
     * Control codes are negative, outside the range of the positive character codes that letter
     * keys send, so a listener can tell them apart from typed characters.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_CHANGE = -100;
    static final int KEYCODE_GEORGIAN = -14;
    static final int KEYCODE_ENGLISH = -15;
    static final int KEYCODE_SETTING = -16;
    static final int KEYCODE_THEMES = -17;

    static final int KEYCODE_ENGLISH_BACK = -12;
    static final int KEYCODE_ENGLISH_SHIFT = -11;

    static final int KEYCODE_ENGLISH_SYMBOLS = -200;

    static final int KEYCODE_EMOJI = -300;

    /**
     * Standard view constructors, used when the view is inflated from a layout; the attributes go
     * straight to KeyboardView.
     */
    public GeorgianKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GeorgianKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Narrows the type so callers get mkeyboard methods; it throws ClassCastException if a
     * keyboard of any other class was set.
     */
    @Override
    public mkeyboard getKeyboard() {
        return (mkeyboard) super.getKeyboard();
    }

    // A long press sends the alternate character of the pressed key
    @Override
    protected boolean onLongPress(Keyboard.Key key) {

        // Only codes[0] is examined. A long press on the cancel key sends KEYCODE_OPTIONS instead
        // of opening a popup.
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else if(key.codes[0] == 4325){
            getOnKeyboardActionListener().onKey(4343, null);
            return true;
        }
        else if(key.codes[0] == 4332){
            getOnKeyboardActionListener().onKey(4333, null);
            return true;
        }
        else if(key.codes[0] == 4308){
            getOnKeyboardActionListener().onKey(4337, null);
            return true;
        }
        else if(key.codes[0] == 4320){
            getOnKeyboardActionListener().onKey(4326, null);
            return true;
        }
        else if(key.codes[0] == 4322){
            getOnKeyboardActionListener().onKey(4311, null);
            return true;
        }
        else if(key.codes[0] == 4327){
            getOnKeyboardActionListener().onKey(4344, null);
            return true;
        }
        else if(key.codes[0] == 4312){
            getOnKeyboardActionListener().onKey(4338, null);
            return true;
        }
        else if(key.codes[0] == 4304){
            getOnKeyboardActionListener().onKey(4346, null);
            return true;
        }
        else if(key.codes[0] == 4321){
            getOnKeyboardActionListener().onKey(4328, null);
            return true;
        }
        else if(key.codes[0] == 4324){
            getOnKeyboardActionListener().onKey(4342, null);
            return true;
        }
        else if(key.codes[0] == 4306){
            getOnKeyboardActionListener().onKey(4345, null);
            return true;
        }
        else if(key.codes[0] == 4336){
            getOnKeyboardActionListener().onKey(4341, null);
            return true;
        }
        else if(key.codes[0] == 4335){
            getOnKeyboardActionListener().onKey(4319, null);
            return true;
        }
        else if(key.codes[0] == 4310){
            getOnKeyboardActionListener().onKey(4331, null);
            return true;
        }
        else if(key.codes[0] == 4334){
            getOnKeyboardActionListener().onKey(4340, null);
            return true;
        }
        else if(key.codes[0] == 4330){
            getOnKeyboardActionListener().onKey(4329, null);
            return true;
        }
        else if(key.codes[0] == 4309){
            getOnKeyboardActionListener().onKey(4339, null);
            return true;
        }
        else if(key.codes[0] == 4316){
            getOnKeyboardActionListener().onKey(4348, null);
            return true;
        }
        else if(key.codes[0] == 46){ //.
            getOnKeyboardActionListener().onKey(44, null);
            return true;
        }
        else {
            // Keys with no entry get the default handling, which opens the key's popup keyboard if
            // the layout defines one and otherwise returns false.
            return super.onLongPress(key);
        }
    }


    @Override
    public void onDraw(Canvas canvas){
        // The keys are drawn first so the hints painted below land on top of them.
        super.onDraw(canvas);
        String labelText;

    // Centre alignment makes the x passed to drawText the middle of the hint string.
    paint.setTextAlign(Paint.Align.CENTER);
    // Vertical offset in pixels from the key's top edge to the hint's baseline.
    final int alternate_key_label_Y = getResources().getDimensionPixelSize(R.dimen.alternate_key_label_Y);

    paint.setTextSize(getResources().getDimension(R.dimen.alternate_key_label_size));
    paint.setColor(getResources().getColor(R.color.candidate_recommended));

    // Draws the alternate character hint on each key that has one
    for (Keyboard.Key key : getKeyboard().getKeys()){
        // Keys without a text label are skipped, which also keeps toString from being called on
        // null.
        if (key.label != null) {
            labelText = key.label.toString();
            // Labels are matched as whole strings, so a key label must equal one of these single
            // characters exactly; any other label draws nothing.
            switch (labelText) {
                case "\u10d0":
                    // The hint sits 10 pixels right of the key's centre: for key.x = 100 and
                    // key.width = 80, x = 100 + 40 + 10 = 150; width >> 1 is integer halving, so
                    // an odd width rounds down.
                    canvas.drawText("\u10fa", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10d2":
                    canvas.drawText("\u10f9", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10d4":
                    canvas.drawText("\u10f1", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10d5":
                    canvas.drawText("\u10f3", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10d6":
                    canvas.drawText("\u10eb", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10d8":
                    canvas.drawText("\u10f2", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10dc":
                    canvas.drawText("\u10fc", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10e0":
                    canvas.drawText("\u10e6", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10e1":
                    canvas.drawText("\u10e8", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10e2":
                    canvas.drawText("\u10d7", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10e4":
                    canvas.drawText("\u10f6", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10e5":
                    canvas.drawText("\u10f7", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10e7":
                    canvas.drawText("\u10f8", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10ea":
                    canvas.drawText("\u10e9", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10ec":
                    canvas.drawText("\u10ed", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10ee":
                    canvas.drawText("\u10f4", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10ef":
                    canvas.drawText("\u10df", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;
                case "\u10f0":
                    canvas.drawText("\u10f5", key.x + (key.width >> 1) + 10, key.y + alternate_key_label_Y, this.paint);
                    break;

            }


        }
    }

    }

}
