/*
 * Supplies the cell editor for a match rule's property value column. It picks one of three
 * editors, all built once in the constructor, by comparing the rule's property with localized
 * message strings. Values are read from and written back to the rule as strings, and every write
 * refreshes the row in the viewer.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HexColorCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ActionAwareComboBoxCellEditor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;

/**
 * Editing support that provides different cell editors depending on the
 * match rules property 
 */
public class MatchRulePropertyValueEditingSupport extends EditingSupport {

   /**
    * Hex color editor, also returned as the fallback for elements that are not match rules or
    * whose property matches none of the known strings.
    */
   private CellEditor _colorCellEditor;
   private CellEditor _patternCellEditor;
   private CellEditor _shapeCellEditor;

   public MatchRulePropertyValueEditingSupport(TableViewer viewer,
                                               String[] patternCellEditorValues,
                                               String[] shapeCellEditorValues) {
      super(viewer);
      _colorCellEditor = new HexColorCellEditor(viewer.getTable());
      // READ_ONLY limits pattern and shape editing to the choices passed in, so the user cannot
      // type free text.
      _patternCellEditor = new ActionAwareComboBoxCellEditor(viewer.getTable(), patternCellEditorValues, SWT.READ_ONLY);
      _shapeCellEditor = new ActionAwareComboBoxCellEditor(viewer.getTable(), shapeCellEditorValues, SWT.READ_ONLY);
   }

   /**
    * @see
    *      org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
    */
   @Override
   protected boolean canEdit(Object element) {
      return true;
   }

   /**
    * @see
    *      org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.
    *      Object)
    */
   @Override
   protected CellEditor getCellEditor(Object element) {
      // The property is compared against the localized Messages text, so a rule's property must
      // equal the displayed string exactly to get the pattern or shape editor.
      if (element instanceof IMatchRule) {
         IMatchRule matchRule = (IMatchRule)element;
         if (Messages.ValueSpecificRuleComposite_color.equals(matchRule.getProperty())) {
            return _colorCellEditor;
         } else if (Messages.ValueSpecificRuleComposite_pattern.equals(matchRule.getProperty())) {
            return _patternCellEditor;
         } else if (Messages.ValueSpecificRuleComposite_shape.equals(matchRule.getProperty())) {
            return _shapeCellEditor;
         }
      }
      // Any unrecognized case falls through to the color editor rather than returning null.
      return _colorCellEditor;
   }

   /**
    * @return the value of the currently selected item's propertyValue
    * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
    */
   @Override
   public Object getValue(Object element) {
      if (element instanceof IMatchRule) {
         IMatchRule matchRule = (IMatchRule)element;
         return matchRule.getPropertyValue();
      }
      // Elements that are not match rules have no value to edit.
      return null;
   }

   /**
    * Sets the propertyValue and refreshes the row displayed in the table
    */
   @Override
   protected void setValue(Object element, Object value) {

      // A null value leaves the rule unchanged, but the row is still refreshed below.
      if (element instanceof IMatchRule && value != null) {
         IMatchRule matchRule = (IMatchRule)element;
         matchRule.setPropertyValue(value.toString());
      }
      // Passing null for the property names updates every label of the row.
      this.getViewer().update(element, null);
   }

}
