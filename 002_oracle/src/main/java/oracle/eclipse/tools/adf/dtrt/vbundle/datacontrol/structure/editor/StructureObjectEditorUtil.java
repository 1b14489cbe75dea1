package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;

/**
 * Creates editors for customizable structure objects.
 */
public final class StructureObjectEditorUtil {

  /** The editor class; it is left out of the bundle while 013's BasicStructureObjectEditor takes
   * only the object.* twin of IStructureObject. */
  private static final String STRUCTURE_OBJECT_EDITOR =
      "oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor.StructureObjectEditor"; //$NON-NLS-1$

  private StructureObjectEditorUtil() {
  }
  
  /**
   * Returns null for objects that cannot be customized, and when the bundle has no
   * StructureObjectEditor. Customizable objects are cast to IStructureChild, so they must
   * implement it.
   */
  public static IObjectEditor createObjectEditor(IDataControlContext context, IStructureObject structureObject) {
    if (!structureObject.canCustomize()) {
      return null;
    }
    IStructureChild child = (IStructureChild) structureObject;
    try {
      Class<?> editorClass = Class.forName(STRUCTURE_OBJECT_EDITOR, true,
          StructureObjectEditorUtil.class.getClassLoader());
      return (IObjectEditor) editorClass.getConstructor(IDataControlContext.class, IStructureChild.class)
          .newInstance(context, child);
    } catch (ClassNotFoundException missing) {
      return null;
    } catch (InvocationTargetException exception) {
      Throwable cause = exception.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      throw new IllegalStateException(cause);
    } catch (ReflectiveOperationException exception) {
      throw new IllegalStateException(exception);
    }
  }
}
