package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;

abstract class BaseViewObjectChild extends DTRTBaseElementObject implements IPDefViewObjectChild
{
  private BaseElementObject parent;

  protected BaseViewObjectChild(BaseViewObjectChild viewObjectChild)
  {
    super(viewObjectChild.getFile());
    this.parent = viewObjectChild;
  }

  protected BaseViewObjectChild(PDefViewObject viewObject)
  {
    super(viewObject.getFile());
    this.parent = viewObject;
  }

  /*
   * If you implement this method, make sure you break references to other objects and/or unregister listeners so
   * the object can be destroyed. This method should *always* also call the super method.
   * @see oracle.adfdt.model.objects.BaseElementObject#dispose()
   */
  @Override
  public void dispose()
  {
    // The parent reference is dropped before super.dispose() so the disposed child no longer holds
    // its ancestors.
    parent = null;
    super.dispose();
  }
  
  protected final BaseElementObject getParent()
  {
    return parent;
  }

  /**
   * Gets the ViewObject that this class is a child of (could be a direct
   * parent or more distant ancestor).  This method walks up the parent
   * hierarchy until it finds an ancestor which is a {@link PDefViewObject}
   * instance and returns it.
   */
  public final PDefViewObject getViewObject()
  {
    Object parent = getParent();
    // Walks up through BaseViewObjectChild parents to the nearest PDefViewObject; the cast fails
    // if an ancestor is neither type.
    return  (parent instanceof PDefViewObject) ? (PDefViewObject)parent : ((BaseViewObjectChild)parent).getViewObject();
  }

  public final ModelDesignTimeContext getDesigntimeContext()
  {
    // Uses this object's own context when set, otherwise falls back to the owning view object's.
    return (super.getDesigntimeContext() != null) ?
           super.getDesigntimeContext() :
           getViewObject().getDesigntimeContext();
  }

  /**
   * Overridden to return namespace URI for PersistDef objects.
   *
   * @return The namespace URI for this object.
   *
   */
  public final String getNameSpaceUrl()
  {
    // All children share the namespace of their owning view object, which is used to match and
    // create child elements.
    return getViewObject().getNameSpaceUrl();
  }
  
  /**
   * Sets the Name (<tt>Name</tt> XML Attribute) of this property.
   * @param value The name
   */
  public final void setName(String value)
  {
    ViewObjectUtil.XMLAttribute.NAME.setValue(this, value);
  }


  /**
   * Returns the Name (<tt>Name</tt> XML Attribute) of this property, or null
   * if there is no such name defined.
   */
  public final String getName()
  {
    return ViewObjectUtil.XMLAttribute.NAME.getValue(this);
  }

}
