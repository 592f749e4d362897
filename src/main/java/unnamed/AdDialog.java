package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * An AlertDialog made by its own builder, which keeps what it is given until create().
 */
public class AdDialog extends AlertDialog {

    public AdDialog(Context context) {
        super(context);
    }

    public static class DialogBuilder {
        public final Context context;
        public View view;
        public String message;
        public boolean cancelable = true;
        public String positiveText, negativeText;
        public DialogInterface.OnClickListener positiveListener, negativeListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public AdDialog create() {
            AdDialog dialog = new AdDialog(context);
            if (view != null) {
                dialog.setView(view);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public AdDialog show() {
            AdDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
