package app.textfield;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Item click listener of AutoCompleteDropdown's own popup: puts the clicked item in the field,
 * passes the click on to the field's item click listener and closes the popup.
 */
public final class DropdownItemListener implements AdapterView.OnItemClickListener {
    
    public final AutoCompleteDropdown view;

    public DropdownItemListener(AutoCompleteDropdown view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        ListPopupWindow popup = view.popup;
        // A negative position means no item was clicked, so the popup's selected item is taken.
        if (position < 0) {
            itemView = popup.getSelectedView();
            position = popup.getSelectedItemPosition();
            id = popup.getSelectedItemId();
        }
        // A position still negative after the fallback means nothing is selected, and null is
        // passed for the item.
        AutoCompleteDropdown.setTextFromSelection(
                view, position < 0 ? null : view.getAdapter().getItem(position));
        AdapterView.OnItemClickListener listener = view.getOnItemClickListener();
        if (listener != null) {
            // The popup's list view is passed as parent, so the field's listener gets the same
            // parent for clicks and selections.
            listener.onItemClick(popup.getListView(), itemView, position, id);
        }
        // Dismissed only after the field's listener has run.
        popup.dismiss();
    }
}
