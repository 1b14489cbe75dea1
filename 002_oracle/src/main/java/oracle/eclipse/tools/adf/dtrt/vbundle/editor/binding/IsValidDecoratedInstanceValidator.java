/*
 * Supplies the adapt step that the inherited instance check uses, unwrapping a bound value to the
 * ADF object behind it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.IsValidInstanceValidator;

public class IsValidDecoratedInstanceValidator extends IsValidInstanceValidator {
  public IsValidDecoratedInstanceValidator(Class<?> decoratedType, String errorMessage) {
    super(decoratedType, errorMessage);
  }
  
  public IsValidDecoratedInstanceValidator(Set<Class> decoratedTypes, String errorMessage) {
    super(decoratedTypes, errorMessage);
  }

  /**
   * Three wrapper kinds are tested in order: an IObject goes through the EMF translator, and the
   * two decorator kinds give back their decorated object. Anything else, null included, adapts to
   * null.
   */
  public Object adapt(Object arg) {
    if (arg instanceof IObject) {
      return EMFObjectTranslator.INSTANCE.getADFObject((IObject)arg);
    } else if (arg instanceof DecoratingObject) {
      return ((DecoratingObject)arg).getDecoratedObject();
    } else if (arg instanceof BaseObjectDecorator) {
      return ((BaseObjectDecorator)arg).getDecoratedObject();
    } else {
      return null;
    }
  }
}
