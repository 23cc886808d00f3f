/*
 * Turns a TextInputLayout end icon into a show/hide toggle for password text. setupEndIcon
 * installs the icon, its description and a click handler that swaps the edit text between masked
 * and plain. It then registers two layout listeners and masks the text at the start for four
 * listed input types. The icon is checked when the text is shown unmasked. That state is resynced
 * when an edit text attaches, and before every text change through a shared watcher. When the
 * layout switches away from this icon type, masking is restored and the watcher is removed.
 */
package app.textfield;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.internal.TextWatcherAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.jalriza.w3schools.R;

public class PasswordToggleEndIcon extends EndIconDelegate {
    
    public final TextWatcher passwordWatcher =
            new TextWatcherAdapter() {
                @Override
                public void beforeTextChanged(
                        CharSequence charSequence, int i, int i2, int i3) {
                    endIconView.setChecked(!hasPasswordTransformation(PasswordToggleEndIcon.this));
                }
            };
    public final TextInputLayout.OnEditTextAttachedListener editTextAttachedListener =
            new TextInputLayout.OnEditTextAttachedListener() {
                @Override
                public void onEditTextAttached(TextInputLayout textInputLayout) {
                    EditText editText = textInputLayout.getEditText();
                    textInputLayout.setEndIconVisible(true);
                    textInputLayout.setEndIconCheckable(true);
                    endIconView.setChecked(!hasPasswordTransformation(PasswordToggleEndIcon.this));
                    // Removing the watcher first means it is never registered twice when the same
                    // edit text attaches again.
                    editText.removeTextChangedListener(passwordWatcher);
                    editText.addTextChangedListener(passwordWatcher);
                }
            };
    public final TextInputLayout.OnEndIconChangedListener endIconChangedListener =
            new TextInputLayout.OnEndIconChangedListener() {
                @Override
                public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
                    EditText editText = textInputLayout.getEditText();
                    // Runs only when the icon being replaced was the password toggle, and restores
                    // masking so the text is not left visible under the new icon.
                    if (editText != null
                            && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                        editText.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                        // The watcher is removed on a later turn of the message loop through post,
                        // not inside this callback.
                        editText.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        editText.removeTextChangedListener(passwordWatcher);
                                    }
                                });
                    }
                }
            };

    /**
     * Returns false when the layout has no edit text yet; otherwise it is true only for a
     * PasswordTransformationMethod, so the icon is unchecked exactly while the text is masked.
     */
    public static boolean hasPasswordTransformation(PasswordToggleEndIcon passwordToggleEndIcon) {
        EditText editText = passwordToggleEndIcon.textInputLayout.getEditText();
        return editText != null
                && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    public PasswordToggleEndIcon(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Listeners are added to the layout here and not in the constructor, so nothing is registered
     * until setup runs.
     */
    @Override
    public void setupEndIcon() {
        textInputLayout.setEndIconDrawable(
                AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(
                textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText editText = textInputLayout.getEditText();
                        if (editText != null) {
                            // The cursor end read before the swap is restored after it, because
                            // changing the transformation method can move the cursor; -1, meaning
                            // no selection, is skipped.
                            int selectionEnd = editText.getSelectionEnd();
                            // Masked text becomes plain (a null method), and any other state
                            // becomes masked.
                            editText.setTransformationMethod(
                                    hasPasswordTransformation(PasswordToggleEndIcon.this)
                                            ? null
                                            : PasswordTransformationMethod.getInstance());
                            if (selectionEnd >= 0) {
                                editText.setSelection(selectionEnd);
                            }
                            // Redraws the icon so its look follows the new checked state.
                            textInputLayout.refreshEndIconDrawableState();
                        }
                    }
                });
        textInputLayout.addOnEditTextAttachedListener(editTextAttachedListener);
        textInputLayout.addOnEndIconChangedListener(endIconChangedListener);
        // Only the four listed raw input type values start masked; any other type keeps its
        // current transformation.
        EditText editText = this.textInputLayout.getEditText();
        if (editText != null
                && (editText.getInputType() == 18
                        || editText.getInputType() == 129
                        || editText.getInputType() == 145
                        || editText.getInputType() == 225)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
