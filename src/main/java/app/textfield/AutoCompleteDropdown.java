/*
 * Material-styled auto-complete text field that shows its suggestions in its own modal popup list
 * and takes its hint from an enclosing TextInputLayout. The constructor builds the popup anchored
 * to the view, and setAdapter keeps the popup and the view on the same adapter. In at-most width
 * mode, onMeasure grows the field to fit a window of up to fifteen adapter items, plus the popup
 * padding and the layout's end icon. getTextInputLayout returns the nearest TextInputLayout
 * ancestor or null, and the hint, attach and measure logic all depend on it. With touch
 * exploration on, the popup is opened directly instead of through the built-in dropdown.
 */
package app.textfield;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.jalriza.w3schools.R;

import java.util.Locale;

public class AutoCompleteDropdown extends AppCompatAutoCompleteTextView {
    
    /**
     * Scratch rect that receives the popup background's padding on each measure; it is reused so
     * no Rect is created per measure.
     */
    public final Rect dropdownPadding = new Rect();
    /**
     * The service lookup may return null, which is why showDropDown checks this field before use.
     */
    public final AccessibilityManager accessibilityManager;
    /**
     * Modal popup list anchored to this view; it shares the view's adapter, and its item clicks go
     * to DropdownItemListener.
     */
    public final ListPopupWindow popup;

    public AutoCompleteDropdown(Context context, AttributeSet attributeSet) {
        // The context is wrapped with the Material theme overlay before it reaches the superclass,
        // so getContext() below returns the wrapped context used for attribute lookup.
        super(
                MaterialThemeOverlay.wrap(context, attributeSet, R.attr.autoCompleteTextViewStyle, 0),
                attributeSet,
                R.attr.autoCompleteTextViewStyle);
        Context context2 = getContext();
        TypedArray obtainStyledAttributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attributeSet,
                        R.styleable.MaterialAutoCompleteTextView,
                        R.attr.autoCompleteTextViewStyle,
                        R.style.Widget_AppCompat_AutoCompleteTextView);
        // When the attribute at index 0 is present and equals 0, the key listener is removed, so
        // typed keys no longer edit the text.
        if (obtainStyledAttributes.hasValue(0) && obtainStyledAttributes.getInt(0, 0) == 0) {
            setKeyListener(null);
        }
        accessibilityManager = (AccessibilityManager) context2.getSystemService("accessibility");
        popup = new ListPopupWindow(context2, null, R.attr.listPopupWindowStyle, 0);
        popup.setModal(true);
        popup.setAnchorView(this);
        // The popup does not need the input method, so it may be shown over the soft keyboard.
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        // The adapter the view holds at construction is copied in here; later adapters arrive
        // through setAdapter.
        popup.setAdapter(getAdapter());
        popup.setOnItemClickListener(new DropdownItemListener(this));
        // Recycled only after every attribute read; the TypedArray must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * Puts the item's converted string in the field; passing false to setText skips filtering, so
     * a selection does not refilter the suggestions.
     */
    public static void setTextFromSelection(AutoCompleteDropdown view, Object selectedItem) {
        view.setText(view.convertSelectionToString(selectedItem), false);
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout textInputLayout = getTextInputLayout();
        // When the enclosing layout's hint is enabled, the hint is taken from the layout rather than
        // from this view.
        if (textInputLayout != null && textInputLayout.isHintEnabled()) {
            return textInputLayout.getHint();
        }
        return super.getHint();
    }

    /**
     * After attaching, on devices of the single manufacturer checked, an empty hint replaces a
     * null own hint when the enclosing layout supplies the hint; getHint still returns the
     * layout's hint in that case.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout textInputLayout = getTextInputLayout();
        if (textInputLayout != null
                && textInputLayout.isHintEnabled()
                && super.getHint() == null
                && Build.MANUFACTURER
                        .toLowerCase(Locale.ENGLISH)
                        .equals("meizu")) {
            setHint("");
        }
    }

    /**
     * Only the at-most width mode is adjusted; exact and unspecified widths keep the superclass
     * result.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // widen to fit the widest dropdown item plus the end icon
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int measuredWidth = getMeasuredWidth();
            ListAdapter listAdapter = getAdapter();
            TextInputLayout textInputLayout = getTextInputLayout();
            int i = 0;
            // Without an adapter or an enclosing layout the extra width i stays 0, so the result
            // is the measured width capped by the spec size.
            if (!(listAdapter == null || textInputLayout == null)) {
                int maxItemWidth;
                // Items are measured with unspecified specs, so each reports its natural width.
                int makeMeasureSpec =
                        MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                int makeMeasureSpec2 =
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
                // The start is the popup's selected position, or 0 when the popup is hidden or
                // nothing is selected (-1 clamps to 0).
                int selectedItemPosition =
                        Math.max(0, !popup.isShowing() ? -1 : popup.getSelectedItemPosition());
                // The window holds at most 15 items ending before min2. A hidden popup with 40
                // items measures 0 to 14; selection 20 of 100 measures 20 to 34; selection 20 of
                // 25 measures 10 to 24.
                int min2 = Math.min(listAdapter.getCount(), selectedItemPosition + 15);
                int max = Math.max(0, min2 - 15);
                View view = null;
                maxItemWidth = 0;
                int i2 = 0;
                while (max < min2) {
                    int itemViewType = listAdapter.getItemViewType(max);
                    // A view is handed back to getView for reuse only while consecutive items
                    // share a view type; a change of type starts again from null.
                    if (itemViewType != i2) {
                        view = null;
                        i2 = itemViewType;
                    }
                    view = listAdapter.getView(max, view, textInputLayout);
                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    view.measure(makeMeasureSpec, makeMeasureSpec2);
                    maxItemWidth = Math.max(maxItemWidth, view.getMeasuredWidth());
                    max++;
                }
                // The popup background's left and right padding are added so the widest item fits
                // inside the popup's frame.
                Drawable background = this.popup.getBackground();
                if (background != null) {
                    background.getPadding(this.dropdownPadding);
                    maxItemWidth += this.dropdownPadding.left + this.dropdownPadding.right;
                }
                // Example: widest item 300, padding 16 on each side and end icon 48 give 380; with
                // a measured width of 200 and a spec size of 350, the result is min(max(200, 380),
                // 350) = 350.
                i = maxItemWidth + textInputLayout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
            }
            setMeasuredDimension(
                    Math.min(Math.max(measuredWidth, i), MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
        }
    }

    /**
     * Walks up the parents and returns the nearest TextInputLayout, or null when there is none or
     * the view has no parent.
     */
    public final TextInputLayout getTextInputLayout() {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    /**
     * Rereads getAdapter() after the superclass stores the adapter, so the popup lists the same
     * adapter as the view.
     */
    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        popup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        // With touch exploration enabled the popup is opened through show() rather than the normal
        // dropdown path.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            popup.show();
        } else {
            super.showDropDown();
        }
    }
}
