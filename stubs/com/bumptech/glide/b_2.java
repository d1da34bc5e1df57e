// Stand-in for Glide: b(context).c(activity).m(resource).w(view) shows the drawable resource in
// the view at once. One class serves as Glide, its request manager and its request.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public final class b_2 {
    private int resource;

    public static b_2 b(Context context) {
        return new b_2();
    }

    public b_2 c(Activity activity) {
        return this;
    }

    public b_2 m(int resource) {
        this.resource = resource;
        return this;
    }

    public void w(ImageView view) {
        view.setImageResource(resource);
    }
}
