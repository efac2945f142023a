// Stand-in for the material-design library's ButtonRectangle, which no registry here serves:
// a plain working button that takes its text from the layout and takes clicks.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
