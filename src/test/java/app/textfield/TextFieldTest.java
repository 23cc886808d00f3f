/*
 * Robolectric tests for AutoCompleteDropdown and PasswordToggleEndIcon, run through real views.
 * setUp gives each test a fresh AppCompatActivity whose content is a FrameLayout root. The layout
 * helper attaches every TextInputLayout to that root, so fields are measured and clicked while
 * attached. The dropdown tests check picking from the field's own popup and how setting an adapter
 * changes the measured width. The toggle tests check that clicking the end icon swaps the password
 * transformation, and that the toggle still works when its EditText is added later.
 */
package app.textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalriza.w3schools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFieldTest {

    /**
     * The third item is far longer than the others, so it sets the width the widening test
     * expects.
     */
    private static final String[] ITEMS = {"Apple", "Banana", "A cherry of a much longer name"};

    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @Test
    public void dropdownPicksFromItsOwnPopup() {
        // An inputType of none leaves the field without a key listener, as the first assert
        // checks, so it takes no typed text.
        AttributeSet inputTypeNone =
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.inputType, "none").build();
        AutoCompleteDropdown field = new AutoCompleteDropdown(activity, inputTypeNone);
        TextInputLayout layout = layout(field);
        layout.setHint("Fruit");
        field.setAdapter(adapter());
        String[] heard = new String[1];
        field.setOnItemClickListener((parent, view, position, id) -> heard[0] = ITEMS[position]);

        assertNull(field.getKeyListener());
        assertEquals("Fruit", field.getHint().toString());

        // Touch exploration is switched on through the field's own accessibility manager before
        // the dropdown is shown, so the pick runs with that mode on.
        shadowOf(field.accessibilityManager).setTouchExplorationEnabled(true);
        field.showDropDown();
        assertTrue(field.popup.isShowing());
        // Clicks position 1 with id 1 on the popup's list; the popup's item listener then puts
        // that item in the field, forwards the click to the field's listener and dismisses the
        // popup.
        field.popup.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Banana", field.getText().toString());
        assertEquals("Banana", heard[0]);
        assertFalse(field.popup.isShowing());
    }

    @Test
    public void dropdownWidensToItsWidestItemWithinTheSpec() {
        AutoCompleteDropdown field = new AutoCompleteDropdown(activity, null);
        TextInputLayout layout = layout(field);
        // Width under a 2000 px AT_MOST spec with no adapter, the base the widened width must
        // beat.
        int plain = measure(field, 2000);
        ArrayAdapter<String> adapter = adapter();
        field.setAdapter(adapter);

        int widened = measure(field, 2000);
        View widest = adapter.getView(2, null, layout);
        widest.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        View endIcon = layout.findViewById(R.id.text_input_end_icon);
        assertTrue(widened > plain);
        // The widened field must fit the longest item, measured without limit, plus the end icon
        // beside it.
        assertTrue(widened >= widest.getMeasuredWidth() + endIcon.getMeasuredWidth());
        // A spec narrower than the wanted width clamps it: if widened were 300, an AT_MOST of 290
        // must give exactly 290.
        assertEquals(widened - 10, measure(field, widened - 10));
        // A field whose own text is wider than every item keeps its own width.
        field.setText(ITEMS[2] + ITEMS[2] + ITEMS[2]);
        assertTrue(measure(field, 5000) > widened);
    }

    @Test
    public void dropdownOutsideATextInputLayoutKeepsItsOwnWidth() {
        AutoCompleteDropdown field = new AutoCompleteDropdown(activity, null);
        root.addView(field);
        int plain = measure(field, 2000);
        // With no TextInputLayout around the field, setting an adapter must leave its measured
        // width unchanged.
        field.setAdapter(adapter());
        assertEquals(plain, measure(field, 2000));
    }

    @Test
    public void passwordToggleShowsAndHidesTheText() {
        // The field starts with the visible-password variation, yet after setupEndIcon its text
        // must be hidden and the icon unchecked.
        EditText editText = passwordField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        TextInputLayout layout = layout(editText);
        PasswordToggleEndIcon toggle = new PasswordToggleEndIcon(layout);
        toggle.setupEndIcon();
        assertTrue(hidden(editText));
        assertFalse(toggle.endIconView.isChecked());
        assertEquals(R.drawable.design_password_eye,
                shadowOf(layout.getEndIconDrawable()).getCreatedFromResId());
        assertEquals(activity.getText(R.string.password_toggle_content_description),
                layout.getEndIconContentDescription());

        // The cursor is put at 3 so the check after the click shows that toggling keeps the
        // selection.
        editText.setSelection(3);
        toggle.endIconView.performClick();
        assertFalse(hidden(editText));
        assertTrue(toggle.endIconView.isChecked());
        assertEquals(3, editText.getSelectionEnd());

        toggle.endIconView.performClick();
        assertTrue(hidden(editText));
        assertFalse(toggle.endIconView.isChecked());
    }

    @Test
    public void passwordToggleWaitsForItsEditText() {
        // The layout starts with no EditText; setup and a click on the icon must not throw before
        // one is added.
        TextInputLayout layout = layout(null);
        PasswordToggleEndIcon toggle = new PasswordToggleEndIcon(layout);
        toggle.setupEndIcon();
        toggle.endIconView.performClick();

        EditText editText = passwordField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Adding a password field afterwards must make the end icon visible, checkable and
        // unchecked.
        layout.addView(editText);
        assertTrue(layout.isEndIconVisible());
        assertTrue(layout.isEndIconCheckable());
        assertFalse(toggle.endIconView.isChecked());
        // Clearing the transformation from outside the toggle must check the icon, so the icon's
        // state follows the field's transformation.
        editText.setTransformationMethod(null);
        assertTrue(toggle.endIconView.isChecked());
    }

    private TextInputLayout layout(EditText editText) {
        TextInputLayout layout = new TextInputLayout(activity);
        if (editText != null) {
            layout.addView(editText);
        }
        root.addView(layout);
        return layout;
    }

    private ArrayAdapter<String> adapter() {
        return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, ITEMS);
    }

    private EditText passwordField(int inputType) {
        EditText editText = new TextInputEditText(activity);
        editText.setInputType(inputType);
        editText.setText("secret");
        return editText;
    }

    /**
     * Measures with the given AT_MOST width and an unconstrained height, and returns the measured
     * width.
     */
    private static int measure(View view, int atMost) {
        view.measure(MeasureSpec.makeMeasureSpec(atMost, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    /**
     * Text counts as hidden only while a PasswordTransformationMethod is set.
     */
    private static boolean hidden(EditText editText) {
        return editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
