/*
 * Stand-in for the autoimageslider library (see SliderView): a plain image slide.
 */
package com.smarteist.autoimageslider;

import android.content.Context;

public class DefaultSliderView extends SliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }
}
