/*
 * Edits the "web-app" element of a web deployment descriptor held by the manager. It can switch
 * the descriptor between two filter classes and add an ejb-local-ref for a session bean behind a
 * data control. Each edit is split into a condition and a task run through the transaction
 * manager, and lookups run under its read lock. Results travel out of the anonymous tasks in
 * one-element arrays. All elements are created and searched in the namespace of the loaded root
 * element, so new nodes match the existing document.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.transaction.ConditionalTask;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;
import oracle.adfinternal.model.adapter.ejb.EjbDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebApplication extends DTRTBaseElementObject
{
  /**
   * Used by getNameSpaceUrl only when the root element carried no namespace or has not been
   * initialized yet.
   */
  private static final String DEFAULT_NAMESPACE_URI = "http://java.sun.com/xml/ns/javaee";
  private static final String ADF_BINDING_FILTER_CLASS = "oracle.adf.model.servlet.ADFBindingFilter";
  private static final String OLD_ADF_BINDING_FILTER_CLASS = "oracle.adf.share.http.ServletADFFilter";
  
  private static final String FILTER = "filter";
  private static final String FILTER_NAME = "filter-name";  
  private static final String FILTER_CLASS = "filter-class";
  private static final String FILTER_MAPPING = "filter-mapping";
  /**
   * Name given to a newly created filter; an existing filter keeps its own name, which then drives
   * the mapping lookup.
   */
  private static final String DEFAULT_FILTER_NAME = "adfBindings";
  
  private static final String SERVLET_NAME = "servlet-name";
  private static final String DISPATCHER = "dispatcher";
  
  private static final String FORWARD = "FORWARD";
  private static final String REQUEST = "REQUEST";
  
  private static final String EJB_LOCAL_REF = "ejb-local-ref";
  private static final String EJB_REF_NAME = "ejb-ref-name";
  private static final String EJB_REF_TYPE = "ejb-ref-type";
  private static final String LOCAL = "local";
  private static final String EJB_LINK = "ejb-link";

  /**
   * Data needed to build one ejb-local-ref entry; the static factory methods produce it only from
   * a local session bean definition.
   */
  private static class EJBInfo
  {
    private final String name;
    private final String interfaceName;
    
    public EJBInfo(String name, String interfaceName)
    {
      // These asserts run only when assertions are enabled; computeEJBInfo checks both values for
      // null before it constructs an instance.
      assert name != null;
      assert interfaceName != null;
      
      this.name = name;
      this.interfaceName = interfaceName;
    }
    
    public String getName()
    {
      return name;
    }
    
    public String getInterfaceName()
    {
      return interfaceName;
    }
    
    /**
     * Fixed to "Session" because computeEJBInfo accepts only definitions whose ejb-type is
     * "Session".
     */
    public String getType()
    {
      return "Session";
    }
    
    /**
     * For example, the name "Orders" gives the reference name "ejb/local/Orders", which
     * addEJBReference also uses to detect duplicates.
     */
    public String getRefName()
    {
      return "ejb/local/" + getName();
    }
  }
  
  /**
   * Enables or disables ADF data bindings in this web application
   * 
   * @param manager
   * @param enable
   * 
   * @return <b>true</b> if the web app has been modified
   *         <br><b>false</b> otherwise 
   */
  public static boolean configureForADFBindings(IDTRTManager manager, 
                                                                     boolean enable)
  {
    // A null manager or a manager without a web application leaves the descriptor untouched and
    // reports false.
    if (manager != null)
    {
      WebApplication webApplication = manager.getWebApplication();
      if (webApplication != null)
      {
        boolean modified = false;
        // Removal comes first: with the old filter named "adfBindings" and its mapping, adding
        // first would create a new "adfBindings" filter, find the old mapping and skip it, and the
        // removal would then delete that mapping too.
        if (enable == true)
        {
          modified = webApplication.removeNonADFBindingsAndFilterMapping();
          // The |= operator evaluates the add call even when the removal already reported a
          // change, so both steps always run.
          modified |= webApplication.addADFBindingsFilterAndFilterMapping();
        }
        else
        {
          modified = webApplication.removeADFBindingsFilterAndFilterMapping();
          modified |= webApplication.addNonADFBindingsAndFilterMapping();
        }
        
        return modified;
      }
    }
    
    return false;
  }
  
  /**
   * Configures the web application managed by a source manager
   * for access to a given data control object. The configuration
   * consists in adding a reference to an ejb.
   * 
   * @param manager
   * 
   * @return <b>true</b> if the web app has been modified
   *         <br><b>false</b> otherwise 
   */
  public static boolean configureForDataControlObject(IDTRTManager manager, 
                                                      IObjectTranslator adfDtrtToJavaTranslator, 
                                                      IDataControlObject dataControlObject)
  {
    // Every argument must be non-null, otherwise false is returned without touching the
    // descriptor.
    if (manager != null && adfDtrtToJavaTranslator != null && dataControlObject != null)
    {
      WebApplication webApplication = manager.getWebApplication();
      if (webApplication != null)
      {
        // A null result means the data control is not backed by a local session bean definition,
        // so no reference is added.
        EJBInfo ejbInfo = computeEJBInfo(adfDtrtToJavaTranslator, dataControlObject);
        if (ejbInfo != null)
        {
          return webApplication.addEJBReference(ejbInfo);
        }
      }
    }
    
    return false;
  }
  
  
  /**
   * Walks from the data control object to its data control, translates it to the native object,
   * unwraps the adapter to its native definition and reads the metadata element of the bean
   * definition; any type mismatch along this chain yields null.
   */
  @SuppressWarnings("restriction")
  private static EJBInfo computeEJBInfo(IObjectTranslator adfDtrtToJavaTranslator, 
                                        IDataControlObject dataControlObject)
  {
    // Find into the ejb the name of the session bean
    IDataControl dataControl = DTRTObjectUtil.getDataControl(dataControlObject);
    if (dataControl != null)
    {
      // The translator maps the tool's data control to the native design-time object; anything
      // other than an adapter data control is not handled.
      Object adfNativeObject = adfDtrtToJavaTranslator.toADFObject(dataControl);
      if (adfNativeObject instanceof JUDTAdapterDataControl)
      {
        adfNativeObject = ((JUDTAdapterDataControl) adfNativeObject).getNativeDataControlDefinition();
        if (adfNativeObject instanceof EjbDefinition)
        {
          Node metadata = ((EjbDefinition) adfNativeObject).getMetadata();
          if (metadata instanceof Element)
          {
            NodeList children = metadata.getChildNodes();
            if (children != null)
            {
              // Only direct children of the metadata element are examined, and the first matching
              // one decides the result.
              for (int i = 0; i < children.getLength(); i++)
              {
                Node node = children.item(i);
                if (node instanceof Element)
                {
                  // Both the local name and the namespace must match, so an element with the right
                  // name in another namespace is skipped.
                  if ("ejb-definition".equals(node.getLocalName()) 
                      && "http://xmlns.oracle.com/adfm/adapter/ejb".equals(node.getNamespaceURI())
                     )
                  {
                    NamedNodeMap attributes = node.getAttributes();
                    // Beans with another interface type or bean type are ignored, and scanning
                    // moves on to the next child.
                    if ("local".equals(getAttributeValue(attributes, "ejb-interface-type")) &&
                        "Session".equals(getAttributeValue(attributes, "ejb-type")))
                    {
                      String name = getAttributeValue(attributes, "ejb-name");
                      if (name != null)
                      {
                        String interfaceName = getAttributeValue(attributes, "ejb-business-interface");
                        if (interfaceName != null)
                        {
                          // Returned only when both the bean name and the business interface
                          // attribute are present.
                          return new EJBInfo(name, interfaceName);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    
    return null;
  }
  
  /**
   * Returns the attribute's node value, or null when the attribute is absent, which the callers
   * treat as no match.
   */
  private static String getAttributeValue(NamedNodeMap attributes, String attName)
  {
    Node att = attributes.getNamedItem(attName);
    return att != null ? att.getNodeValue() : null;
  }
  

  /**
   * Namespace of the root element, captured when the object is initialized from its DOM element.
   */
  private String namespaceURI;
  
  public WebApplication(IFile file)
  {
    super(file);
  }

  @Override
  public void initializeFromElement(final TransactionManager transactionManager, Element element)
  {
    super.initializeFromElement(transactionManager, element);
    
    // Called after the superclass has initialized so every later create and search uses the
    // document's own namespace.
    this.namespaceURI = element.getNamespaceURI();
  }

  @Override
  public String getXMLElementTag()
  {
    return "web-app";
  }

  @Override
  public String getNameSpaceUrl()
  {
    // Falls back to the default namespace when none was captured, so lookups still work on an
    // element without a namespace.
    return  namespaceURI != null ? namespaceURI : DEFAULT_NAMESPACE_URI;
  }
  
  
  /**
   * Sets the '<filter-class>oracle.adf.share.http.ServletADFFilter</filter-class>'
   * 
   * It also adds the filter-name:adfBindings to the filter and creates the filter mapping with the 
   * same name
   * 
   * @return <b>true</b> if <br><filter>.. element has been added to the web.xml, 
   *         <br>or if <filter-mappping>..<filter-mapping> has been added 
   *         <br><b>false</b> otherwise
   */
  public boolean addNonADFBindingsAndFilterMapping()
  {
    // Delegates with the other filter class; the filter and mapping shapes are identical for both
    // classes.
    return addFilterAndFilterMapping(OLD_ADF_BINDING_FILTER_CLASS);
  }
  
  /**
   * 
   * Sets the '<filter-class>oracle.adf.model.servlet.ADFBindingFilter</filter-class>'
   * 
   * It also adds the filter-name:adfBindings to the filter and creates the filter mapping with the 
   * same name
   * 
   * @return <b>true</b> if <br><filter>.. element has been added to the web.xml, 
   *         <br>or if <filter-mappping>..<filter-mapping> has been added 
   *         <br><b>false</b> otherwise
   *         
   */
  public boolean addADFBindingsFilterAndFilterMapping()
  {
    return addFilterAndFilterMapping(ADF_BINDING_FILTER_CLASS);
  }
  
  /**
   * Runs two separate transactions: the first ensures a filter with the given class exists and
   * learns its name, and the second ensures a filter-mapping exists for that name.
   */
  private boolean addFilterAndFilterMapping(final String filterClassName)
  {
    // Set adfBindingsFilterName to the adfBindingsFilter name
    final String[] adfBindingsFilterName = new String[1];
    // Starts at FALSE so booleanValue at the end is safe when neither task runs.
    final Boolean[] modified = new Boolean[1];
    modified[0] = Boolean.FALSE;
    
    // Create the adfBindings filter if it doesn't exists
    ConditionalTask conditionalTask1 = new ConditionalTask()
    {
      @Override
      public boolean canRun()
      {
        // An existing filter is reused: its name is stored for the mapping step and the creating
        // task is skipped, so calling this twice does not duplicate the filter.
        Pair<Element, String> pair = findADFBindingFilter(filterClassName);
        if(pair != null)
        {
          // Set adfBindingsFilterName and doesn't run the Task
          adfBindingsFilterName[0] = pair.getSecond();
          return false;
        }
        
        // Run the new task
        return true;
      }
    };
    
    // Runs only when no filter with this class exists; it assigns the default name and builds
    // filter-name and filter-class children.
    Task task1 = new Task()
    {
      @Override
      public void run()
      {
        // Sets the adfBindingsFilterName to the default adfBindings filter name
        adfBindingsFilterName[0] = DEFAULT_FILTER_NAME;
        
        // Create filter tag
        Element filter = createElement(getNameSpaceUrl(), FILTER);
        
        // Create filter name
        Element filterName = createElement(getNameSpaceUrl(), FILTER_NAME);
        filterName.setTextContent(adfBindingsFilterName[0]);
        filter.appendChild(filterName);

        // Create filter class
        Element filterClass = createAndAddElement(getNameSpaceUrl(), FILTER_CLASS);
        filterClass.setTextContent(filterClassName);
        filter.appendChild(filterClass);
        
        // Add the new filter to web.xml, before the first servlet
        getElement().insertBefore(filter, findInsertionPoint());
        // Reports a change so the caller can tell the descriptor was edited.
        modified[0] = Boolean.TRUE;
      }
    };

    // The transaction name includes the filter class, so adds for the two classes are recorded
    // under different names.
    getTransactionManager().runTaskUnderTransactionForCondition(
        "addFilter"+filterClassName,  //$NON-NLS-1$ 
        conditionalTask1, task1);

    // Add the filter mapping for adfBindings if doesnt exists
    ConditionalTask conditionalTask2 = new ConditionalTask()
    {
      @Override
      public boolean canRun()
      {
        // Looks up the mapping by the name chosen in the first step, which is either the existing
        // filter's name or the default name.
        Element filterMap = findFilterMapping(adfBindingsFilterName[0]);
        if(filterMap == null)
        {
          // Run the new task
          return true;
        }
        
        // Doen't run
        return false;
      }
    };
    
    Task task2 = new Task()
    {
      @Override
      public void run()
      {
        // Create filter-mapping
        Element filterMap = createElement(getNameSpaceUrl(), FILTER_MAPPING);
        
        // Create filter-name
        Element filterName = createElement(getNameSpaceUrl(), FILTER_NAME);
        // The mapping refers to the filter by the same name as the filter, which is how the two
        // elements are linked.
        filterName.setTextContent(adfBindingsFilterName[0]);
        filterMap.appendChild(filterName);
        
        // Create servlet-name
        Element servlet = createAndAddElement(getNameSpaceUrl(), SERVLET_NAME);
        // The mapping targets the "Faces Servlet" servlet name with FORWARD and REQUEST
        // dispatchers, the two dispatcher children built below.
        servlet.setTextContent("Faces Servlet");
        filterMap.appendChild(servlet);
        
        // Create dispatcher nodes
        Element dispatcher1 = createAndAddElement(getNameSpaceUrl(), DISPATCHER);
        dispatcher1.setTextContent(FORWARD);
        filterMap.appendChild(dispatcher1);
        
        Element dispatcher2 = createAndAddElement(getNameSpaceUrl(), DISPATCHER);
        dispatcher2.setTextContent(REQUEST);
        filterMap.appendChild(dispatcher2);
        
        // Add the new filterMapping to web.xml, before the first servlet
        getElement().insertBefore(filterMap, findInsertionPoint());
        modified[0] = Boolean.TRUE;
      }
    };

    // Runs only after the filter transaction has finished, since the condition needs the filter
    // name it produced.
    getTransactionManager().runTaskUnderTransactionForCondition(
        "addFilterMapping"+filterClassName,  //$NON-NLS-1$ 
        conditionalTask2, task2);
    
    // True when either the filter or the mapping was created; false when both already existed.
    return modified[0].booleanValue();
  }
  
  
  /**
   * 
   * Removes '<filter-class>oracle.adf.model.servlet.ADFBindingFilter</filter-class>'
   * 
   * It also removes '<filter-mapping>adfBindingsFilterName</filter-mapping>'
   * 
   * @return <b>true</b>  if '<filter-class>oracle.adf.model.servlet.ADFBindingFilter</filter-class>' have been removed
   *         <br><b>false</b> otherwise
   * 
   */
  public boolean removeADFBindingsFilterAndFilterMapping()
  {
    return removeADFBindingsFilterAndFilterMapping(ADF_BINDING_FILTER_CLASS);
  }
  
  /**
   * Removes '<filter-class>oracle.adf.share.http.ServletADFFilter</filter-class>'
   * 
   * It also removes '<filter-mapping>adfBindingsFilterName</filter-mapping>'
   * 
   * @return <b>true</b>  if '<filter-class>oracle.adf.share.http.ServletADFFilter</filter-class>' have been removed
   *         <br><b>false</b> otherwise
   */
  public boolean removeNonADFBindingsAndFilterMapping()
  {
    return removeADFBindingsFilterAndFilterMapping(OLD_ADF_BINDING_FILTER_CLASS);
  }
  
  /**
   * Removes the first filter carrying the given class and then the mapping that uses that filter's
   * name; the mapping step is skipped when no such filter was found.
   */
  private boolean removeADFBindingsFilterAndFilterMapping(final String fileterClassName)
  {
    // Set adfBindingsFilterName to the adfBindingsFilter name
    final String[] adfBindingsFilterName = new String[1];
    final Boolean[] modified = new Boolean[1];
    modified[0] = Boolean.FALSE;
    
    // Remove the filter if it exists
    Task task1 = new Task()
    {
      @Override
      public void run()
      {
        // The lookup runs inside the removal transaction, so the element removed is the one found
        // at that moment.
        Pair<Element, String> pair = findADFBindingFilter(fileterClassName);
        if(pair != null)
        {
          // Set adfBindingsFilterName
          adfBindingsFilterName[0] = pair.getSecond();

          // Remove the filter element
          Element element = pair.getFirst();
          // The filter is detached from its parent node.
          element.getParentNode().removeChild(element);
          modified[0] = Boolean.TRUE;
        }
      }
    };
    
    // After this transaction the filter name is known only if a filter was removed; that name
    // gates the mapping removal below.
    getTransactionManager().runTaskUnderTransaction("removeFilter"+fileterClassName, //$NON-NLS-1$ 
                                                    task1);
    
    // Remove the filter mapping if it exists
    if(adfBindingsFilterName[0] != null)
    {
      Task task2 = new Task()
      {
        @Override
        public void run()
        {
          // Only the first mapping with this filter name is removed; other mappings with the same
          // name stay in place.
          Element filterMap = findFilterMapping(adfBindingsFilterName[0]);
          if(filterMap != null)
          {
            // Remove the filter mapping
            filterMap.getParentNode().removeChild(filterMap);
            modified[0] = Boolean.TRUE;
          }
        }
      };

      getTransactionManager().runTaskUnderTransaction("removeFilterMapping"+fileterClassName, //$NON-NLS-1$ 
                                                      task2);
    }
    
    // True if the filter or its mapping was removed, false when no filter with this class existed.
    return modified[0].booleanValue();
  }
  
  /**
   * Looks for a filter with the given filter class
   * 
   * @return <b>null</b> if it doesn't exists or a pair with the <filter> element in the firs item
   *         among the filter-name and its value in the second
   */
  private Pair<Element, String> findADFBindingFilter(final String fileterClassName)
  {
    // Scans every filter-class element in the document's namespace under the read lock and returns
    // the enclosing filter element with its name.
    FetchingTask task = new FetchingTask()
    {
      @Override
      public Pair<Element, String> run()
      {
        Pair<Element, String> pair = null;
        
        NodeList filterClasses = getElementsByTagNameNS(getNameSpaceUrl(), FILTER_CLASS);
        if (filterClasses != null && filterClasses.getLength() > 0)
        {
          // Looks for the requested filter class
          for (int i = 0; i < filterClasses.getLength(); i++)
          {
            // Text is trimmed before comparing, so whitespace around the class name in the
            // descriptor does not prevent a match.
            Node filterClass = filterClasses.item(i);
            if(fileterClassName.equals(filterClass.getTextContent().trim()))
            {
              // Verify its parent is <filter>
              if(filterClass.getParentNode().getNodeName().equals(FILTER))
              {
                /// Retrieves the <filter> node filter-name 
                NodeList children= filterClass.getParentNode().getChildNodes();
                // Scans the filter's children for the first filter-name element whose trimmed text
                // is non-empty; a filter with only empty names is passed over and the search moves
                // on to the next filter-class.
                int j = 0;
                while(j < children.getLength())
                {
                  Node child = children.item(j);
                  if((child.getNodeType() == Node.ELEMENT_NODE) &&
                      child.getNodeName().equals(FILTER_NAME))
                  {
                     String filterName = child.getTextContent().trim();
                     if(filterName.length() > 0)
                     {
                       pair = new Pair<Element, String>((Element) child.getParentNode(), child.getTextContent().trim());
                       return pair;
                     }
                  }
                  j++;
                }
              }
            }
          }
        }
        
        return pair;
      }
    };
    
    // The fetching task returns an untyped object, hence the unchecked cast to the pair type.
    @SuppressWarnings("unchecked")
    Pair<Element, String> fetchUnderReadLock = (Pair<Element, String>) getTransactionManager().fetchUnderReadLock(task);
    return fetchUnderReadLock;
  }
  
  private Element findFilterMapping(final String adfFilterName)
  {
    FetchingTask task = new FetchingTask()
    {
      @Override
      public Element run()
      {
        // Returns the first filter-mapping that has a filter-name child whose trimmed text equals
        // the given name; a null name matches nothing, so null is returned.
        NodeList filterMaps = getElementsByTagNameNS(getNameSpaceUrl(), FILTER_MAPPING);
        if (filterMaps != null && filterMaps.getLength() > 0)
        {
          for (int i = 0; i < filterMaps.getLength(); i++)
          {
            Node filterMap = filterMaps.item(i);;
            NodeList children = filterMap.getChildNodes();
            for(int j = 0; j < children.getLength(); j++)
            {
              Node child = children.item(j);
              // Only element children are compared, so whitespace text nodes between children are
              // skipped.
              if(child!= null && 
                 child.getNodeType() == Node.ELEMENT_NODE &&
                 child.getNodeName().equals(FILTER_NAME) && 
                 child.getTextContent().trim().equals(adfFilterName))
              {
                return (Element)filterMap;
              }
            }
          }
        }
        return null;
      }
    };
    
    Element filterMap= (Element) getTransactionManager().fetchUnderReadLock(task); 
    return filterMap;
  }
  
  /**
   * Finds where new filters and mappings go: before the first servlet element in the descriptor's
   * namespace.
   */
  private Node findInsertionPoint()
  {
    FetchingTask task = new FetchingTask()
    {
      @Override
      public Node run()
      {
        NodeList servlets = getElementsByTagNameNS(getNameSpaceUrl(), "servlet"); //$NON-NLS-1$
        if (servlets != null && servlets.getLength() > 0)
        {
          return servlets.item(0);
        }
        // With a null reference node, DOM insertBefore appends the new node as the last child of
        // the root.
        return null;
      }
    };
    
    Node servlet = (Node) getTransactionManager().fetchUnderReadLock(task);
    return servlet;
  }

  
  // Adds an ejb-local-ref for the given EJB unless one with the same reference name exists.
  public boolean addEJBReference(final EJBInfo ejbInfo)
  {
    // A null argument adds nothing and returns false.
    if (ejbInfo != null)
    {
      final Boolean[] added = new Boolean[1];
      added[0] = Boolean.FALSE;
      
      // Only add the reference if no reference with the same name exists
      ConditionalTask conditionalTask = new ConditionalTask()
      {
        @Override
        public boolean canRun()
        {
          // Scans every existing ejb-local-ref; the task is skipped when any of them already has
          // the same reference name, so repeated calls add one entry at most.
          NodeList ejbLocalRefs = getElementsByTagNameNS(getNameSpaceUrl(), EJB_LOCAL_REF);  
          for (int i = 0; i < ejbLocalRefs.getLength(); i++)
          {
            Element ref = (Element) ejbLocalRefs.item(i);
            Element ejbRefName = getFirstChildElementByName(ref, EJB_REF_NAME);
            // The comparison uses the exact text without trimming, so only an identical reference
            // name counts as a duplicate.
            if (ejbRefName != null && ejbRefName.getTextContent().equals(ejbInfo.getRefName()))
            {
              return false;
            }
          }
          
          return true;
        }
        
        private Element getFirstChildElementByName(Element parent, String childElementName)
        {
          // Uses the tag name without a namespace and searches all descendants, returning the
          // first one in document order.
          NodeList nodes = parent.getElementsByTagName(childElementName);
          if (nodes != null && nodes.getLength() > 0)
          {
            return (Element) nodes.item(0);
          }
          else
          {
            return null;
          }
        }
      };
      
      Task addEjbLocalRefTask = new Task()
      {
        @Override
        public void run()
        {
          Element ejbLocalRef = createElement(getNameSpaceUrl(), EJB_LOCAL_REF);
          // The reference is appended as the last child of the root element, unlike filters, which
          // go before the first servlet.
          appendChild(ejbLocalRef);
          
          Element element = createElement(getNameSpaceUrl(), EJB_REF_NAME);
          element.setTextContent(ejbInfo.getRefName());
          ejbLocalRef.appendChild(element);
          element = createElement(getNameSpaceUrl(), EJB_REF_TYPE);
          element.setTextContent(ejbInfo.getType());
          ejbLocalRef.appendChild(element);
          // Children are built in the order ejb-ref-name, ejb-ref-type, local and ejb-link,
          // holding the ref name, "Session", the business interface and the bean name.
          element = createElement(getNameSpaceUrl(), LOCAL);
          element.setTextContent(ejbInfo.getInterfaceName());
          ejbLocalRef.appendChild(element);
          element = createElement(getNameSpaceUrl(), EJB_LINK);
          element.setTextContent(ejbInfo.getName());
          ejbLocalRef.appendChild(element);

          added[0] = Boolean.TRUE;
        }
      };
      
      // The transaction name carries the bean name so separate references are recorded under
      // different names.
      getTransactionManager().runTaskUnderTransactionForCondition(
          "addEjbLocalRef: " + ejbInfo.name,  //$NON-NLS-1$
          conditionalTask, addEjbLocalRefTask);
      
      // False here means the condition found a reference with the same name and the task did not
      // run.
      return added[0].booleanValue();
    }
    
    return false;
  }

}
