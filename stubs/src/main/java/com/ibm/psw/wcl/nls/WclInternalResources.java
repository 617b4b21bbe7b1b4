// Stand-in for the widget library's own texts (com.ibm.psw.wcl.nls.WclInternalResources): labels, image
// alt texts and messages of the table and menu renderers, in English. The empty key is the alt text of
// images that are only decoration.
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclInternalResources extends ListResourceBundle {

    private static final Object[][] CONTENTS = {
        {"", ""},
        {"ALT_TAG_IMAGE_APPLY_FILTER", "Apply filter"},
        {"ALT_TAG_IMAGE_HIDE_ACTIONBAR", "Hide actions"},
        {"ALT_TAG_IMAGE_NEXT", "Next page"},
        {"ALT_TAG_IMAGE_NOT_SORTED", "Not sorted"},
        {"ALT_TAG_IMAGE_PREVIOUS", "Previous page"},
        {"ALT_TAG_IMAGE_RADIO_OFF", "Not selected"},
        {"ALT_TAG_IMAGE_RADIO_ON", "Selected"},
        {"ALT_TAG_IMAGE_RECYCLE_FILTER", "Clear filter"},
        {"ALT_TAG_IMAGE_SELECT_OFF", "Not selected"},
        {"ALT_TAG_IMAGE_SELECT_ON", "Selected"},
        {"ALT_TAG_IMAGE_SORT_ASCENDING", "Sorted ascending"},
        {"ALT_TAG_IMAGE_SORT_DESCENDING", "Sorted descending"},
        {"ALT_TAG_IMAGE_UNAPPLY_FILTER", "Remove filter"},
        {"ALT_TAG_POPUP_MENU", "Show menu"},
        {"TEXT_BUTTON_GO", "Go"},
        {"TEXT_NO_FILTER", "No filter"},
        {"TEXT_PAGE_COUNT", "Page {0} of {1}"},
        {"TEXT_STATUS_SELECTED", "Selected: {0}"},
        {"TEXT_STATUS_TOTAL", "Total: {0}"},
        {"TEXT_TABLE_ACTIONS_LABEL", "Actions"},
        {"TEXT_TABLE_ACTIONS_SELECT_LABEL", "Select an action"},
    };

    protected Object[][] getContents() {
        return CONTENTS;
    }
}
