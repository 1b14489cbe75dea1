/*
 * Supplies text for rows of an attribute table and for the objects those rows hold. Only the first
 * column gets text, taken from entry 0 of an AttributeRowValue's list. That entry is labeled again
 * through getText(Object), which picks a data-control description, an attribute name or toString
 * by type. No column ever gets an image.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class AttributeRowValueLabelProvider extends LabelProvider implements
  ITableLabelProvider {

  public AttributeRowValueLabelProvider() {
    super();
  }

  public Image getColumnImage(Object element, int columnIndex) {
    return null;
  }

  public String getColumnText(Object element, int columnIndex) {
    // Only column 0 is labeled; other columns and elements that are not rows yield null.
    if (columnIndex == 0 && element instanceof AttributeRowValue) {
      return getText((AttributeRowValue) element, columnIndex);
    }
    return null;
  }

  public String getText(Object element) {
    if (element instanceof AttributeRowValue) {
      return getText((AttributeRowValue) element, 0);
    } else if (element instanceof IDataControlObject) {
      return new DescribableLabelProvider().getText(element);
    } else if (element instanceof ICtrlHierAttributeItem) {
      return ((ICtrlHierAttributeItem) element).getAttrName();
    }
    return element != null ? element.toString() : null;
  }

  protected String getText(AttributeRowValue rowValue, int index) {
    // The size check makes an empty row give null instead of an index error, and a null entry also
    // gives null. An entry that is itself an AttributeRowValue recurses into its own first entry.
    if (rowValue.getValue().size() > index) {
      List<Object> value = rowValue.getValue();
      Object object = value.get(index);
      if (object != null) {
        return getText(object);
      }
    }
    return null;
  }
}
