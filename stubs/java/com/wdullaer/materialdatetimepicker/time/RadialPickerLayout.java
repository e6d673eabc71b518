// Stand-in for materialdatetimepicker 3.x's RadialPickerLayout (the 3.x AAR needs the old support
// libraries). The framework picker is used instead, so listeners receive null for it.
package com.wdullaer.materialdatetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RadialPickerLayout extends FrameLayout {

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
