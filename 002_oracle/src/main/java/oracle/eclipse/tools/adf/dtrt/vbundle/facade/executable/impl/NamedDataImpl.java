/*
 * Presents one parameter of a control action as an EMF object that reads from and writes to that
 * action. The owner wraps a CtrlAction, and indexInOwner picks the parameter's position in the
 * action's parameter list. Each getter looks that parameter up again on every call and yields null
 * when there is no owner or the index is past the end of the list. Name and value writes go
 * straight to the CtrlAction and fire EMF SET notifications, while the type and the type name
 * cannot be changed. setOwner and setIndexInOwner have to be called before anything else.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;

import oracle.adfdt.model.objects.CtrlAction;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NamedDataImpl extends IBaseObjectImpl implements NamedData {

  protected NamedDataImpl() {}

  @Override
  protected EClass eStaticClass() {
    return ExecutablePackage.Literals.NAMED_DATA;
  }

  @SuppressWarnings("unchecked")
  private JboNamedData getJboNamedData() {
    // Stays null when there is no owner or the index is out of range; for example, with two
    // parameters an index of 2 gives null.
    JboNamedData nd = null;
    if(owner != null) {
      CtrlAction action = (CtrlAction) owner.getDecoratedObject();
      ArrayList<JboNamedData> pars = action.getParameters();
      if(pars.size() > indexInOwner) {
        nd = pars.get(indexInOwner);
      }
    }
    return nd;
  }

  @Override
  public String getId() {
    // The id is the parameter name, so it is null whenever the parameter cannot be resolved.
    return getName();
  }

  @Override
  public String getName() {
    JboNamedData nd = getJboNamedData();
    return nd != null ? nd.getName() : null;
  }

  @Override
  public void setName(String name) {
    // Unlike the getters, this needs the owner to be set already; an index past the end makes the
    // call do nothing and send no notification.
    CtrlAction ca = (CtrlAction) owner.getDecoratedObject();
    if(ca.getParameters().size() > indexInOwner) {
      // The old name is read before the write so that the notification carries the previous value.
      String oldName = getName();
      ca.setParameterName(indexInOwner, name);
      if(eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, ExecutablePackage.Literals.NAMED_DATA__NAME, oldName, name, false));
    }
  }

  @Override
  public Class<?> getType() {
    JboNamedData nd = getJboNamedData();
    return nd != null ? nd.getType() : null;
  }

  @Override
  public void setType(Class<?> type) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object getValue() {
    JboNamedData nd = getJboNamedData();
    return nd != null ? nd.getValue() : null;
  }

  @Override
  public void setValue(Object value) {
    CtrlAction ca = (CtrlAction) owner.getDecoratedObject();
    if(ca.getParameters().size() > indexInOwner) {
      String oldValue = ca.getParameterValue(indexInOwner);
      String name = getName();
      // The value is written by parameter name, not by index, and is stored as its string form;
      // null is passed through as null.
      ca.setParameterValue(name, value == null ? null : value.toString());
      if(eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, ExecutablePackage.Literals.NAMED_DATA__VALUE, oldValue, value, false));
    }
  }

  @Override
  public String getTypeName() {
    JboNamedData nd = getJboNamedData();
    return nd != null ? nd.getTypeName() : null;
  }

  @Override
  public void setTypeName(String typeName) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ICtrlAction getOwner() {
    return owner;
  }

  @Override
  public void setOwner(ICtrlAction owner) {
    this.owner = owner;
    // The owner is also recorded as this object's parent.
    setParent(owner);
  }

  @Override
  public ImageManager.IImageData getImageData() {
    return null;
  }

  private ICtrlAction owner;
  /**
   * The position in the owner's parameter list that every lookup and write uses.
   */
  private int indexInOwner;

  @Override
  public int getIndexInOwner() {
    return indexInOwner;
  }

  @Override
  public void setIndexInOwner(int indexInOwner) {
    this.indexInOwner = indexInOwner;
  }
}
