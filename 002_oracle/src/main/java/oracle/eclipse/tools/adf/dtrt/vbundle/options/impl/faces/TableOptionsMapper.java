/*
 * Converts table pattern options into an editable options model element and back, then adjusts the
 * generated table element to match the chosen row selection. createModel fills the model from the
 * pattern options, the create options' column list and the rowSelection attribute already on the
 * bind root. updateOptions writes the edited model back into the pattern options, rebuilding
 * columns through createColumn and keeping the chosen row selection in a field. postProcess reads
 * that field, so it relies on updateOptions having run first; it then sets or removes selection
 * attributes on the table element before handing the node to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.rich.binding.pattern.table.Column;
import oracle.adfdt.view.rich.binding.pattern.table.TableOptions;
import oracle.adfdtinternal.view.rich.binding.provider.ADFTableModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ITableOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IValueBindingModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.RowSelection;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ExecutableElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Mapper for converting the UCM pattern options into the model element and
 * back. In this case the mapper is for the Table pattern.
 */

public class TableOptionsMapper

            extends AbstractTableFormOptionsMapper<Column, TableOptions> {

    // These constants are used to help post-processing set the values
    // for the table component that have nothing to do with the options
    // model element

    private static final String ELEM_TABLE = "table"; //$NON-NLS-1$

    private static final String ATTR_SELECTEDROWKEYS =
        "selectedRowKeys"; //$NON-NLS-1$

    private static final String ATTR_SELECTIONLISTENER =
        "selectionListener"; //$NON-NLS-1$

    private static final String ATTR_ROWSELECTION =
        "rowSelection"; //$NON-NLS-1$
    /**
     * getRowSelection reads these two values from the rowSelection attribute and maps them to
     * SINGLE and MULTIPLE; any other value, or no attribute at all, gives NONE.
     */
    private static final String ATTR_VAL_SINGLE =
        "single"; //$NON-NLS-1$
    private static final String ATTR_VAL_MULTIPLE =
        "multiple"; //$NON-NLS-1$


    /**
     *  The row selection value, based on the model element
     */
    private RowSelection _rowSelection;

    public TableOptionsMapper(final BindOperationType opType,
                              final Widget<TableOptions> widget,
                              final CreatorParams<TableOptions> params,
                              final IBindCommand bindCommand) {

        super(opType, widget, params, bindCommand);

    }

    /**
     * Builds a fresh model element. The filtered, read-only and sorted flags are set only when
     * true and otherwise left unset, and row selection is stored only when it is not NONE.
     */
    @Override
    protected ExecutableElement createModel() {

        ITableOptionsModelElement model =
                ITableOptionsModelElement.TYPE.instantiate();

        // getRowSelection only finds a value when the params carry bind roots with a table
        // element; otherwise it returns NONE and the model keeps its default.
        if (getRowSelection() != RowSelection.NONE) {
            model.setRowSelection(getRowSelection());
        }

        if (getPatternOptions().isFiltered()) {
            model.setFiltered(Boolean.TRUE);
        }
        if (getPatternOptions().isReadOnly()) {
            model.setReadOnly(Boolean.TRUE);
        }
        if (getPatternOptions().isSorted()) {
            model.setSorted(Boolean.TRUE);
        }

        // The candidate named definitions come from the create options' full column list, not from
        // the columns currently chosen, so the user can pick any of them.
        initPossibleNamedDefs(model);


        List<Column> columns = getPatternOptions().getColumns();
        // When the pattern options have no columns yet, every create-option column is loaded into
        // the model, so all attributes start out selected.
        if (columns.isEmpty()) {
            columns = getColumns();
        }
        for (Column column : columns) {
            NamedDefinition namedDef = column.getDefinition();
            // Columns without a definition are skipped because the value binding is built from the
            // definition's full name.
            if (namedDef != null) {
                IValueBindingModelElement vbModelElem =
                    model.getColumns().insert();
                if (vbModelElem != null) {
                    vbModelElem.setDisplayLabel(computeUILabel(column.getLabel(), namedDef.getName()));
                    vbModelElem.setValueBinding(getFullName(namedDef));
                    // Use existing widget from pattern options
                    // Is any widget set?
                    Widget widget = column.getWidget();
                    // A widget already on the column wins; otherwise a preferred widget is looked
                    // up, and if none is found the component is left unset.
                    if(widget != null) {
                        vbModelElem.setComponentToUse(widget.getId());
                    } else {
                        // Use default widget
                        Collection<String> inclusionContexts = null;
                        // For a read-only table the widget search is limited to the read-only
                        // inclusion contexts; otherwise null is passed and no context limit
                        // applies.
                        if (getPatternOptions().isReadOnly()) {
                            inclusionContexts = getReadOnlyInclusionContexts();
                        }
                        Widget preferredWidget = getPreferredWidget(column, inclusionContexts);
                        if (preferredWidget != null) {
                            vbModelElem.setComponentToUse(preferredWidget.getId());
                        }
                    }
                }
            }
        }
        return model;
    }

    /**
     * Replaces the pattern options' column list as a whole, in the model's column order, and
     * copies the flags and row selection across.
     */
    @Override
    public void updateOptions() {

        ITableOptionsModelElement model =
            (ITableOptionsModelElement)getModel();

        TableOptions options = getPatternOptions();

        List<Column> columns = new ArrayList<Column>();
        ElementList<IValueBindingModelElement> columnElems = model.getColumns();
        for (IValueBindingModelElement colModelElem : columnElems) {
            String attrId = colModelElem.getValueBinding().content();
            String componentToUse = colModelElem.getComponentToUse().content();
            Column column = createColumn(attrId, componentToUse);
            // createColumn gives null when the value binding matches no create-option column, so
            // such entries are dropped rather than failing.
            if(column != null) {
                String label = colModelElem.getDisplayLabel().content();
                column.setLabel(computeOptionsLabel(label));
                columns.add(column);
            }
        }
        options.setColumns(columns);

        // An unset flag, whose content is null, counts as false here and in the read-only and
        // sorted checks below.
        boolean isFiltered = model.isFiltered().content() == Boolean.TRUE;
        // We will "toggle" the filtered attribute
        options.setFiltered(!isFiltered);
        options.setFiltered(isFiltered);


        options.setReadOnly(model.isReadOnly().content() == Boolean.TRUE);

        // Map the RowSelection model oriented enumeration into the UCM pattern
        // options Selection enumeration. The value is remembered because
        // post-processing uses it to reset some attribute values in the
        // table component

        _rowSelection = model.getRowSelection().content();
        // The chosen selection is kept in _rowSelection because postProcess needs it later to fix
        // the table's attributes.
        options.setSelection(getTableOptionsSelection(_rowSelection));

        // This option is very easy
        options.setSorted(model.isSorted().content() == Boolean.TRUE);
    }

    /**
     *  Convert the RowSelection enumeration into UCM selection enumeration
     */
    private TableOptions.Selection getTableOptionsSelection(RowSelection rowSelection) {
        // Only SINGLE and MULTIPLE map to their counterparts; NONE and any other constant reach
        // the final return and give NONE.
        switch(rowSelection) {
        case SINGLE:
            return TableOptions.Selection.SINGLE;
        case MULTIPLE:
            return TableOptions.Selection.MULTIPLE;
        }
        return TableOptions.Selection.NONE;
    }

    /**
     * Adjusts the selection attributes on the table element according to the selection kept by
     * updateOptions, then lets the superclass do its own processing.
     */
    @Override
    public void postProcess(Node node) {
        Element tableElement;

        tableElement = getSingleBindRoot(node);
        // Only a single bind root whose local name is table is changed; any other node goes
        // straight to the superclass.
        if (tableElement != null && ELEM_TABLE.equals(tableElement.getLocalName())) {
            // With no selection, all three selection attributes are removed, whatever values they
            // had.
            if (_rowSelection == RowSelection.NONE) {
                // remove any attributes set for selection state since that's
                // only needed when the table has a selection
                tableElement.removeAttributeNS(null,
                                               ATTR_SELECTEDROWKEYS);
                tableElement.removeAttributeNS(null,
                                               ATTR_SELECTIONLISTENER);
                tableElement.removeAttributeNS(null,
                                               ATTR_ROWSELECTION);
            } else if (_rowSelection == RowSelection.SINGLE) {
                // For single selection, selectedRowKeys and selectionListener are written only
                // when the provider supplies an expression, while rowSelection is always set to
                // single.
                String selectionState = getSelectionStateExpression();
                if (selectionState != null) {
                    tableElement.setAttributeNS(null,
                                                ATTR_SELECTEDROWKEYS,
                                                selectionState);
                }
                String selectionListener = getSelectionListenerExpression();
                if (selectionListener != null) {
                    tableElement.setAttributeNS(null,
                                                ATTR_SELECTIONLISTENER,
                                                selectionListener);
                }
                tableElement.setAttributeNS(null,
                                            ATTR_ROWSELECTION,
                                            ATTR_VAL_SINGLE);
            } else if (_rowSelection == RowSelection.MULTIPLE) {
                String selectionState = getSelectionStateExpression();
                // For multiple selection, selectedRowKeys is removed only when the provider's
                // expression matches the current attribute under selectionStateMatches; an
                // attribute that does not match is left in place.
                if ((selectionState != null) &&
                    (selectionStateMatches(selectionState,
                                           tableElement.getAttributeNS(null,
                                                                       ATTR_SELECTEDROWKEYS)))) {
                    tableElement.removeAttributeNS(null,
                                                   ATTR_SELECTEDROWKEYS);
                }
                String selectionListener = getSelectionListenerExpression();
                if (selectionListener != null) {
                    tableElement.setAttributeNS(null,
                                                ATTR_SELECTIONLISTENER,
                                                selectionListener);
                }
                tableElement.setAttributeNS(null,
                                            ATTR_ROWSELECTION,
                                            ATTR_VAL_MULTIPLE);
            }
        }
        super.postProcess(node);
    }


    private String getSelectionStateExpression() {
        // Returns null when the params have no ADF table model provider, and callers then skip
        // that attribute.
        String el = null;
        ADFTableModelProvider provider = getADFTableModelProvider();
        if (provider != null) {
            el = provider.getSelectionStateExpression();
        }
        return el;
    }

    private String getSelectionListenerExpression() {
        String el = null;
        ADFTableModelProvider provider = getADFTableModelProvider();
        if (provider != null) {
            el = provider.getSelectionListenerExpression();
        }
        return el;
    }

    /**
     * Compares two dot-separated expressions token by token, ignoring the
     * second token. Both must have the same number of tokens to match.
     */

    private boolean selectionStateMatches(String existingValue, String newValue) {
        // Example: "#{bindings.A.collectionModel.selectedRow}" and
        // "#{bindings.B.collectionModel.selectedRow}" each split into four tokens on the dots;
        // only the second tokens, A and B, differ, and that token is ignored, so they match. A
        // null argument or a different token count gives false.
        boolean matches = false;

        if ((existingValue != null) &&
            (newValue != null)) {
                    StringTokenizer stExistingValue = new StringTokenizer(existingValue, "."); //$NON-NLS-1$
                    StringTokenizer stNewValue = new StringTokenizer(newValue, "."); //$NON-NLS-1$
                    // Equal counts let the loop call nextToken on the second tokenizer without
                    // running out of tokens.
                    if (stExistingValue.countTokens() == stNewValue.countTokens()) {
                        matches = true;
                        int tokenNum = 0;

                        while (stExistingValue.hasMoreTokens()) {
                            String existingValueToken = stExistingValue.nextToken();
                            String newValueToken = stNewValue.nextToken();
                            tokenNum++;
                            // The second token is skipped; every other token pair must be equal,
                            // and one mismatch keeps matches false for the rest of the loop.
                            if (tokenNum != 2) {
                                matches &= existingValueToken.equals(newValueToken);
                            }
                        }
                        return matches;
                    }
        }
        return matches;
    }


    private ADFTableModelProvider getADFTableModelProvider() {
        // A provider is returned only when the params exist and their model provider is an
        // ADFTableModelProvider; otherwise the result is null.
        ADFTableModelProvider provider = null;
        CreatorParams<TableOptions> params = getParams();
        if (params != null) {
            ModelProvider modelProvider = params.getModelProvider();
            if (modelProvider  instanceof ADFTableModelProvider) {
                provider = (ADFTableModelProvider) modelProvider;
            }
        }
        return provider;
    }

    private RowSelection getRowSelection() {
        // Only BinderParams offer bind roots to inspect; with any other params the result is NONE.
        CreatorParams<TableOptions> params = getParams();
        if (params instanceof BinderParams) {

            BinderParams<TableOptions> binderParams =
                (BinderParams<TableOptions>)params;
            Element table = getSingleBindRoot(binderParams.getBindRoots());
            if (table != null && ELEM_TABLE.equals(table.getLocalName())) {
                String rowSelectionVal =
                    table.getAttributeNS(null, ATTR_ROWSELECTION);
                if (ATTR_VAL_SINGLE.equals(rowSelectionVal)) {
                    return RowSelection.SINGLE;
                } else if (ATTR_VAL_MULTIPLE.equals(rowSelectionVal)) {
                    return RowSelection.MULTIPLE;
                }
            }
        }
        return RowSelection.NONE;
    }

    private void initPossibleNamedDefs(ITableOptionsModelElement model) {
        // Adds one named-definition entry for each create-option column that has a definition,
        // with its full name, its qualified name and the widgets it may use.
        for (Column column : getColumns()) {
            NamedDefinition namedDef = column.getDefinition();
            if (namedDef != null) {
                INamedDefinitionModelElement namedDefModelElem =
                    model.getNamedDefs().insert();
                namedDefModelElem.setFullName(getFullName(namedDef));
                namedDefModelElem.setName(getNamedDefQualifiedName(namedDef));
                initPossibleNamedDefWidgets(column, namedDefModelElem);
            }
        }
    }

    private Column createColumn(String attrId, String componentToUse) {
        // Looks up the first create-option column whose definition full name equals attrId and
        // builds a new column from that definition. The widget is set only when componentToUse
        // equals the id of one of that column's available widgets. For example, an unknown widget
        // id gives a column with no widget, while an unknown attrId gives null.
        if(attrId != null) {
            for(Column c : getColumns()) {
                NamedDefinition namedDef = c.getDefinition();
                if(namedDef != null && attrId.equals(getFullName(namedDef))) {
                    Column column = Column.create(namedDef);
                    if(componentToUse != null) {
                        for(Widget widget : getAvailableWidgets(c)) {
                            if(componentToUse.equals(widget.getId())) {
                                column.setWidget(widget);
                                return column;
                            }
                        }
                    }
                    return column;
                }
            }
        }
        return null;
    }

    private List<Column> getColumns() {
        // Without create options, an empty list is returned, so the loops that use it do nothing.
        if (getCreatePatternOptions() != null) {
            return getCreatePatternOptions().getColumns();
        }
        return new ArrayList<Column>();
    }

    @Override
    protected List<Widget> getAvailableWidgets(Column column) {
        // Gives an empty list when there are no create options or the column is null, so callers
        // never receive null.
        if ((getCreatePatternOptions() != null) && (column != null)) {
            return getCreatePatternOptions().getAvailableWidgets(column);
        }
        return new ArrayList<Widget>();
    }


    @Override
    public String getDefinitionPath() {
        return "table.options.wizard"; //$NON-NLS-1$
    }

}
