package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.BaseObject;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

/**
 * Adapts between DTRT objects (ADAPTEDTYPE) and their EMF facade objects (ADAPTORTYPE)
 * held in an adapting list. The list calls back into the strategy when it is initialized,
 * changed or cleared, and when its changes are applied back to the DTRT side.
 * Subclasses handle cases that need special treatment.
 */
public class DtrtAdaptationStrategy<ADAPTORTYPE extends IBaseObject, ADAPTEDTYPE extends BaseObject>
{
  /**
   * A single shared translator, used by create for every strategy instance.
   */
  private static final EMFObjectTranslator translator = EMFObjectTranslator.INSTANCE;

  protected static abstract class AddMethodRunnable<T>
  {
    /**
     * Passed to add(int, T) when no position is given.
     */
    public static final int NO_OFFSET = -1;
    public abstract void add(int offset, T value);
    public boolean add(T value) {
      add(NO_OFFSET, value);
      return true;
    }
  }

  /**
   * Fills the list with adaptors for the current DTRT values of the owner's feature.
   */
  public void initializeList(EObject owner, IAdaptingList<ADAPTORTYPE> list,
                             EStructuralFeature feature)
  {
    // The feature value is expected to be a List of DTRT objects; a null value leaves the list
    // empty.
    Object initialValue = owner.eGet(feature);
    if (initialValue != null)
    {
      @SuppressWarnings("unchecked")
      List<ADAPTEDTYPE> source = (List<ADAPTEDTYPE>) initialValue;
      for (ADAPTEDTYPE element : source)
      {
        addAdaptedObject(owner, list, element);
      }
    }
  }

  /**
   * Returns true; subclasses override this to react to an add after initialization.
   */
  public boolean didAdd(EObject owner, IAdaptingList<ADAPTORTYPE> list,
                           ADAPTORTYPE value, int offset)
  {
    // Nothing to do in base class.
    return true;
  }

  public boolean didRemove(EObject owner, IAdaptingList<ADAPTORTYPE> list,
                              ADAPTORTYPE value, int offset)
  {
    // Nothing to do in base class.
    return true;
  }

  public void didClear(EObject owner, IAdaptingList<ADAPTORTYPE> list,
                      int size, Object[] oldObjects)
  {
  }

  public void doClear(EObject owner, IAdaptingList<ADAPTORTYPE> list)
  {
  }

  /**
   * Adds an adaptor for the given ADAPTED type.
   * @param owner parent EObject
   * @param list list of ADAPTORTYPE to which the adaptor is added
   * @param source an ADAPTEDTYPE object being added to the list.
   */
  public void addAdaptedObject(EObject owner, IAdaptingList<ADAPTORTYPE> list,
                               ADAPTEDTYPE source)
  {
    // Each DTRT object gets a new adaptor, so it is wrapped again on each call.
    list.add(create(owner, source));
  }

  /**
   * Sets the value of the EStructuralFeature on the given EMF EObject to the DTRT objects
   * decorated by the given list.
   * @param owner the EMF EObject to which the values are being applied.
   * @param eFeatureId the structural feature to be modified
   * @param fromList the list of new EMF values with which to replace the existing EStructuralFeature
   * values.
   */
  public void applyChanges(EObject owner, int eFeatureId, List<ADAPTORTYPE> fromList)
  {
    EClass ec = owner.eClass();
    EStructuralFeature eStructuralFeature = ec.getEStructuralFeature(eFeatureId);
    if (eStructuralFeature != null) {
      // toDtrtList returns null when the list type can't be created, and then nothing is set.
      Object dtrtList = toDtrtList(fromList, eStructuralFeature);
      // A non-null result fails this check unless the feature's instance class is ArrayList or a
      // subclass of it; in that case the owner is left unchanged.
      if (dtrtList instanceof ArrayList) {
        if (owner instanceof DecoratingObject) {
          Object decoratedObject = ((DecoratingObject) owner).getDecoratedObject();
          // A CtrlHier has its existing child nodes removed before the new list is set.
          if (decoratedObject instanceof CtrlHier)
            ((CtrlHier)decoratedObject).removeChildNodes();
        }
        // Replaces the whole feature value, so order and membership follow fromList exactly.
        owner.eSet(eStructuralFeature, dtrtList);
      }
    }
  }

  /**
   * Return a list of DTRT Objects decorated by the given EMF list, created as an instance of
   * the EStructuralFeature type to which the newly constructed list will be applied.
   * @param list List of ADAPTORTYPE objects to be translated
   * @param eStructuralFeature the structural feature to which the new list will be applied.
   * @return a list of ADAPTEDTYPEs, or null if the list could not be created.
   */
  @SuppressWarnings("unchecked")
  private Object toDtrtList(List<ADAPTORTYPE> list, EStructuralFeature eStructuralFeature)
  {
    try
    {
      final Class<?> clazz = eStructuralFeature.getEType().getInstanceClass();
      // The feature's instance class must be a concrete List with a public no-arg constructor.
      // Otherwise the exception is logged and null is returned. A ClassCastException is not
      // caught.
      List<ADAPTEDTYPE> dtrtList = (List<ADAPTEDTYPE>) clazz.newInstance();
      for (ADAPTORTYPE element : list)
      {
        // Each adaptor gives back the DTRT object it wraps, in list order.
        ADAPTEDTYPE decoratedObject = (ADAPTEDTYPE) element.getDecoratedObject();
        dtrtList.add(decoratedObject);
      }
      return dtrtList;
    }
    catch (InstantiationException e)
    {
      DTRTvBundle.log(e);
    }
    catch (IllegalAccessException e)
    {
      DTRTvBundle.log(e);
    }
    return null;
  }

  /*
   * Creates the EMF adaptor for the given DTRT object and shares the owner's EStore with it.
   */
  @SuppressWarnings("unchecked")
  protected ADAPTORTYPE create(EObject owner, ADAPTEDTYPE source)
  {
    final EObject adaptor = translator.create(owner, source);
    if (adaptor == null)
      throw new AssertionError("Unable to adapt type:" + source);
    if (adaptor instanceof DecoratingObject)
      ((DecoratingObject)adaptor).setDecoratedObject(source);
    // When both owner and adaptor are store-based, the adaptor reads and writes through the
    // owner's EStore.
    if ( (owner instanceof EStoreEObjectImpl) &&
         (adaptor instanceof EStoreEObjectImpl) )
    {
      InternalEObject.EStore store = ((EStoreEObjectImpl)owner).eStore();
      ((EStoreEObjectImpl)adaptor).eSetStore(store);
    }
    return (ADAPTORTYPE) adaptor;
  }
}
