/*
 * Returns a StructureObjectEditor for a structure object that can be customized, and null for any
 * other object. Such an object must also be an IStructureChild, since it is cast to that type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;

/**
 * Creates editors for customizable structure objects.
 */
public final class StructureObjectEditorUtil {
  
  private StructureObjectEditorUtil() {
  }
  
  public static IObjectEditor createObjectEditor(IDataControlContext context, IStructureObject structureObject) {
    return
      structureObject.canCustomize() ? 
        new StructureObjectEditor(context, (IStructureChild) structureObject)
        : null;
  }
}
