/*
 * Base for EL properties that supplies the descriptor used for display, a generated description, a
 * default EL type of String, and identity by ID. The descriptor's label is the ID and its tooltip
 * comes from getDescription. getDescription builds localized type lines for fields, or parameter
 * and return lines for methods, then appends any subclass text from getToolTipTextDescription.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.osgi.util.NLS;

public abstract class AbstractProperty extends BaseDescribable implements IELProperty {
  private static final ImageManager.IImageData FIELD_IMAGE_DATA = DTRTvCommonBundleIcon.ATTRIBUTE_SM;
  private static final ImageManager.IImageData METHOD_IMAGE_DATA = DTRTvCommonBundleIcon.PUBLIC_METHOD;
  
  /**
   * Picks the attribute icon for fields and the public-method icon for methods; anything else gets
   * null.
   */
  protected static ImageManager.IImageData getImageData(final AbstractProperty property) {
    return property instanceof IELField? FIELD_IMAGE_DATA: property instanceof IELMethod? METHOD_IMAGE_DATA: null;
  }
  
  static class Messages extends NLS {
    public static String type;
    public static String collectionType;
    public static String parameterTypes;
    public static String parameterType;
    public static String collectionParameterType;
    public static String noParameters;
    public static String returnType;
    public static String collectionReturnType;
    
    static {
      // NLS fills each static String field from the message bundle named after AbstractProperty's
      // fully qualified class name, matching keys to field names.
      NLS.initializeMessages(AbstractProperty.class.getName(), Messages.class);
    }
  }
  
  protected AbstractProperty() {
    super();
  }
  
  protected BaseDescriptor createDescriptor() {
    return
      new BaseDescriptor() {
        @Override
        public String getLabel() {
          //Use the property id to identify the
          //property
          return AbstractProperty.this.getId();
        }
  
        // The tooltip runs the generated description through DTRTUtil.adjustTooltipText; the
        // property's own getToolTipText is not consulted.
        public String getToolTipText() {
          return DTRTUtil.adjustTooltipText(AbstractProperty.this.getDescription());
        }
        
        @Override
        public ImageManager.IImageData getImageData() {
          return AbstractProperty.this.getImageData();
        }
      };
  }

  @Override
  public String getDescription() {
    StringBuilder sb;
    // A field's description starts with one line: collectionType bound to the collection and
    // element type, or type bound to the plain type.
    if (this instanceof IELField) {
      String stringType =
        this.getELType().isCollection()?
          NLS.bind(Messages.collectionType,
                   this.getELType().getType(),
                   this.getELType().getElementType()):
          NLS.bind(Messages.type, this.getELType().getType());
      sb = new StringBuilder(stringType);
    }
    else if (this instanceof IELMethod) {
      sb = new StringBuilder();
      
      List<? extends IELType> parameterTypes = ((IELMethod)this).getParameterELTypes();
      // For a method with parameters (String, List of Integer), the header is followed by one
      // parameterType and one collectionParameterType entry, then a newline and the return-type
      // line; with no parameters, noParameters replaces the list.
      if (!parameterTypes.isEmpty()) {
        sb.append(Messages.parameterTypes);
        for (IELType type: parameterTypes) {
          String stringType =
            type.isCollection()?
              NLS.bind(Messages.collectionParameterType,
                       type.getType(),
                       type.getElementType()):
              NLS.bind(Messages.parameterType, type.getType());
          sb.append(stringType);
        }
      }
      else {
        sb.append(Messages.noParameters);
      }
      
      {
        String stringType =
          this.getELType().isCollection()?
            NLS.bind(Messages.collectionReturnType,
                     this.getELType().getType(),
                     this.getELType().getElementType()):
            NLS.bind(Messages.returnType, this.getELType().getType());
        
        sb.append('\n').append(stringType);
      }
    }
    else {
      // Properties that are neither fields nor methods get no description, and no extra tooltip
      // text either.
      return null;
    }
    
    String toolTipTextDescription = this.getToolTipTextDescription();
    if (toolTipTextDescription != null) {
      sb.append('\n').append(toolTipTextDescription);
    }
    
    return sb.toString();
  }
  
  public final String getToolTipText() {
    //Tooltip text is not currently used
    return null;
  }

  @Override
  public IELType getELType() {
    //Use String by default
    return ELType.STRING;
  }  

  protected abstract ImageManager.IImageData getImageData();
  
  protected String getToolTipTextDescription() {
    return null;
  }
  
  
  /**
   * The hash uses only the ID, matching equals, which also requires the exact same runtime class,
   * so two properties of different classes with the same ID are unequal.
   */
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.getId() == null) ? 0 : this.getId().hashCode());
    return result;
  }

  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (obj == null || this.getClass() != obj.getClass())
      return false;
    AbstractProperty other = (AbstractProperty)obj;
    return DTRTUtil.equals(this.getId(), other.getId());
  }
}
