/*
 * Supplies cell editing for the label column of a table of edge attributes. Numeric attributes
 * that are not treated as text get an editable combo. It offers "use attribute name" and "no
 * label", plus an expression builder action when a document is given. All other rows get a
 * read-only combo: "use attribute value" first, then the attribute names. getValue turns the
 * stored label into combo text and setValue turns it back, where a null label means the default
 * entry and "__NO_LABEL" means no label. The editable combo also writes the label to the first
 * selected edge on each valid value change.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ActionAwareComboBoxCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;

public class AttributeLabelEditingSupport extends EditingSupport {
    /**
     * Combo for numeric data-item rows; it is editable, so typed text and expression-builder
     * results are accepted as labels.
     */
    private CellEditor            _dataItemLabelEditor;
    /**
     * Read-only combo for every other row; its entries are fixed when it is built and come from
     * _textLabelValues.
     */
    private CellEditor            _textLabelEditor;
    /**
     * Entries of the read-only combo, filled by initNameList.
     */
    private List<String>          _textLabelValues;
    
    public AttributeLabelEditingSupport(TableViewer viewer, final List<EdgeItemContext> attributes, 
                                        final IDocument document) {
        super(viewer);
        List<CellEditorAction> actions = new ArrayList<CellEditorAction>();
        
        // The expression builder needs the document for its input, so its action is offered only
        // when one is given.
        if (document != null) {
            CellEditorAction action = new ShowExpressionBuilderAction();
            actions.add(action);
        }
        
       // Must run before the read-only editor below is created, because that editor copies
       // _textLabelValues into its items.
       initNameList(attributes);
       _dataItemLabelEditor = 
               new ActionAwareComboBoxCellEditor(viewer.getTable(), 
                                                 new String[] {Messages.GraphOptionsPage_labelValueUseAttributeName, 
                                                               Messages.GraphOptionsPage_labelValueNoLabel}, 
                                                 SWT.FLAT,
                                                 actions) {
            // The expression builder action gets the viewer's shell and the document as input; any
            // other action gets the default input.
            protected Map<String, Object> getInputForAction(CellEditorAction action) {
                if (action instanceof ShowExpressionBuilderAction) {
                     return ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(getViewer().getControl().getShell(), 
                                                                                             document);
                }
                return super.getInputForAction(action);
            }
            
            // Applies the same mapping as setValue to the first selected element, but only if it
            // is an EdgeItemContext and the value is not null. Example: picking the "No label"
            // entry stores "__NO_LABEL", the attribute-name entry stores null, and typed text
            // "Total" stores "Total".
            @Override
            protected void valueChanged(boolean oldValidState, boolean newValidState) {
                if (newValidState) {
                    ISelection selection = getViewer().getSelection();
                    if (selection instanceof StructuredSelection) {
                        StructuredSelection strucSel = (StructuredSelection)selection;
                        Object value = getValue();
                        if (strucSel.getFirstElement() instanceof EdgeItemContext && value != null) {
                            EdgeItemContext edge = (EdgeItemContext)strucSel.getFirstElement();
                            String text = value.toString();
                            edge.setLabel(text.equals(Messages.GraphOptionsPage_labelValueNoLabel) ? "__NO_LABEL"
                                          : text.equals(Messages.GraphOptionsPage_labelValueUseAttributeName) ? null : text);
                        }
                    }
                }
            }
            
        };   
       
       _textLabelEditor = 
               new ActionAwareComboBoxCellEditor(viewer.getTable(), 
                                                 _textLabelValues.toArray(new String[_textLabelValues.size()]), 
                                                 SWT.READ_ONLY);
    }
    
    /**
     * Orders entries as the "use attribute value" entry, then non-numeric names in input order,
     * then numeric names. Example: [Price (numeric), Region, Year (numeric)] gives [use value,
     * Region, Price, Year]. A null list leaves only the first entry.
     */
    private void initNameList(final List<EdgeItemContext> attributes) {
        _textLabelValues = new ArrayList<String>();
        _textLabelValues.add(Messages.GraphOptionsPage_labelValueUseAttributeValue);
        if (attributes != null) {
            List<String> numericAttrNames = new ArrayList<String>();
            for (EdgeItemContext itemContext : attributes) {
                if (itemContext.isNumeric()) {
                    numericAttrNames.add(itemContext.getName());
                } else {
                    _textLabelValues.add(itemContext.getName());
                }
            }
            if (!numericAttrNames.isEmpty()) {
                _textLabelValues.addAll(numericAttrNames);
            }
        }
    }
    
    /** {@inheritDoc} */
    @Override
    protected boolean canEdit(Object element) {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    protected CellEditor getCellEditor(Object element) {
        EdgeItemContext edgeItem = (EdgeItemContext)element;
        // getValue and setValue use the same test, so the editor chosen here and the value mapping
        // always agree.
        if (edgeItem.isNumeric() && !edgeItem.isTreatAsText()) {
            return _dataItemLabelEditor;
        } else {
            return _textLabelEditor;
        }
    }

    /** {@inheritDoc} */
    @Override
    public Object getValue(Object element) {
        EdgeItemContext edgeItem = (EdgeItemContext)element;
        String label = edgeItem.getLabel();
        if (edgeItem.isNumeric() && !edgeItem.isTreatAsText()) {
            // The stored "__NO_LABEL" marker is shown as its localized text, and a null label as
            // the attribute-name entry. Any other label is returned as it is.
            if (label == null) {
                return Messages.GraphOptionsPage_labelValueUseAttributeName;
            }
            if ("__NO_LABEL".equals(label)) {
                return Messages.GraphOptionsPage_labelValueNoLabel;
            }
        }
        // For text rows the label is returned unchanged, null included.
        return label;
    }

    /** {@inheritDoc} */
    @Override
    protected void setValue(Object element, Object value) {
        EdgeItemContext edgeItem = (EdgeItemContext)element;
        // Starting from null means that a non-String value, the default entry, or empty text all
        // clear the label.
        String label = null;
        
        if (edgeItem.isNumeric() && !edgeItem.isTreatAsText()) {
            if (value instanceof String) {
                if (value.equals(Messages.GraphOptionsPage_labelValueNoLabel)) {
                    label = "__NO_LABEL";
                } else if (!value.equals(Messages.GraphOptionsPage_labelValueUseAttributeName)) {
                    label = (String)value;
                }
            }
        } else {
            // Both empty text and the "use attribute value" entry leave the label null.
            if (value instanceof String && !((String)value).isEmpty()) {
                if (!value.equals(Messages.GraphOptionsPage_labelValueUseAttributeValue)) {
                    label = (String)value;
                }                
            }
        } 
        
        edgeItem.setLabel(label);
        // Refreshes the row so that the new label shows at once.
        getViewer().update(element, null);
    }
}
