package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import javax.swing.Icon;

import oracle.adf.model.binding.DCDefBase;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.ElementObjectFactory;
import oracle.adfdt.model.objects.Executable;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.w3c.dom.Element;

/**
 * ElementObjectFactory for a namespace that is not supported by the view bundle model.
 * Elements of that namespace which appear directly below a <tt>bindings</tt> or an
 * <tt>executables</tt> element are represented by placeholder model objects, so that
 * the data in the original file is preserved (round tripped) even though it is not
 * supported.
 */
class UnsupportedElementObjectFactory implements ElementObjectFactory
{
  private final String namespace;
  
  public UnsupportedElementObjectFactory(String namespace)
  {
    this.namespace = namespace;
  }
  
  public String getNameSpaceUrl()
  {
    return this.namespace;
  }

  /**
   * Binding is tested before executable; an element matching neither yields null, and the caller
   * gets no model object for it.
   */
  public BaseElementObject create(Element element)
  {
    // Check if we have a Binding.  To determine this, we look at the element's parent to see
    // if it's a <bindings>.
    if (isBinding(element))
    {
      // The tag name is kept so the placeholder writes back the same element name it was read
      // from.
      return new UnsupportedBinding(element.getNodeName());
    }
    else if (isExecutable(element))
    {
      return new UnsupportedExecutable(element.getNodeName());
    }
    // no match on any type.
    return null;
  }
  
  private boolean isBinding(Element element)
  {
    // Only the parent's node name is compared, not its namespace, so a child of any element named
    // bindings counts as a binding.
    return element.getParentNode().getNodeName().equals("bindings");
  }

  private boolean isExecutable(Element element)
  {
    return element.getParentNode().getNodeName().equals("executables");
  }

  
  /**
   * A template to create a model object we do not support but which we want to preserve (round trip).
   */
  private static class UnsupportedBinding extends ControlBinding
  {
    private String tagName;
    private String id;
    
    UnsupportedBinding(String element)
    {
      tagName = element;
    }
    
    @Override
    public String getId()
    {
      // The id is cached on first call; when the element has none, a document-unique value is
      // generated once, so repeated calls return the same id.
      if (id == null)
      {
        id = super.getId();
        if (id == null)
        {
           id = DTRTvCommonUtil.computeUniqueValue(getDocument(), "id", "UnknownBindingId");
        }
      }
      return id;
    }
    
    @Override
    public String getXMLElementTag()
    {
      return tagName;
    }

    protected DCDefBase createDefInstance()
    {
      return null;
    }
  }
  
  /**
   * A template to create a model object we do not support but which we want to preserve (round trip).
   */
  private static class UnsupportedExecutable extends Executable
  {
    private String tagName;

    UnsupportedExecutable(String element)
    {
      tagName = element;
    }
    
    @Override
    public String getXMLElementTag()
    {
      return tagName;
    }

    protected String getDefaultDefClassName()
    {
      return null;
    }

    public Icon getIcon()
    {
      return null;
    }
  }

}
