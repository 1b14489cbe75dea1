package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrl Hier Attribute Item</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlHierAttributeItemImpl#getAttrName <em>Attr Name</em>}
 * </li>
 * <li>
 * {@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlHierAttributeItemImpl#getBinds <em>Binds</em>}</li>
 * </ul>
 * </p>
 */
public class ICtrlHierAttributeItemImpl extends IBaseElementObjectImpl
    implements ICtrlHierAttributeItem {
  /**
   * Plain fields, not EMF features. Changes here raise no notifications and do not touch any
   * base-class caches.
   */
  private String attrName;

  private String binds;

  protected ICtrlHierAttributeItemImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ExecutablePackage.Literals.ICTRL_HIER_ATTRIBUTE_ITEM;
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem#getAttrName()
   */
  @Override
  public String getAttrName() {
    return this.attrName;
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem#setAttrName(java.lang.String)
   */
  @Override
  public void setAttrName(String newAttrName) {
    this.attrName = newAttrName;
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem#getBinds()
   */
  @Override
  public String getBinds() {
    return this.binds;
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem#setBinds(java.lang.String)
   */
  @Override
  public void setBinds(String newBinds) {
    this.binds = newBinds;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ImageManager.IImageData getImageData() {
    // No image is provided for hierarchy attribute items.
    return null;
  }

} // ICtrlHierAttributeItemImpl
