// Stand-in for AppCompat's AlertDialog.Builder: builds a platform AlertDialog from its params u.
package E3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import l.d_2;

public final class m {
    public final d_2 u;

    public m(Context context) {
        u = new d_2(context);
    }

    public void o(int title) {
        u.e = u.a.getText(title);
    }

    public void k(int message) {
        u.g = u.a.getText(message);
    }

    public void n(int text, DialogInterface.OnClickListener listener) {
        u.h = u.a.getText(text);
        u.i = listener;
    }

    public void m(int text, DialogInterface.OnClickListener listener) {
        u.j = u.a.getText(text);
        u.k = listener;
    }

    // Buttons without text are not shown.
    public AlertDialog h() {
        return new AlertDialog.Builder(u.a)
                .setIcon(u.c)
                .setTitle(u.e)
                .setMessage(u.g)
                .setPositiveButton(u.h, u.i)
                .setNegativeButton(u.j, u.k)
                .setNeutralButton(u.l, u.m)
                .setCancelable(u.n)
                .create();
    }
}
