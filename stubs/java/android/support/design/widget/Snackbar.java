package android.support.design.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's Snackbar: a bar with the message and an optional action
 * button, laid over the bottom of the screen that holds the given view. The bar goes away after the long duration, or when its action is pressed.
 */
public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private static final int LONG_DURATION_MS = 2750;

    private final ViewGroup parent;
    private final LinearLayout bar;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(0xFF323232);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(0xFFFFFFFF);
        message.setPadding(24, 24, 24, 24);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The duration argument is ignored, and show always removes the bar after 2750 ms. The design
     * library instead keeps a LENGTH_INDEFINITE bar up and hides a LENGTH_SHORT one sooner.
     */
    public static Snackbar make(View view, int resId, int duration) {
        ViewGroup content = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        return new Snackbar(content != null ? content : (ViewGroup) view.getRootView(), view.getContext().getText(resId));
    }

    public Snackbar setAction(int resId, final View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(resId);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        bar.addView(action);
        return this;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, LONG_DURATION_MS);
    }

    private void dismiss() {
        parent.removeView(bar);
    }
}
