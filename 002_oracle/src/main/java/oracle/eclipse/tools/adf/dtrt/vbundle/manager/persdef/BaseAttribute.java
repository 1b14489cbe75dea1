package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base class for all Attribute elements that appear in a PersistDef.
 */
public abstract class BaseAttribute extends BaseViewObjectChild
{
  private static final String ELEM_PROPERTIES = "Properties";

  protected  BaseAttribute(PDefViewObject viewObject)
  {
    super(viewObject);
  }
  
  /**
   * Returns true if there is no information about the Attribute beyond
   * its name.  In other words, true if the Attribute element contains no child 
   * elements and no XML attributes other than Name.
   * 
   * @return True if there is no information about the Attribute beyond its name. False otherwise.
   */
  public boolean isEmpty()
  {
    Element attr = getElement();
    if (attr == null)
      return true;

    if (! ViewObjectUtil.hasChildElement(attr))
    {
      int attrCount = attr.getAttributes().getLength();
      // With no child elements, one XML attribute counts as empty only when a Name is present, so
      // a lone non-Name attribute makes the Attribute non-empty.
      return attrCount == 0 || attrCount == 1 && getName() != null;
    }

    return false;
  }

  public final void setLOVName(String value)
  {
    ViewObjectUtil.XMLAttribute.LOV_NAME.setValue(this, value);
  }

  public final String getLOVName()
  {
    return ViewObjectUtil.XMLAttribute.LOV_NAME.getValue(this);
  }
  
  /**
   * Answer true if we have schema based properties declared.
   * 
   * @param  schemaBasedPropertyTypes  The type to answer true for or null if true
   * for all types.
   * @return  True if we have the specified SchemaBasedProperty (if null is 
   * passed for type, the answer will be true for all types), false otherwise.
   */
  public final boolean hasSchemaBasedProperties(final SchemaBasedProperty.SchemaBasedPropertyType... schemaBasedPropertyTypes)
  {
    FetchingTask task = new FetchingTask()
    {
      @Override
      public Object run()
      {
        Element sbp = getSchemaBasedPropertiesElement();
        if (sbp != null)
        {
          for (Element child : DomIterableFactory.elementIterable(sbp))
          {
            if (child.getNamespaceURI() != null && child.getNamespaceURI().equals(getNameSpaceUrl()))
            {
              // A null or zero-length type list matches any child in this namespace, so one such
              // child is enough to answer true.
              if (schemaBasedPropertyTypes == null || schemaBasedPropertyTypes.length == 0)
              {
                return Boolean.TRUE;
              }
              else
              {
                for (SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType : schemaBasedPropertyTypes)
                {
                  if (schemaBasedPropertyType.getElementTag().equals(child.getLocalName()))
                  {
                    return Boolean.TRUE;
                  }
                }
              }
            }
          }
        }

        return Boolean.FALSE;
      }
    };
    
    return (Boolean)this.getTransactionManager().fetchUnderReadLock(task);
  }

  /**
   * Returns the schema based property of the specified type.
   * 
   * @param  schemaBasedPropertyType  The type of the property to find.
   * 
   * @return The schema based property of the specified type or 
   * null if there isn't a property of that type or info about it.
   */
  public final SchemaBasedProperty getSchemaBasedProperty(final SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType)
  {
    // By get we mean return it if it exists, otherwise return null  
    // We should never do a "create" here unless caller explicitly calls 
    // the create method.
    if (schemaBasedPropertyType != null)
    {
      FetchingTask task = new FetchingTask()
      {
        @Override
        public Object run()
        {
          return doGetSchemaBasedProperty(schemaBasedPropertyType);
        }
      };
      return (SchemaBasedProperty)this.getTransactionManager().fetchUnderReadLock(task);
    }
    else
    {
      return null; // nonsense to call it with null
    }
  }

