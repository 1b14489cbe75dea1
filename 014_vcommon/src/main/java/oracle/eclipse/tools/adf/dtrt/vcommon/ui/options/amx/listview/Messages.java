/*
 * Holds the translated strings for the list-view wizard pages and controls. The static initializer
 * calls NLS.initializeMessages, which loads the named properties bundle and assigns each public
 * static String field the value whose key matches the field's name. The fields can only be read
 * after the class has loaded, and a key that is missing from the bundle leaves its field with a
 * placeholder message from NLS.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the properties bundle; each key in that file must match a field name below
     * exactly.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview.messages"; //$NON-NLS-1$

    public static String AMXListViewComponentGalleryPage_listViewFormat;
    public static String AMXListViewOptionsComposite_listItemSelection;
    public static String AMXListViewOptionsComposite_none;
    public static String AMXListViewOptionsComposite_singleItem;
    public static String AMXSimpleListViewAttributeMappingComposite_hash;
    public static String CREATE_LIST_VIEW_WIZARD_TITLE; 
    public static String CREATE_LIST_VIEW_WIZARD_DESCRIPTION; 
    public static String COMPONENT_GALLERY_LISTVIEW_DESCRIPTION;
    public static String LISTVIEW_EDITOR_ALIGNMENT;
    public static String LISTVIEW_EDITOR_ALIGNMENT_TOOLTIP;
    public static String LISTVIEW_EDITOR_COMPONENT_COLUMN_HEADER;
    public static String LISTVIEW_EDITOR_VALUE_COLUMN_HEADER;
    public static String LISTVIEW_EDITOR_DIVIDER_ATTRIBUTE_OPTION;
    public static String LISTVIEW_EDITOR_DIVIDER_MODE_OPTION;
    /**
     * The divider mode combo lists FIRST_ALL before this entry, so FIRST_ALL is its default at
     * index 0.
     */
    public static String LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_LETTER;
    public static String LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_ALL;
    /**
     * The options composite compares attribute names against this text by equality to detect the
     * no-divider choice.
     */
    public static String LISTVIEW_EDITOR_NO_DIVIDER_VALUE;
    public static String LISTVIEW_EDITOR_DIVIDER_ATTRIBUTE_DESC;
    public static String LISTVIEW_EDITOR_DIVIDER_MODE_DESC;
    public static String LISTVIEW_EDITOR_TEXT;
    public static String LISTVIEW_EDITOR_MAIN_TEXT;
    public static String LISTVIEW_EDITOR_IMAGE;
    public static String LISTVIEW_EDITOR_SUBORDINATE_TEXT;
    public static String LISTVIEW_EDITOR_START_TEXT;
    public static String LISTVIEW_EDITOR_END_TEXT;
    public static String LISTVIEW_EDITOR_HALIGN_CENTER;
    public static String LISTVIEW_EDITOR_HALIGN_END;
    public static String LISTVIEW_EDITOR_HALIGN_START;
    public static String LISTVIEW_EDITOR_UPPER_START_TEXT;
    public static String LISTVIEW_EDITOR_UPPER_END_TEXT;
    public static String LISTVIEW_EDITOR_LAYOUT_CARDS;
    public static String LISTVIEW_EDITOR_LAYOUT;
    public static String LISTVIEW_EDITOR_LAYOUT_ROWS;
    public static String LISTVIEW_EDITOR_LAYOUT_TOOLTIP;
    public static String LISTVIEW_EDITOR_LOWER_START_TEXT;
    public static String LISTVIEW_EDITOR_LOWER_END_TEXT;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, so the class only serves as a holder of static fields and cannot be instantiated.
     */
    private Messages() {
    }

}
