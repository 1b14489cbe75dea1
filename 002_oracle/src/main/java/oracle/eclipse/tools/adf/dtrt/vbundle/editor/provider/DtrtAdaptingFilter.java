package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.jface.viewers.ViewerFilter;

/** <code>DtrtAdaptingFilter</code> is a filter that allows subclasses
 * to treat an IObject or DecoratingObject as an Object.
 */
public abstract class DtrtAdaptingFilter extends ViewerFilter {

  public DtrtAdaptingFilter() {
    super();
  }

  /**
   * Returns null for anything that is neither an IObject nor a DecoratingObject, so subclasses
   * must treat null as "not adaptable".
   */
  protected Object adapt(final Object object) {
    return object instanceof IObject ?
      EMFObjectTranslator.INSTANCE.getADFObject((IObject) object) :
      object instanceof DecoratingObject ?
      ((DecoratingObject) object).getDecoratedObject() :
      null;
  }
}
