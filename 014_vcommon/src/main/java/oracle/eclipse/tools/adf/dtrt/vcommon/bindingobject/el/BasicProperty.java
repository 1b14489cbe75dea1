/*
 * Leaf EL property with a fixed ID, an optional EL type and no children, in two concrete kinds:
 * field and method. The constructors are private, so only the nested classes can extend it. A null
 * EL type falls back to AbstractProperty's String default.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

public abstract class BasicProperty extends AbstractProperty {
  private final String id;
  private final IELType elType;
  private ImageManager.IImageData imageData;
  
  public static class BasicField extends BasicProperty implements IELField {
    public BasicField(final String id) {
      super(id);
    }
    
    public BasicField(final String id, final String toolTipText, final IELType elType) {
      super(id, elType);
    }
  }
  
  public static class BasicMethod extends BasicProperty implements IELMethod {
    private List<IELType> parameterTypes;
    
    public BasicMethod(final String id, final List<? extends IELType> parameterTypes) {
      super(id);
      // Parameter types are copied into an unmodifiable list, and null or empty input becomes the
      // shared empty list, so later changes to the caller's list are not seen.
      this.setParameterTypes(parameterTypes);
    }
    
    public BasicMethod(final String id, final IELType elType, final List<? extends IELType> parameterTypes) {
      super(id, elType);
      this.setParameterTypes(parameterTypes);
    }
    
    private void setParameterTypes(final List<? extends IELType> parameterTypes) {
      this.parameterTypes =
        parameterTypes == null || parameterTypes.isEmpty()?
          Collections.<IELType>emptyList():
          Collections.unmodifiableList(new ArrayList<IELType>(parameterTypes));
    }
    
    @Override
    public List<? extends IELType> getParameterELTypes() {
      return this.parameterTypes;
    }
    
    @Override
    public ImageManager.IImageData getImageData() {
      // Always the public-method icon, regardless of any image set through setImageData.
      return DTRTvCommonBundleIcon.PUBLIC_METHOD;
    }
  }
  
  private BasicProperty(final String id) {
    this(id, null);
  }
  
  private BasicProperty(final String id, final IELType elType) {
    super();
    
    this.id = id;
    this.elType = elType;
  }
  
  @Override
  public String getId() {
    return this.id;
  }
  
  public void setImageData(final ImageManager.IImageData imageData) {
    this.imageData = imageData;
  }
  
  @Override
  protected ImageManager.IImageData getImageData() {
    // An image set by setImageData wins; otherwise the field or method icon is chosen by
    // AbstractProperty.
    return this.imageData != null? this.imageData: AbstractProperty.getImageData(this);
  }
  
  public IELProperty getProperty(final String id) {
    return null;
  }

  @Override
  public List<AbstractProperty> getProperties() {
    return Collections.<AbstractProperty>emptyList();
  }
  
  public <T extends IELProperty> List<? extends T> getProperties(final Class<T> type) {
    return Collections.<T>emptyList();
  }
  
  @Override
  public IELType getELType() {
    return this.elType != null? this.elType: super.getELType();
  }
}
