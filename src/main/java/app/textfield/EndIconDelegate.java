package app.textfield;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.jalriza.w3schools.R;

/**
 * Base of an end icon: holds the TextInputLayout, its context and its end icon view.
 */
public abstract class EndIconDelegate {
    
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        // Looked up once here, so every subclass works on the same end icon view.
        this.endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
    }

    /**
     * Construction leaves the layout unchanged; only this call sets up the icon.
     */
    public abstract void setupEndIcon();
}