  /**
   * Creates a new schema based property of the specified type.
   * 
   * @param  schemaBasedPropertyType  The type of the property to create.
   * 
   * @return The created schema based property or 
   * if a type of that property already exists returns null.
   */
  public final SchemaBasedProperty createSchemaBasedProperty(final SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType)
  {
    // By "create" we mean create it with nothing set on it and add it.  
    // If this type of property already exists then we just return null.
    // If we can't create or no type specified we return null.
    if (schemaBasedPropertyType != null)
    {
      // A one-element array carries the result out of the anonymous task, which cannot assign to a
      // local variable.
      final SchemaBasedProperty[] ret = new SchemaBasedProperty[1];
      
      Task task = new Task()
      {
        public void run()
        {
          SchemaBasedProperty sbp = doGetSchemaBasedProperty(schemaBasedPropertyType);
          // When a property of this type already exists, nothing is changed and the method returns
          // null rather than the existing property.
          if (sbp == null)
          {
            Element schemaBasedPropertiesElem = getSchemaBasedPropertiesElement();
            if (schemaBasedPropertiesElem == null)
            {
              // The Properties element is not guaranteed to all ready exist.  
              Element propertiesElem = getPropertiesXMLElement();
              if (propertiesElem == null)
              {
                propertiesElem = createAndAddElement(getNameSpaceUrl(), ELEM_PROPERTIES);
              }
              
              schemaBasedPropertiesElem = getDocument().createElementNS(getNameSpaceUrl(), "SchemaBasedProperties");
              propertiesElem.appendChild(schemaBasedPropertiesElem);
            }
            
            Element schemaBasedPropertyElem = getDocument().createElementNS(getNameSpaceUrl(), schemaBasedPropertyType.getElementTag());
            schemaBasedPropertiesElem.appendChild(schemaBasedPropertyElem);

            sbp = new SchemaBasedProperty(BaseAttribute.this);
            sbp.initializeFromElement(getTransactionManager(), schemaBasedPropertyElem);
            ret[0] = sbp;
          }
        }
      };

      this.getTransactionManager().runTaskUnderTransaction("createSchemaBasedProperty", task);

      return ret[0];
    }
    else
    {
      return null; // nonsense to call it with null
    }
  }

  /**
   * Callers must already hold a read lock or transaction, since this walks the DOM directly; a new
   * wrapper object is built on each call.
   */
  private SchemaBasedProperty doGetSchemaBasedProperty(SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType)
  {
    Element schemaBasedPropertiesElem = getSchemaBasedPropertiesElement();
    if (schemaBasedPropertiesElem != null)
    {
      for (Element child : DomIterableFactory.elementIterable(schemaBasedPropertiesElem))
      {
        if (child.getNamespaceURI() != null && 
            child.getNamespaceURI().equals(getNameSpaceUrl()) &&
            schemaBasedPropertyType.getElementTag().equals(child.getLocalName()))
        {
          SchemaBasedProperty ret = new SchemaBasedProperty(BaseAttribute.this);
          ret.initializeFromElement(getTransactionManager(), child);
          return ret;
        }
      }
    }

    return null;
  }
  
  private Element getPropertiesXMLElement()
  {
    return findDirectChild(getNameSpaceUrl(), ELEM_PROPERTIES);
  }

  private Element getSchemaBasedPropertiesElement()
  {
    FetchingTask task = new FetchingTask()
    {
      @Override
      public Object run()
      {
        Element properties = getPropertiesXMLElement();
        if (properties != null)
        {
          for (Element child : DomIterableFactory.elementIterable(properties))
          {
            // The tag name is checked before the namespace; a SchemaBasedProperties element in
            // another namespace is passed over.
            if (child.getTagName().equals("SchemaBasedProperties"))
            {
              if (child.getNamespaceURI() != null && child.getNamespaceURI().equals(getNameSpaceUrl()))
              {
                return child;
              }
            }
          }
        }

        return null;
      }
    };
    
    return (Element)this.getTransactionManager().fetchUnderReadLock(task);
  }  

  /**
   * Removes the specified schema based property.
   * 
   * @param  schemaBasedPropertyType  The type of the property to remove.
   */
  public void removeSchemaBaseProperty(final SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType)
  {
    if (schemaBasedPropertyType != null)
    {
      Task task = new Task()
      {
        public void run()
        {
          Element schemaBasedPropertiesElem = getSchemaBasedPropertiesElement();
          if (schemaBasedPropertiesElem != null)
          {
            for (Element child : DomIterableFactory.elementIterable(schemaBasedPropertiesElem))
            {
              if (child.getNamespaceURI() != null && 
                  child.getNamespaceURI().equals(getNameSpaceUrl()) &&
                  schemaBasedPropertyType.getElementTag().equals(child.getLocalName()))
              {
                // After the removal, a wrapper left with no child elements is removed too, first
                // SchemaBasedProperties and then Properties, so no empty containers remain.
                Node sbpe = child.getParentNode();
                assert sbpe.getLocalName().equals("SchemaBasedProperties") : sbpe.getLocalName();
                sbpe.removeChild(child);
                if (! ViewObjectUtil.hasChildElement(sbpe))
                {
                  Node pe = sbpe.getParentNode();
                  assert pe.getLocalName().equals(ELEM_PROPERTIES) : pe.getLocalName();
                  pe.removeChild(sbpe);
                  if (! ViewObjectUtil.hasChildElement(pe))
                  {
                    pe.getParentNode().removeChild(pe);
                  }
                }

                // Only the first matching property is removed; the loop stops because the child
                // list has just changed.
                break;
              }
            }
          }
        }
      };

      this.getTransactionManager().runTaskUnderTransaction("removeSchemaBaseProperty", task);
    }
  }

}
