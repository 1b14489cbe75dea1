/*
 * Builds the four-column table editor for NBox attribute groups by overriding hooks of
 * AttributeGroupComposite. Column positions and property names all come from
 * NBoxAttributeGroupColumnName. The table columns, viewer properties, editor array and the label
 * provider's index 3 therefore share one order. The model supplies the second column's header and
 * choices. NBoxAttributeGroupLabelProvider renders the rows, and NBoxAttributeGroupCellModifier
 * writes edits back through the AttributeGroupManager.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ActionAwareComboBoxCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.SelectMultipleValuesAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Class NBoxAttributeGroupComposite. Table-based composite for editing NBox attribute groups.
 * 
 */
public class NBoxAttributeGroupComposite extends AttributeGroupComposite<INBoxAttributeGroupOptionsModel> {

   
    public NBoxAttributeGroupComposite(Composite parent, int style, INBoxAttributeGroupOptionsModel model) {
        super(parent, style, model);
    }
    
    /**
     * Property names in ordinal order: GROUP_BY, AREA, LEGENDLABEL, SECTIONLABEL. The same shared
     * array is returned by getColumnNames and sizes the editor array.
     */
    private static final String[] COLUMN_NAMES_LIST =
    { 
            NBoxAttributeGroupColumnName.GROUP_BY.toString(), 
            NBoxAttributeGroupColumnName.AREA.toString(),
            NBoxAttributeGroupColumnName.LEGENDLABEL.toString(),
            NBoxAttributeGroupColumnName.SECTIONLABEL.toString()
    }; 
    
    /**
     * Column names for the table.
     */
    @Override
    protected String[] getColumnNames() {               
       
        return COLUMN_NAMES_LIST;
    }
    
    /**
     * creates the table columns
     * @param tableComp table composite
     */
    @Override
    protected void createTableColumns(Composite tableComp) {
        // Each column is inserted at its enum ordinal, so table index 0 to 3 lines up with
        // COLUMN_NAMES_LIST and the editor array. Reordering the enum reorders all of them
        // together.
        final TableColumn groupByCol =
            new TableColumn(getAttributeGroupTable(), SWT.LEFT, NBoxAttributeGroupColumnName.GROUP_BY.ordinal());
        groupByCol.setText(Messages.TreeMapComposite_groupByValue);
                
        final TableColumn areaCol =
            new TableColumn(getAttributeGroupTable(), SWT.LEFT, NBoxAttributeGroupColumnName.AREA.ordinal());
        // Unlike the other headers, the second column's header is not a fixed message but comes
        // from the model.
        areaCol.setText(getModel().getSecondColumnHeader());

        final TableColumn legendLabelCol =
            new TableColumn(getAttributeGroupTable(), SWT.LEFT, NBoxAttributeGroupColumnName.LEGENDLABEL.ordinal());
        legendLabelCol.setText(Messages.TreeMapComposite_legendLabel);
        
        final TableColumn sectionLabelCol =
            new TableColumn(getAttributeGroupTable(), SWT.LEFT, NBoxAttributeGroupColumnName.SECTIONLABEL.ordinal());
        sectionLabelCol.setText(Messages.NBoxAttributeGroupComposite_sectionLabel);
        
        // The layout is set on tableComp, the table's container, with weight 25 on each of the
        // four columns. Each column therefore takes a quarter of the width and they resize
        // together.
        TableColumnLayout tcLayout = new TableColumnLayout();
        tableComp.setLayout(tcLayout);
        tcLayout.setColumnData(groupByCol, new ColumnWeightData(25)); 
        tcLayout.setColumnData(areaCol, new ColumnWeightData(25));
        tcLayout.setColumnData(legendLabelCol, new ColumnWeightData(25));
        tcLayout.setColumnData(sectionLabelCol, new ColumnWeightData(25));
               
    }
    
    /**
     * creates the table viewer
     */
    @Override
    protected void createTableViewer() {

        // Column properties must be the enum property strings, because the cell modifier turns the
        // property back into a column with getColumnName. ArrayContentProvider means the viewer
        // input is an array or collection of groups.
        _tableViewer = new TableViewer(getAttributeGroupTable());
        _tableViewer.setColumnProperties(getColumnNames());
        _tableViewer.setContentProvider(ArrayContentProvider.getInstance());
        _tableViewer.setLabelProvider(new NBoxAttributeGroupLabelProvider());            
    }
    
    /**
     * creates the cell modifier
     * @param manager of attribute group
     * @return ICellModifier
     */
    @Override
    protected ICellModifier createCellModifier(AttributeGroupManager manager) {
               
        // The modifier keeps the manager passed here, so every edit is reported to that same
        // manager.
        return new  NBoxAttributeGroupCellModifier(manager);
    }
    
