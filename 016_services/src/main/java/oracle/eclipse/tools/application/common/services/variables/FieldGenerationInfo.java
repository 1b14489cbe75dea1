package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.application.common.services.util.BeanUtil;
import oracle.eclipse.tools.common.services.document.FilePositionContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Provides generation information related to a particular valueReference
 * 
 */
public class FieldGenerationInfo extends AbstractModelObject
{
  private static final long serialVersionUID = -3852036587348716638L;
  
  /**
   * Value reference associated with the field
   */
  private ValueReference _valRef;

  /**
   * ComponentGenerationInfo associated with the field
   */
  private ComponentGenerationInfo _compGenInfo;

  /**
   * Label String for the field
   */
  private String _label;

  /**
   * ComponentInfoProvider associated for this field
   */
  private IComponentGenerationInfoProvider _compInfoProvider;

  private final IFile _file;
  
  public final static String PROP_LABEL = "label";
  
  public FieldGenerationInfo( final ValueReference valRef,
      final IComponentGenerationInfoProvider compInfoProvider, final IFile file ) {
    _valRef = valRef;
    _compInfoProvider = compInfoProvider;
    // valRef must not be null here. A field with no name leaves the label null until getLabel sets
    // it to "empty".
    _label = getGeneratedLabel( valRef );
    _file=file;
  }
  

  public FieldGenerationInfo( final ValueReference valRef,
      final ComponentGenerationInfo compGenInfo, final String label, final IFile file )
  {
    _valRef = valRef;
    _compGenInfo = compGenInfo;
    _label = label;
    _file=file;
  }

  public ValueReference getValueReference()
  {
    return _valRef;
  }

  public String getFieldName()
  {
    return _valRef.getFieldName();
  }

  public String getDisplayName()
  {
    return _valRef.getType(new FilePositionContext(_file)).getDisplayName();
  }

  public ComponentGenerationInfo getComponentGenerationInfo()
  {
    // Built once on first use. When compGenInfo was not supplied, this needs the provider, which
    // only the first constructor sets.
    if( _compGenInfo == null )
    {
      final IModelContext context=new FilePositionContext(_file);
      _compGenInfo = _compInfoProvider
          .getComponentGenerationInfo( _valRef.getField(context),
              _compInfoProvider.getDefaultComponentType( _valRef.getField(context) ) );
    }
    return _compGenInfo;
  }

  /**
   * Return generated label associated with the value reference
   * 
   * @return generated bean based on the bean property name associated with the
   *         value reference
   */
  public String getLabel()
  {
    if( this._label == null && _valRef != null )
    {
      String fldName = _valRef.getFieldName();
      if( fldName == null )
      {
        // When the reference has no field name, the fixed label "empty" is cached.
        _label = "empty"; //$NON-NLS-1$
      }
      else
      {
        _label = BeanUtil.getBeanPropDisplayName( fldName );
      }
    }
    return _label;
  }

  /**
   * Sets label
   * 
   * @param label
   *          label to be set
   */
  public void setLabel( final String label )
  {
    final String oldValue = _label;
    _label = label;
    // Listeners receive both the old and the new label, even when they are the same.
    firePropertyChange( PROP_LABEL, oldValue, label );
  }

  /**
   * Returns name in bean property format
   * 
   * @param valRef
   *          value reference
   * @return bean property
   */
  private static String getGeneratedLabel( final ValueReference valRef )
  {
    if( valRef.getFieldName() != null )
    {
      return BeanUtil.getBeanPropDisplayName( valRef.getFieldName() );

    }
    return null;
  }

  @Override
  public String toString()
  {
    // Calling toString can create the component generation info as a side effect.
    return _valRef.getFieldName() +
    ":: [label =" + _label + ", " +
    getComponentGenerationInfo().toString() + "]";
  }

}
