package com.zalvitec.kmk.view.adapter.filter;

/**
 * One row of the filter list: its text and whether it is checked.
 */
public class ListViewItemDTO {

    /**
     * A new row starts unchecked with empty text, never null.
     */
    private boolean checked = false;
    private String itemText = "";

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}