    /**
     * creates the cell editor
     * @param items to be used for cell editors
     * @return CellEditor[]
     */
    @Override
    protected CellEditor[] createCellEditors(String[] items) {
        // Sized by the number of columns (four) and filled by ordinal, so each slot matches its
        // table column.
        CellEditor[] editors = new CellEditor[getColumnNames().length];        
        
        CellEditor valueEditor = null;

         //show expression builder action      
        List<CellEditorAction> cellEditorActions = new ArrayList<CellEditorAction>();

        // The expression builder action is offered only when the model has a document; otherwise
        // the list stays empty. The group-by, legend label and section label editors share this
        // one list.
        if(getModel().getDocument() != null) {
            CellEditorAction action = new ShowExpressionBuilderAction(Messages.CCombo_expressionBuilderAction);                
            cellEditorActions.add(action);          
        }
        // Group-by editor: a combo without READ_ONLY, so the user can pick one of the given items
        // or type free text.
        valueEditor =
            new ActionAwareComboBoxCellEditor(getAttributeGroupTable(), items, SWT.FLAT,
                                              cellEditorActions) {
                // For the builder action it supplies the table's shell and the model's document.
                // Any other action falls back to the base input.
                @Override                
                protected Map<String, Object> getInputForAction(CellEditorAction action) {

                    if (action instanceof ShowExpressionBuilderAction) {
                        return ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(getAttributeGroupTable().getShell(),
                                                                                                getModel().getDocument());
                    }
                    return super.getInputForAction(action);
                }

            };
        
        editors[NBoxAttributeGroupColumnName.GROUP_BY.ordinal()] = valueEditor;
        
        //for second column
        String[] secondColumnItems = getModel().getSecondColumnItems();               

   
        //create select multiple attributes action
        List<CellEditorAction> secondColumnActions = new ArrayList<CellEditorAction>();

        // The second column offers only the select-multiple-values action, not the expression
        // builder.
        secondColumnActions.add(new SelectMultipleValuesAction(Messages.SelectMultipleAttributeAction_actionText));                
        
        // READ_ONLY combo, so the area value can only be picked from the second column items or
        // set through the action, never typed.
        editors[NBoxAttributeGroupColumnName.AREA.ordinal()] =
            new ActionAwareComboBoxCellEditor(getAttributeGroupTable(), secondColumnItems, SWT.FLAT|SWT.READ_ONLY,
                                              secondColumnActions) {
                @Override                
                protected Map<String, Object> getInputForAction(CellEditorAction action) {
                    if (action instanceof SelectMultipleValuesAction) {
                        // Passes the table's shell and the full list of second column items under
                        // the keys "actionShell" and "valuesKey". The list is read from the model
                        // again when the action runs.
                        Map<String, Object> inputMap = new HashMap<String, Object>();
                        inputMap.put("actionShell", //$NON-NLS-1$
                                getAttributeGroupTable().getShell());
                        inputMap.put("valuesKey", getModel().getSecondColumnItems()); //$NON-NLS-1$
                        return inputMap;
                    }
                    return super.getInputForAction(action);
                }

            };
       
         // Legend label editor: same items, editability and actions as the group-by editor.
         editors[NBoxAttributeGroupColumnName.LEGENDLABEL.ordinal()] = 
             new ActionAwareComboBoxCellEditor(getAttributeGroupTable(), items, SWT.FLAT, cellEditorActions) {
                 @Override
                 protected Map<String, Object> getInputForAction(CellEditorAction action) {
                     if (action instanceof ShowExpressionBuilderAction) {
                         return ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(getAttributeGroupTable().getShell(),
                                                                                                 getModel().getDocument());
                     }
                     return super.getInputForAction(action);
                 }
                 
             };
    
         // Section label editor: with no items, the value is typed freely, optionally with the
         // expression builder.
         editors[NBoxAttributeGroupColumnName.SECTIONLABEL.ordinal()] = 
             new ActionAwareComboBoxCellEditor(getAttributeGroupTable(), DTRTUtil.EMPTY_STRING_ARRAY, SWT.FLAT, cellEditorActions) {
                 @Override
                 protected Map<String, Object> getInputForAction(CellEditorAction action) {
                     if (action instanceof ShowExpressionBuilderAction) {
                         return ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(getAttributeGroupTable().getShell(),
                                                                                                 getModel().getDocument());
                     }
                     return super.getInputForAction(action);
                 }          
                 
             };        
        // All four slots are filled.
        return editors;
    }
}
