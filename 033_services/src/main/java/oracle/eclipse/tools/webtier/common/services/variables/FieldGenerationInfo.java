/*
 * Holds what is needed to present one referenced field: its value reference, a label and the
 * component generation info. The first constructor derives the label at once from the field name
 * and leaves the component info to be computed lazily by the provider; the second takes both
 * ready-made. Field type and component lookups resolve the reference through a FilePositionContext
 * built from the stored file on each use. Changing the label notifies property listeners under
 * PROP_LABEL.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.application.common.services.variables.AbstractModelObject;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.webtier.common.services.util.BeanUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.context.IModelContext;

public class FieldGenerationInfo extends AbstractModelObject
{
    private static final long serialVersionUID = -3852036587348716638L;

    private ValueReference                  _valRef;

    private ComponentGenerationInfo         _compGenInfo;

    private String                          _label;

    /**
     * Set only by the first constructor, and consulted only while _compGenInfo is still null.
     */
    private IComponentGenerationInfoProvider _compInfoProvider;

    private final IFile                     _file;

    public static final String              PROP_LABEL      = "label";

    public FieldGenerationInfo(ValueReference valRef, IComponentGenerationInfoProvider compInfoProvider, IFile file)
    {
        _valRef          = valRef;
        _compInfoProvider = compInfoProvider;
        // Null when the reference has no field name; getLabel later turns that into "empty".
        _label           = getGeneratedLabel(valRef);
        
        _file = file;
    }

    public FieldGenerationInfo(ValueReference valRef, ComponentGenerationInfo compGenInfo, String label, IFile file)
    {
        _valRef     = valRef;
        _compGenInfo = compGenInfo;
        _label = label;
        
        _file = file;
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
        // The type is resolved against the file context on every call and is not cached.
        return _valRef.getType(new FilePositionContext(_file)).getDisplayName();
    }
    
    public ComponentGenerationInfo getComponentGenerationInfo()
    {
        // On the first call the provider picks the field's default component type, then builds
        // info for that field and type pair. The result is kept, so later calls skip the provider
        // unless it returned null.
        if (_compGenInfo == null)
        {
            IModelContext context = new FilePositionContext(_file);
            /* FIXME What about lists? */
            _compGenInfo =
                    _compInfoProvider.getComponentGenerationInfo(
                            _valRef.getField(context),
                            _compInfoProvider.getDefaultComponentType(
                                    _valRef.getField(context)));
        }
        
        return _compGenInfo;
    }

    public String getLabel()
    {
        // Fallback for a label left null: with no field name it becomes "empty", otherwise the
        // bean property display name of the field.
        if (_label == null && _valRef != null)
        {
            String fldName = _valRef.getFieldName();

            if (fldName == null)
            {
                _label = "empty";
            }
            else
            {
                _label = BeanUtil.getBeanPropDisplayName(fldName);
            }
        }
        return _label;
    }

    public void setLabel(final String label)
    {
        final String oldValue = _label;
        _label = label;
        // Old and new values are passed so listeners can tell what changed.
        firePropertyChange(PROP_LABEL, oldValue, label);
    }

    private static String getGeneratedLabel(final ValueReference valRef)
    {
        String text = null;
        if (valRef.getFieldName() != null)
        {
            text = BeanUtil.getBeanPropDisplayName(valRef.getFieldName());
        }

        return text;
    }

    @Override
    public String toString()
    {
        // Reads _label directly rather than through getLabel, so it can print null, and may
        // trigger the lazy provider lookup for component info.
        return _valRef.getFieldName() + ":: [label =" + _label + ", "
                + getComponentGenerationInfo().toString() + "]";
    }
}
