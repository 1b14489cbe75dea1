/*
 * Serves feature reads and writes for facade objects by forwarding them to one
 * EStoreDtrtBindingAdapter, built with this store, the shared exception handler and extended
 * metadata. get reads through getRaw and turns a failed read into either its value or a rethrown
 * exception. isSet and size also read through the adapter. The list-changing operations, unset,
 * and the container and create queries do nothing or return null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.xml.model.emfbinding.AbstractEStoreImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * DtrtDelegatingEStore delegates reads and writes of feature values to an
 * EStoreDtrtBindingAdapter. List modifications through the store are ignored.
 */
public class DtrtDelegatingEStore extends AbstractEStoreImpl
implements IRawReadEStore
{
  private ExtendedMetaData extendedMetaData = new BasicExtendedMetaData();
  private ExceptionHandler excpHandler = ExceptionHandler.INSTANCE;
  private final EStoreDtrtBindingAdapter adapter;

  public DtrtDelegatingEStore(EMFObjectTranslator factory)
  {
    this.adapter = new EStoreDtrtBindingAdapter(factory, this, this.excpHandler, this.extendedMetaData);
  }

  public Object get(InternalEObject object, EStructuralFeature feature, int index)
  {
    // A disposed facade reads as null without reaching the binding adapter.
    if ((object instanceof IBaseObject) && ((IBaseObject)object).isDisposed())
      return null;

    ReadResult readResult = getRaw(object, feature, index);
    if (readResult.isValid())
      return readResult.getValue();
    // An invalid read that carries no exception still returns its value; only a read with an
    // exception goes to the handler.
    Throwable exception = readResult.getStatus().getException();
    if (exception == null)
      return readResult.getValue();
    return this.excpHandler.rethrow(exception);
  }

  public ReadResult getRaw(InternalEObject object, EStructuralFeature feature, int index)
  {
    // Objects that are not DecoratingObject fail this cast with a ClassCastException; get and size
    // both read through here.
    DecoratingObject p = (DecoratingObject) object;
    return this.adapter.getFeature(p, feature, index);
  }

  public Object set(InternalEObject object, EStructuralFeature feature, int index, Object value)
  {
    DecoratingObject p = (DecoratingObject) object;
    Object result = this.adapter.setFeature(p, feature, index, value);
    return result;
  }

  /**
   * Returns whether the read result of the feature reports it as set.
   */
  public boolean isSet(InternalEObject object, EStructuralFeature feature)
  {
    DecoratingObject p = (DecoratingObject) object;
    // -1 is EStore.NO_INDEX, which asks for the whole feature value rather than one element.
    return this.adapter.getFeature(p, feature, -1).isSet();
  }

  /**
   * Unsetting is not supported; does nothing.
   */
  public void unset(InternalEObject object, EStructuralFeature feature)
  {

  }

  /**
   * Note: This returns 0 if the value can not be fetched or is not a List.
   */
  public int size(InternalEObject object, EStructuralFeature feature)
  {
    // Example: a valid read whose value is a three-element list gives 3; a null value fails the
    // instanceof test and gives 0.
    ReadResult raw = getRaw(object, feature, -1);
    if (raw.isValid())
    {
      Object value = raw.getValue();
      if (value instanceof List)
        return ((List<?>)value).size();
    }
    return 0;
  }

  public void add(InternalEObject object, EStructuralFeature feature, int index, Object value)
  {

  }

  public Object remove(InternalEObject object, EStructuralFeature feature, int index)
  {
    return null;
  }

  public Object move(InternalEObject object, EStructuralFeature feature, int targetIndex, int sourceIndex)
  {
    return null;
  }

  public void clear(InternalEObject object, EStructuralFeature feature)
  {
  }

  public int hashCode(InternalEObject object, EStructuralFeature feature)
  {
    IBaseElementObject dvo = (IBaseElementObject)object;
    // The hash comes from the wrapped DTRT object alone, so every feature of one facade gets the
    // same value; a null decorated object would throw here.
    return dvo.getDecoratedObject().hashCode();
  }

  public InternalEObject getContainer(InternalEObject object)
  {
    // This store reports no container or containing feature for any object.
    return null;
  }

  public EStructuralFeature getContainingFeature(InternalEObject object)
  {
    return null;
  }

  public EObject create(EClass eClass)
  {
    return null;
  }
}
