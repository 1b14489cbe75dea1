package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.ICreatorPresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IDocumentProviderOptionsModel;

/**
 * Options for an AMX ListView. These cover the divider, selection, layout and alignment choices,
 * plus the collection of items shown.
 */
public interface IAMXListViewOptionsModel
    extends ICreatorPresentationOptionsModel, IDocumentProviderOptionsModel {

    /**
     * The item collection whose definitions back the list entries.
     */
    IAMXPrimitiveCollection getAMXPrimitiveCollection();

    /**
     * Names the attributes that may be offered as the divider attribute.
     */
    List<String> getAttributeDefinitionNames();

    /**
     * Set the attribute name of the Value Binding which acts as a divider on the list. When the display value of this
     * attribute change the divider is shown in the ListView.
     *
     * @param attributeName the attribute name of the Value Binding which is the divider attribute.
     */
    void setDividerAttributeName(String attributeName);

    /**
     * Answer the attribute name of the Value Binding which acts as a divider on the list. When the display value of this
     * attribute change the divider is shown in the ListView.
     *
     * @return the attribute name of the Value Binding which is the divider attribute or <code>null</code> if no page
     *         definition is available, no ListView divider attribute has been specified.
     */
    String getDividerAttributeName();

    /**
     * Set the ListView divider mode to be applied.
     *
     * @param dividerMode the new ListView divider mode
     */
    void setDividerMode(String dividerMode);

    /**
     * Answer the ListView divider mode to be applied.
     *
     * @return the ListView divider mode or <code>null</code> if no page definition is available or no ListView divider
     *         mode has yet been specified.
     */
    String getDividerMode();

    /**
     * Answer whether the option for a divider attribute is selected for this model.
     *
     * @return <code>true</code> if a divider attribute is selected for this model.
     */
    boolean isDividerAttributeSelected();

    /**
     * Set the flag to indicate that a divider attribute has been selected.
     *
     * This should be called by the UI that has the checkbox to select the option when that checkbox is toggled.
     *
     * @param isSelected <code>true</code> if a divider attribute has been selected
     */
    void setDividerAttributeSelected(boolean isSelected);

    /**
     * Path of the image previewing the chosen combination.
     */
    String getCompositeImagePath();

    /**
     * True when single selection of list items is chosen.
     */
    boolean isSingleItemSelected();

    void setSingleItemSelected(boolean isSingleItemSelected);

    /**
     * Layout values offered for choice; setLayout is expected to receive one of them.
     */
    List<String> getLayoutTypes();

    void setLayout(String layout);

    String getLayout();

    /**
     * Alignment values offered for choice; setHAlign is expected to receive one of them.
     */
    List<String> getHAlingTypes();

    void setHAlign(String hAlign);

    String getHAlign();
}
