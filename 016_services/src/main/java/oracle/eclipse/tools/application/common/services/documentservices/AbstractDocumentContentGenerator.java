/*
 * Base for generators that write UI content into a document from a list of value references. It
 * keeps the target document, a display name and the options callers set (header, footer,
 * validation message, validation style class), then derives per-field generation info from the
 * references on first request. Ids are built from each field's path, document adapters are looked
 * up lazily and cached, and component lookup is delegated to a subclass-supplied provider. As
 * component generation info provider, it offers component types whose multi-value flag matches the
 * field's enumerability and defaults to Label.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo.ComponentType;
import oracle.eclipse.tools.application.common.services.variables.DataType.Field;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.IComponentGenerationInfoProvider;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Node;

public abstract class AbstractDocumentContentGenerator implements IDocumentContentGenerator, IComponentGenerationInfoProvider
{
    private final static String             ATTR_VALUE              = "value";
    private IDocument                       _document;
    private String                          _displayName;
    private EStoreFactory<Node>             _esFactory;
    private IDocumentBindersProvider        _binderProvider;
    /**
     * Raw value references from setFields; read only when the generation info list is first built.
     */
    private List<ValueReference>            _fields;
    /**
     * Cached per-field generation info, either built from _fields or supplied directly through
     * setFieldGenerationInfos.
     */
    private List<FieldGenerationInfo>       _genFieldInfos;
    private boolean                         _doHeader;
    private boolean                         _doFooter;
    private String                          _validationStyleClassName;
    private boolean                         _doValidationMsg;
    public boolean doHeader()
    {
        return _doHeader;
    }

    public boolean doFooter()
    {
        return _doFooter;
    }

    public String getValidationStyleClassName()
    {
        return _validationStyleClassName;
    }
    
    /**
     * Sets the validation style class name.
     * @param validationStyleClassName
     */
    public void setValidationStyleClassName(String validationStyleClassName)
    {
        this._validationStyleClassName = validationStyleClassName;
    }
    
    /**
     * Sets whether a validation message is generated for a field.
     * @param doValidationMessage
     */
    public void setDoValidationMessage(boolean doValidationMessage)
    {
        this._doValidationMsg = doValidationMessage;
    }
    
    public boolean doValidationMessage()
    {
        return this._doValidationMsg;
    }

    /**
     * Builds one FieldGenerationInfo per value reference on the first call and returns the same
     * list afterwards, so setFields must be called before the first call, and calling setFields
     * later does not rebuild an already built list.
     */
    protected final List<FieldGenerationInfo> getFieldsGenerationInfos()
    {
        if (_genFieldInfos == null)
        {
            _genFieldInfos = new ArrayList<FieldGenerationInfo>();
            for (ValueReference valRef : _fields)
            {
                _genFieldInfos.add(new FieldGenerationInfo(valRef, this, _document.getFile()));
            }
        }
        return _genFieldInfos;
    }

    public void setFieldGenerationInfos(List<FieldGenerationInfo> fieldGenInfos)
    {
        // Replaces the cached list outright, so the getter returns it and never derives infos from
        // _fields while it is non-null.
        this._genFieldInfos = fieldGenInfos;
    }

    public void setFields(List<ValueReference> fields)
    {
        _fields = fields;
    }

    public void setDoHeader(boolean doHeader)
    {
        _doHeader = doHeader;
    }

    public void setDoFooter(boolean doFooter)
    {
        _doFooter = doFooter;
    }

    protected AbstractDocumentContentGenerator(IDocument document, String displayName)
    {
        _document = document;
        _displayName = displayName;
    }

    @Override
    public String getDisplayName()
    {
        return _displayName;
    }

    protected IDocument getDocument()
    {
        return _document;
    }

    protected EStoreFactory<Node> getEStoreFactory()
    {
        if (_esFactory == null)
        {
            // Looked up from the document's adapters once; a null result is not cached, so the
            // lookup repeats on later calls.
            _esFactory = (EStoreFactory<Node>) _document.getAdapter(EStoreFactory.class);
        }
        return _esFactory;
    }

    /**
     * Joins the names of the field path segments with underscores, resolved against the document's
     * file; a path of customer then address gives "customer_address", a single segment gives just
     * its name, and a null or empty path gives null.
     */
    public String generateId(FieldGenerationInfo fldInfo)
    {
        String id = null;
        // generate id.
        IFilePositionContext context = new FilePositionContext(_document.getFile());
        if ((fldInfo.getValueReference().getFieldPath(context)) != null)
        {
            int len = fldInfo.getValueReference().getFieldPath(context).length;

            for (int i = 0; i < len; i++)
            {
                String tmp = fldInfo.getValueReference().getFieldPath(context)[i].getName();
                if (id != null)
                {
                    id += tmp;
                }
                else
                {
                    id = tmp;
                }
                // The separator is added after every segment except the last, so the id has no
                // trailing underscore.
                if (i != (len - 1))
                {
                    id += "_";
                }
            }
            return id;
        }
        return null;
    }

    protected IDocumentBindersProvider getDocumentBinderProvider()
    {
        if (_binderProvider == null)
        {
            // Cached like the EStore factory; the document adapter is asked again only while the
            // cached value is null.
            _binderProvider = _document.getAdapter(IDocumentBindersProvider.class);
        }
        return _binderProvider;
    }

    /**
     * Figure out the Value attribute for the component.
     * 
     * @param tagEClass
     *            - the tag's EClass.
     * @return binding attribute.
     */
    public EStructuralFeature getDefaultBindableFeature(EClass tagEClass)
    {
        // Use value as default.
        return (tagEClass.getEStructuralFeature(ATTR_VALUE) != null) ? tagEClass.getEStructuralFeature(ATTR_VALUE) : null;
    }

    protected IValueBindableComponent getValueBindableComponent(FieldGenerationInfo fieldGenInfo)
    {
        // The component type chosen in the field's generation info picks which bindable component
        // the subclass provider returns.
        return this.getValueBindableComponentProvider().getValueBindableComponent(fieldGenInfo.getComponentGenerationInfo().getComponentType());
    }

    /**
     * @return a provider delegate to get toolkit-specific components resolution.
     */
    protected abstract IValueBindableComponentProvider getValueBindableComponentProvider();

    // ------------------------------IComponentGenerationInfoProvider implementation----------------------------
    @Override
    public List<ComponentType> getAvailableComponentTypes(Field field)
    {
        List<ComponentType> ret = new ArrayList<ComponentType>();
        // An enumerable field type accepts only multi-value component types, and a non-enumerable
        // one only single-value types.
        boolean isMulti = field.getType().isEnumerable();
        // The result keeps the declaration order of the ComponentType enum.
        for (ComponentType c : ComponentType.values())
        {
            if (isMulti && c.isMultiValueType())
            {
                ret.add(c);
            }
            else if (!isMulti && !c.isMultiValueType())
            {
                ret.add(c);
            }
        }
        return ret;
    }

    @Override
    public ComponentGenerationInfo getComponentGenerationInfo(Field field, ComponentType c)
    {
        // The field is not consulted; the info depends only on the chosen component type.
        return new ComponentGenerationInfo(c);
    }

    @Override
    public ComponentType getDefaultComponentType(Field field)
    {
        // Label is returned for every field, even an enumerable one, whose available types from
        // getAvailableComponentTypes would only include multi-value types.
        return ComponentType.Label;
    }
}
