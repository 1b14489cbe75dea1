/*
 * Keeps EMF facade adaptors for one many-valued feature of an owner and hands the list's change
 * hooks to a DtrtAdaptationStrategy. Construction has the strategy read the owner's current value
 * and add one adaptor per DTRT object. Later, applyChanges has the strategy write the wrapped DTRT
 * objects back onto the owner's feature.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import oracle.adfdt.model.objects.BaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectEList;

public class AdaptingListOfDtrtObject<ADAPTORTYPE extends IBaseElementObject, ADAPTEDTYPE extends BaseObject>
  extends EObjectEList<ADAPTORTYPE> implements IAdaptingList<ADAPTORTYPE>
{
  private final DtrtAdaptationStrategy<ADAPTORTYPE, ADAPTEDTYPE> strategy;

  // strategy callbacks are suppressed while the strategy fills the list during construction
  private boolean isInitialized = false;
  private static final long serialVersionUID = 7170242960204810254L;

  public AdaptingListOfDtrtObject(Class<ADAPTORTYPE> dataClass, EObject owner,
                                  EStructuralFeature feature,
                                  DtrtAdaptationStrategy<ADAPTORTYPE, ADAPTEDTYPE> adaptationStrategy)
  {
    super(dataClass, (InternalEObject) owner, feature.getFeatureID());
    this.strategy = adaptationStrategy;
    // Runs after the strategy is assigned and before the flag is set, so the adds made here reach
    // didAdd without being reported back to the strategy.
    this.strategy.initializeList(owner, this, feature);
    this.isInitialized = true;
  }

  public AdaptingListOfDtrtObject(Class<ADAPTORTYPE> dataClass, EObject owner,
                                  EStructuralFeature feature)
  {
    // The base strategy's add, remove and clear hooks do nothing.
    this(dataClass, owner, feature, new DtrtAdaptationStrategy<ADAPTORTYPE, ADAPTEDTYPE>());
  }

  @Override
  protected boolean isNotificationRequired()
  {
    // With this false, changes to the list raise no EMF notification events.
    return false;
  }

  @Override
  protected void doClear()
  {
    // The strategy runs before super.doClear empties the list, so it can still read the entries
    // being dropped.
    this.strategy.doClear(this.owner, this);
    super.doClear();
  }

  @Override
  protected void didAdd(int index, ADAPTORTYPE newObject)
  {
    super.didAdd(index, newObject);
    if (this.isInitialized)
      this.strategy.didAdd(this.owner, this, newObject, index);
  }

  @Override
  protected void didRemove(int index, ADAPTORTYPE oldObject)
  {
    super.didRemove(index, oldObject);
    if (this.isInitialized)
      this.strategy.didRemove(this.owner, this, oldObject, index);
  }

  @Override
  protected void didClear(int size, Object[] oldObjects)
  {
    super.didClear(size, oldObjects);
    this.strategy.didClear(this.owner, this, size, oldObjects);
  }

  /**
   * Adds the given adapted object to the list through the strategy.
   * @param adapted the adapted object to add
   */
  public void add(ADAPTEDTYPE adapted)
  {
    // The strategy first wraps the DTRT object in a facade adaptor; with the base strategy this
    // ends in an ordinary add, which reaches didAdd.
    strategy.addAdaptedObject(owner, this, adapted);
  }

  public void applyChanges()
  {
    // The base strategy copies each adaptor's decorated object into a new list of the feature's
    // type and sets it on the owner with eSet.
    strategy.applyChanges(this.owner, this.getFeatureID(), this);
  }

  /**
   * A Java Bean that can be used to store attribute-value pair information in the list.
   */
  protected static class AttributeItem
  {
    private String attrName;
    private String binds;

    public AttributeItem(String attrName, String binds)
    {
      this.attrName = attrName;
      this.binds = binds;
    }

    public String getAttrName()
    {
      return attrName;
    }

    public void setAttrName(String attrName)
    {
      this.attrName = attrName;
    }

    public String getBinds()
    {
      return binds;
    }

    public void setBinds(String binds)
    {
      this.binds = binds;
    }
  }
}
