/*
 * Acts as both provider and property source for an all-attributes sheet: getPropertySource rebinds
 * this one instance to the element behind the selected object and wraps that element's own or a
 * new XML property source. Binding also resolves the tag's metadata entity and a metadata query
 * for the element's project. These later decide which attributes are hidden as deprecated and
 * which get a metadata-supplied editor. Values are read straight from the DOM attribute, while
 * editable value, set state and reset go to the wrapped source. Since each rebind replaces the
 * shared fields, the source answers for the most recently requested element.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.Activator;

import org.eclipse.gef.commands.Command;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper2;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagAttribute;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagElement;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.IStructuredDocumentContextResolverFactory2;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.designtime.internal.resolver.ITagElementResolver;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataEnabledProcessingFactory;
import org.eclipse.jst.pagedesigner.PDPlugin;
import org.eclipse.jst.pagedesigner.commands.single.ChangeAttributeCommand;
import org.eclipse.jst.pagedesigner.editors.properties.IPropertyPageDescriptor;
import org.eclipse.jst.pagedesigner.properties.DesignerPropertyTool;
import org.eclipse.jst.pagedesigner.properties.ITabbedPropertiesConstants;
import org.eclipse.jst.pagedesigner.properties.PropertyDescriptorWrapper;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.ui.internal.properties.XMLPropertySource;
import org.w3c.dom.Element;

@SuppressWarnings("nls")
public class AllPropertySource implements IPropertySource, IPropertySourceProvider
{

    /**
     * Element currently bound; replaced on each getPropertySource call.
     */
    private IDOMElement _element;
    /**
     * Element the cached _descriptors were built for; compared by identity to detect a rebind.
     */
    private IDOMElement _lastElement;
    /**
     * Wrapped source: the element's own IPropertySource adapter, or a new XMLPropertySource when
     * it has none.
     */
    private IPropertySource _innerSource;
    /**
     * Metadata entity for the tag, looked up by tag library URI and local name; null when any
     * resolver step fails.
     */
    private Entity _tagEntity;
    private IStructuredDocumentContext _context;
    private IPropertyDescriptor[] _descriptors;
    /**
     * Query over the project's tag library metadata; while null, deprecation filtering and
     * metadata descriptors are off.
     */
    private IMetaDataQuery _query;

    /**
     * Returns this same instance, rebound, rather than a new source, or null when the object does
     * not map to an element.
     */
    public IPropertySource getPropertySource(Object object)
    {
        Element model = DesignerPropertyTool.getElementNode(object);
        if (model != null) {
            Object adapterFor =
                ((INodeNotifier)model)
                    .getAdapterFor(IPropertySource.class);
            if (adapterFor==null) {
                adapterFor = new XMLPropertySource((INodeNotifier)model);
            }
            init(model,
                    (IPropertySource)adapterFor);
            return this;
        }
        return null;
    }

    private void init(Element ele, IPropertySource source)
    {
        _element = (IDOMElement) ele;
        _innerSource = source;
        // _element must be assigned first because getTagEntity reads it to build the document
        // context.
        _tagEntity = getTagEntity();       
    }
    
    private Entity getTagEntity()
    {
        // Each early return leaves _tagEntity and _query null.
        // Descriptor lookups that use _query depend on it being assigned further down.
        _query = null;
        // The context stays in _context even when a later step returns early, and
        // getPropertyDescriptors uses it to find the tag element resolver.
        _context = IStructuredDocumentContextFactory.INSTANCE
            .getContext(_element.getStructuredDocument(), _element);
        if (_context == null) {
            return null;
        }
        IWorkspaceContextResolver wsresolver = IStructuredDocumentContextResolverFactory.INSTANCE
            .getWorkspaceContextResolver(_context);
        if (wsresolver == null) {
            return null;
        }
        ITaglibContextResolver resolver = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(_context);
        if (resolver == null) 
        {
            return null;
        }
        
        
        String uri = resolver.getTagURIForNodeName(_element);
        if (uri == null)
        {
            // fall back to the JSP or HTML tag library when the URI can't be resolved
            if ( _element.getNamespaceURI() != null &&
                 _element.getNamespaceURI().equals("http://java.sun.com/JSP/Page"))
                uri = "JSP11";
            else 
                uri = "HTML";
        }

        
        // The metadata context is scoped to the project the workspace resolver reports for the
        // document.
        IMetaDataDomainContext mdContext = 
          MetaDataQueryContextFactory
            .getInstance()
            .createTaglibDomainModelContext(
                wsresolver.getProject());
        _query = MetaDataQueryFactory.getInstance().createQuery(mdContext);
        
        // A null entity is allowed here; _query stays assigned, so later attribute lookups run
        // with a null tag entity.
        Entity entity = _query.getQueryHelper().getEntity(uri, _element.getLocalName());
        return entity;
    }

    public Object getEditableValue()
    {
        return _innerSource.getEditableValue();
    }

    /**
     * display uninterpreted string
     */
    public Object getPropertyValue(Object id)
    {
        // Values come from the DOM, not the wrapped source, so they show exactly as typed; a
        // missing attribute shows as an empty string and a null id as null.
        if (id==null) return null;
        String name = id.toString();
        String value = _element.getAttribute(name);
        if (value==null) value = "";
        return value;
    }

    public boolean isPropertySet(Object id)
    {
        return _innerSource.isPropertySet(id);
    }

    public void resetPropertyValue(Object id)
    {
        _innerSource.resetPropertyValue(id);
    }

    public void setPropertyValue(Object id, Object value)
    {
        // only issue a command when the value actually changes
        Object oldValue = getPropertyValue(id);
        // For a non-null id oldValue is never null, so equals decides: old "" and new "x" issue a
        // command, old "x" and new "x" do not.
        if (oldValue!=value)
        {
            if (oldValue==null || !oldValue.equals(value))
            {
                
                try
                {
                    // id and value are cast to String, and the command runs directly rather than
                    // through a command stack; a NullPointerException from building or running it
                    // is logged at info level and the change is dropped.
                    Command command = new ChangeAttributeCommand(
                                    PDPlugin
                                    .getResourceString("AttributePropertySource.CommandLabel.ChangeAttribute"), //$NON-NLS-N$
                                    _element, (String)id, (String)value);
                    command.execute();
                }
                catch (NullPointerException e)
                {
                    Activator.logInfo("Problem in all property source");
                }
                
            }
        }
    }


    
    public IPropertyDescriptor[] getPropertyDescriptors()
    {
        // Descriptors are rebuilt only when none are cached or the bound element has changed
        // identity; otherwise the cache is reused.
        if (_descriptors==null || _lastElement != _element)
        {
            _lastElement = _element;
            List result = new ArrayList();
            // First source: the attributes the tag registry declares for the element, each shown
            // with its metadata descriptor when one exists, else as a plain text field in the
            // Other category carrying the attribute's description.
            ITagElementResolver tagregResolver = IStructuredDocumentContextResolverFactory2.INSTANCE.getResolver(
                    _context, 
                    ITagElementResolver.class);
            
            if (tagregResolver!=null)
            {
                ITagElement tag = tagregResolver.getTagElement(_element);
                if (tag != null) 
                {   
                    Iterator it2 = tag.getAttributes().values().iterator();
                    while (it2.hasNext()) 
                    {
                        ITagAttribute attr = ((ITagAttribute) it2.next());
                        // if deprecated, don't show it.
                        if(isDeprecated(attr.getName()))
                            continue;
                        
                        IPropertyDescriptor pd = getAttrPropertyDescriptor(attr.getName()); 
                        if (pd!=null)
                        {
                            result.add(new PropertyDescriptorWrapper(_element, pd));
                        }
                        else
                        {
                            PropertyDescriptor pd1 = new TextPropertyDescriptor(attr.getName(), attr.getName());
                            pd1.setDescription(attr.getDescription());
                            pd1.setCategory(ITabbedPropertiesConstants.OTHER_CATEGORY);
                            result.add(new PropertyDescriptorWrapper(_element,pd1));
                        }
                    }
                }
            }

            // Nothing was produced when there is no resolver, no tag, or every attribute is
            // deprecated; the wrapped source's descriptors are then used with the same deprecation
            // filter and metadata override.
            if (result.size()==0)
            {
            
                IPropertyDescriptor[] descs = _innerSource.getPropertyDescriptors();
                for (int i = 0; i < descs.length; i ++) 
                {
                	if(isDeprecated((String)descs[i].getId())) continue;               	
                    IPropertyDescriptor pd = getAttrPropertyDescriptor((String)descs[i].getId());
                    if (pd!=null)
                    {
                        result.add(new PropertyDescriptorWrapper(_element, pd));
                    }
                    else
                    {
    	                // use other if not defined. 
    	                if (descs[i] instanceof PropertyDescriptor)
    	                {
    	                    ((PropertyDescriptor)descs[i]).setCategory(ITabbedPropertiesConstants.OTHER_CATEGORY);
    	                }
    	                // Only PropertyDescriptor instances were moved to the Other category just
    	                // above, in place on the wrapped source's own objects; other descriptor
    	                // types keep their category.
    	                result.add(new PropertyDescriptorWrapper(_element, descs[i]));
                    }
                }
            }
            _descriptors = new IPropertyDescriptor[result.size()];
            result.toArray(_descriptors);
        }
        // A copy is returned so callers cannot alter the cached array.
        IPropertyDescriptor[] ret = new IPropertyDescriptor[_descriptors.length];
        System.arraycopy(_descriptors, 0, ret, 0, _descriptors.length);
        return ret;
    }
    
    /**
     * @param attr - name of attribute to check the deprecated trait.
     * @return true if the attribute is marked deprecated in the metadata
     */
    private boolean isDeprecated(String attr)
    {
        if (_query == null) return false;
        // The attribute entity is looked up under the tag entity, and the trait helper turns its
        // deprecated trait into a boolean.
        Entity attrEntity = _query.getQueryHelper().getEntity(_tagEntity, attr);
        TraitValueHelper2 helper = new TraitValueHelper2();
        return helper.getValueAsBoolean(_query.getQueryHelper().getTrait(attrEntity, "deprecated"));
    }
      
    
    /**
     * Uses only the first property page descriptor the metadata processors return for the
     * attribute, adapted to an IPropertyDescriptor; null when there is no query or no processor.
     */
    private IPropertyDescriptor getAttrPropertyDescriptor(String attrName)
    {
        if (_query == null) return null;
        Entity attrEntity = _query.getQueryHelper().getEntity(_tagEntity, attrName);
        
        List ppds = MetaDataEnabledProcessingFactory.getInstance().
            getAttributeValueRuntimeTypeFeatureProcessors(
                    IPropertyPageDescriptor.class,
                    _context,
                    attrEntity);
        if (ppds.size()>0)
        {
            return
                ((IPropertyPageDescriptor)ppds.get(0)).getAdapter(IPropertyDescriptor.class);
        }
        return null;
    }
  

}
