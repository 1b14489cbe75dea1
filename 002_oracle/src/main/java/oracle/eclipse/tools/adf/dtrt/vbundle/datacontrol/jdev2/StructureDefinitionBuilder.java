/*
 * Synchronises a bean model object with a binding StructureDefinition, and does the same
 * recursively for every structure that the definition's accessors, operation returns and
 * parameters refer to. build() finds or creates the bean and works on a deep copy of its XML
 * element. Inside a transaction it removes members the definition no longer has, then adds or
 * updates attributes, accessors, methods, built-in operations and constructors. Finally it swaps
 * the copy into the document. All builders for one Project share its processed-class map and
 * creatable-class list, so each class is built at most once per pass until those collections are
 * cleared.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import oracle.adfdt.model.log.LogUtil;
import oracle.adfdt.model.objects.BeanAccessorAttribute;
import oracle.adfdt.model.objects.BeanMethodParameter;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.ConstructorMethod;
import oracle.adfdt.model.objects.GenericAttr;
import oracle.adfdt.model.objects.Method;
import oracle.adfdt.transaction.SimpleTransactionManager;
import oracle.adfdt.transaction.Task;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Element;

/**
 * Each instance builds one structure; nested structures get their own builder through
 * generateXmlIfNecessary, sharing the same Project.
 */
final class StructureDefinitionBuilder {
	private StructureDefinition _definition;
	private BeanStructure _bean;
	private Project _project;
	private String _className;
	/**
	 * Lazily created by getAttributeNames; buildAccessors clears it but never adds to it.
	 */
	private Set _attributeNames;
	/**
	 * Same map object as the Project's, so marks made by any builder are seen by all builders on
	 * that project.
	 */
	private HashMap _processedClasses;
	private ArrayList _creatableClasses;

	
	/**
	 * A null definition leaves _className null, which makes build() return without doing anything.
	 */
	public StructureDefinitionBuilder(StructureDefinition definition, Project project) {
		_processedClasses = project._processedClassesOrTypes;
		_creatableClasses = project._creatableClasses;
		_definition = definition;
		_project = project;
		if (_definition != null) {
			_className = _definition.getFullName();
		}
	}
	
	/**
	 * The name is stored as its own value so that hasClassBeenCompleted can test for a non-null
	 * lookup.
	 */
	public void addCompletedClass(String sClass) {
		_processedClasses.put(sClass, sClass);
	}
	
	protected void addCreatableClass(String className) {
		_creatableClasses.add(className);
	}
	
	public ArrayList getCreatableClasses() {
		return _creatableClasses;
	}
	
	public boolean hasClassBeenCompleted(String sClass) {
		if (_processedClasses.get(sClass) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Clears the Project-wide collections, so this resets completion and creatability for every
	 * builder sharing the project, not just this one.
	 */
	public void clearCompletedClasses() {
		_processedClasses.clear();
		_creatableClasses.clear();
	}
	
	public String getClassName() {
		return _className;
	}

	/**
	 * Removes the attributes that are no longer referenced in the definition
	 */
	protected void removeUnusedAttributes() {
		// An attribute is kept only if the definition has an attribute definition with the same
		// name.
		ArrayList attributes = _bean.getAttributes();
		for (int i = 0; i < attributes.size(); i++) {
			GenericAttr attr = (GenericAttr) attributes.get(i);
			if (_definition.getAttributeDefinitions().find(attr.getName()) == null) {
				attr.removeFromParent();
			}
		}
	}
	
	
	/**
	 * Removes the accessors that are no longer referenced in the definition
	 */
	protected void removeUnusedAccessors() {
		// Accessors are matched by id, which for self-named accessors is the name plus an index
		// set in buildAccessors.
		ArrayList attributes = _bean.getAccesors();
		for (int i = 0; i < attributes.size(); i++) {
			BeanAccessorAttribute attr = (BeanAccessorAttribute) attributes.get(i);
			if (_definition.getAccessorDefinitions().find(attr.getId()) == null) {
				attr.removeFromParent();
			}
		}
	}
	
	
	/**
	 * Retrieves the list of constructor definitions
	 * @return ArrayList where the elements are the constructor OperationDefinitions
	 */
	protected ArrayList getConstructors() {
		// Copies the container into a list so that callers can index into it.
		ArrayList list = new ArrayList();
		DefinitionContainer operations = _definition.getConstructorOperationDefinitions();
		Iterator operationsIter = operations.iterator();
		while (operationsIter.hasNext()) {
			OperationDefinition operation = (OperationDefinition) operationsIter.next();
			list.add(operation);
		}
		return list;
	}

	/**
	 * Retrieves a list of method definitions who have the specified name
	 * @param sName the name of the method to look for
	 * @return ArrayList where the elements are the matching OperationDefinitions
	 */
	protected ArrayList getOperationsWithName(String sName) {
		// Collects every overload sharing the name, because a name match alone does not prove the
		// signature still exists.
		ArrayList list = new ArrayList();
		DefinitionContainer operations = _definition.getOperationDefinitions();
		Iterator operationsIter = operations.iterator();
		while (operationsIter.hasNext()) {
			OperationDefinition operation = (OperationDefinition) operationsIter.next();
			if (operation.getName().equals(sName)) {
				list.add(operation);
			}
		}
		return list;
	}
	
	/**
	 * Removes the bean methods that are no longer referenced in the definition
	 */
	protected void removeUnusedMethods() {
		// Built-in operations are all dropped here and re-added by buildBuiltInOperations during
		// the same build.
		_bean.removeBuiltInOperations();
		ArrayList methods = _bean.getMethodAccessors();
		for (int i = 0; i < methods.size(); i++) {
			Method method = (Method) methods.get(i);
			// This first check is only by id; the loop below then requires one same-named
			// definition whose signature the method actually represents, so a method whose
			// parameters changed is removed.
			OperationDefinition operation = (OperationDefinition) _definition.getOperationDefinitions().find(method.getId());
			if (operation != null) {
				// get all definitions with this name
				ArrayList operations = getOperationsWithName(method.getId());
				boolean bFoundMatch = false;
				for (int nOperation = 0; nOperation < operations.size(); nOperation++) {
					if (method.representsOperation((OperationDefinition) operations.get(nOperation))) {
						bFoundMatch = true;
						break;
					}
				}
				if (!bFoundMatch) {
					method.removeFromParent();
				}
				
			} else {
				method.removeFromParent();
			}
		}
	}
	
	
	/**
	 * Removes any constructor definitions that are no longer referenced in the definition 
	 */
	protected void removeUnusedConstuctors() {
		ArrayList methods = _bean.getConstructors();
		for (int i = 0; i < methods.size(); i++) {
			ConstructorMethod method = (ConstructorMethod) methods.get(i);
			// As for methods, an id match is required first, then a check against every
			// constructor definition.
			OperationDefinition operation = (OperationDefinition) _definition.getConstructorOperationDefinitions().find(method.getId());
			if (operation != null) {
				// get all constructor definitions
				ArrayList operations = getConstructors();
				boolean bFoundMatch = false;
				for (int nOperation = 0; nOperation < operations.size(); nOperation++) {
					if (method.representsOperation((OperationDefinition) operations.get(nOperation))) {
						bFoundMatch = true;
						break;
					}
				}
				if (!bFoundMatch) {
					method.removeFromParent();
				}
				
			} else {
				method.removeFromParent();
			}
		}
	}
	
	
	/**
	 * Creates the attributes for this bean based on the StructureDefinition
	 */
	protected void buildAtributes() {
		// Existing attributes found by name are updated in place; only missing ones are created
		// and get their name, field name and key flag.
		Iterator iter = _definition.getAttributeDefinitions().iterator();
		while (iter.hasNext()) {
			AttributeDefinition attrDef = (AttributeDefinition) iter.next();
			GenericAttr attribute = _bean.findAttribute(attrDef.getName());
			if (attribute == null) {
			    attribute = _bean.createAttribute();
			    _bean.addAttribute(attribute);
	
				attribute.setName(attrDef.getName());
				attribute.setFieldName(attrDef.getName());
				attribute.setPrimaryKey(attrDef.isKey());
			}
			// Read-only definitions get updateable flag 0 and all others 2; this is reapplied on
			// every build, so it follows changes to an existing attribute.
			if (attrDef.isReadOnly()) {
				attribute.setUpdateableFlag((byte) 0);
			} else {
				attribute.setUpdateableFlag((byte) 2);
			}

			// setup the property IsNotNull if it exists
			Object val = attrDef.getProperty("IsNotNull");
			// The instanceof test also rules out null, and non-Boolean values are left in the
			// properties.
			if (val != null && val instanceof Boolean) {
				attribute.setNotNull(((Boolean)val).booleanValue());
				
				// remove the attribute from the properties, as it will now be stored
				// in a first class method, isNotNull
				attrDef.getProperties().remove("IsNotNull");
			}

			// Non-underscore properties become UI hints; IsNotNull was removed just above, so it
			// is not also copied as a hint.
			transferAttributeProperties(attrDef, attribute);
			attribute.setType(attrDef.getJavaTypeString());
			attribute.setFieldType(attrDef.getSourceTypeString());
			transferAttributeProperties(attrDef, attribute);
		}		
	}
	
	/**
	 * Builds the bean for the StructureDefinition specified
	 * @param structure the StructureDefinition to build
	 * @return the class name of the built bean, or null if none
	 */
	private String generateXmlIfNecessary(StructureDefinition structure) {
		// Any exception from the nested build is logged and turns into a null class name, so one
		// bad referenced structure does not stop the caller's build.
		try {
			if (structure == null) {
				return null;
			}
			StructureDefinitionBuilder builder = new StructureDefinitionBuilder(structure, _project);
			// If the structure was already completed, build() returns at once but getClassName
			// still gives its full name, so references to it, including cyclic ones, still
			// resolve.
			builder.build();
			return builder.getClassName();
		} catch (Exception e) {
			LogUtil.getLogger().info(e);
			return null;
		}
	}
	
	/**
	 * Adds the built-in operations to this bean based on the StructureDefinition
	 */
	protected void buildBuiltInOperations() {
		// Operations with id 999 are handled by buildMethods; every other operation is added here
		// as a built-in.
		Iterator iter = _definition.getOperationDefinitions().iterator();
		while (iter.hasNext()) {
			OperationDefinition operationDef = (OperationDefinition) iter.next();
			if (operationDef.getOperationId() == 999) {
				continue;
			}
			_bean.addBuiltinOperation(operationDef);
		}
	}
	
	/**
	 * Generates the constructors for this bean
	 */
	protected void buildConstructors() {
		// The hasNext test below does not advance the iterator, so the loop later still starts
		// with the first constructor.
		Iterator iter = _definition.getConstructorOperationDefinitions().iterator();
		
		// Any constructor definition makes this a creatable class,
		// unless it is hidden from the creators list
		if (iter.hasNext()) {
			
			// Any non-empty value of this property keeps the class off the creatable list.
			String sHideFromCreators = (String) _definition.getProperty("__HIDE_FROM_CREATORS_LIST__");
			if (sHideFromCreators == null || sHideFromCreators.equals("")) {
				addCreatableClass(getClassName());
			}
		}
		
		while (iter.hasNext()) {
			OperationDefinition operationDef = (OperationDefinition) iter.next();
			// Only id 999 entries become constructor methods; others are skipped.
			if (operationDef.getOperationId() != 999) {
				continue;
			}
			ConstructorMethod method = _bean.createConstructorMethod();
			method.initializeUsingDefinition(operationDef);
			Iterator paramIter = operationDef.getOperationParameters().iterator();
			while (paramIter.hasNext()) {
				ParameterDefinition paramDef = (ParameterDefinition) paramIter.next();
				// Structures passed as accessor parameters are built too, so the constructor's
				// parameter types exist as beans.
				if (paramDef.isAccessor()) {
					generateXmlIfNecessary(((AccessorDefinition)paramDef).getStructure());
				}
			}
			
			// When a matching constructor already exists, the new one is dropped and only
			// parameter ids are refreshed.
			ConstructorMethod searchMethod = _bean.findConstructorMethod(method);
			if (searchMethod == null) {
				_bean.addConstructorMethod(method);
			} else {
				// Sets the parameter names from the definition.
				paramIter = operationDef.getOperationParameters().iterator();
				// Parameters are paired by position: for definition parameters (x, y) the existing
				// method's parameters at index 0 and 1 get ids x and y.
				int nParamIndex = 0;
				ArrayList params = searchMethod.getParameters();
				while (paramIter.hasNext()) {
					ParameterDefinition paramDef = (ParameterDefinition) paramIter.next();
					BeanMethodParameter beanParam = (BeanMethodParameter) params.get(nParamIndex++);
				    try {
						beanParam.setId(paramDef.getName());
					} catch (PropertyVetoException e) {
						// A vetoed rename is logged and the remaining parameters are still
						// renamed.
						LogUtil.getLogger().fine(e);
					}
				}
			}
		}
	}

	
	/**
	 * Populates the methods list for this bean based on the StructureDefinition
	 */
	protected void buildMethods() {
		Iterator iter = _definition.getOperationDefinitions().iterator();
		while (iter.hasNext()) {
			OperationDefinition operationDef = (OperationDefinition) iter.next();
			if (operationDef.getOperationId() != 999) {
				continue;
			}
			Method method = _bean.createMethod();
			method.initializeUsingDefinition(operationDef);
			if (operationDef.getOperationReturnType() != null) {
				if (operationDef.getOperationReturnType().isAccessor()) {
					AccessorDefinition returnType = (AccessorDefinition) operationDef.getOperationReturnType();
					if (!returnType.isScalarCollection() && !returnType.isScalarCollection()) {
						// The referenced structure is built first so that its full class name can
						// be recorded as the method's bean class.
						String sFullName = generateXmlIfNecessary(returnType.getStructure());
						method.setBeanClass(sFullName, false);
					}
				}
			}
			
			// The return node name and Java type are set from the definition whether or not the
			// return is an accessor.
			OperationReturnDefinition returnDef= operationDef.getOperationReturnType();
			if (returnDef != null) {
				method.setReturnNodeName(returnDef.getName());
				method.setReturnType(returnDef.getJavaTypeString());
			}
			if (returnDef != null && returnDef.isAccessor()) {
				
				AccessorDefinition returnAccessorDef = (AccessorDefinition) returnDef;
				StructureDefinition strDef;
				// The assignment inside the condition captures the collection structure once it is
				// known to be non-null; its full name becomes the collection bean class.
				if (returnAccessorDef.isCollection() && (strDef = returnAccessorDef.getCollectionStructure()) != null) {
					if (!returnAccessorDef.isScalarCollection()) {
						generateXmlIfNecessary(strDef);
					}
					if (returnAccessorDef.getCollectionStructure() != null) {
						generateXmlIfNecessary(returnAccessorDef.getCollectionStructure());
					}
					method.setCollectionBeanClass(strDef.getFullName(), false);
				}
			}

			Iterator paramIter = operationDef.getOperationParameters().iterator();
			while (paramIter.hasNext()) {
				ParameterDefinition paramDef = (ParameterDefinition) paramIter.next();
				if (paramDef.isAccessor()) {
					generateXmlIfNecessary(((AccessorDefinition)paramDef).getStructure());
				}
			}
			
			
			// If an equivalent method already exists, it is updated rather than replaced, keeping
			// its element and any settings made elsewhere.
			Method searchMethod = _bean.findMethodAccessor(method);
			if (searchMethod == null) {
				_bean.addMethodAccessor(method);
			} else {
				// copy our bean classes if not null, and the return type
				if (method.getBeanClass() != null) {
					searchMethod.setBeanClass(method.getBeanClass(), false);
				}
				if (method.getCollectionBeanClass() != null) {
					searchMethod.setCollectionBeanClass(method.getCollectionBeanClass());
				}
				searchMethod.setReturnType(method.getReturnType());
				// Sets the parameter names from the definition.
				paramIter = operationDef.getOperationParameters().iterator();
				int nParamIndex = 0;
				ArrayList params = searchMethod.getParameters();
				while (paramIter.hasNext()) {
					ParameterDefinition paramDef = (ParameterDefinition) paramIter.next();
					BeanMethodParameter beanParam = (BeanMethodParameter) params.get(nParamIndex++);
				    try {
						beanParam.setId(paramDef.getName());
					} catch (PropertyVetoException e) {
						LogUtil.getLogger().fine(e);
					}
				}
			}
		}
	}
	
	/**
	 * Populates the accessors for this bean based on the StructureDefinition
	 */
	protected void buildAccessors() throws Exception {
		// A new accessor object is created for every definition but is added only when no accessor
		// with the same id exists; otherwise it only supplies values to copy.
		Iterator iter = _definition.getAccessorDefinitions().iterator();
		Set attributeNames = getAttributeNames();
		attributeNames.clear();
		// Counts accessors in iteration order and is used to make ids unique when an accessor
		// shares the structure's name.
		int accCount = 0;
		while (iter.hasNext()) {
			AccessorDefinition attrDef = (AccessorDefinition) iter.next();
		
			
			BeanAccessorAttribute attribute = null;
			attribute = _bean.createAccessor(); 
			try {
				String accName = attrDef.getName();
			    // For a structure named Dept whose third accessor (accCount 2) is also named Dept,
			    // the id becomes Dept2 and the name is kept as the accessor source name.
			    if (_definition.getName().equals(accName)) {
			    	attribute.setId(_definition.getName() + accCount);
			    	attribute.setAccessorSourceName(accName);
			    } else {
			    	attribute.setId(accName);
				    attribute.setAccessorName(attrDef.getName());
			    }
			} catch (Exception e) {
				// A failure while naming is printed and processing of this accessor continues.
				e.printStackTrace();
			}
		    attribute.seIsCollection(attrDef.isCollection() );
		    attribute.setFieldType(attrDef.getJavaTypeString());
		    
		    transferAccessorProperties(attrDef, attribute);
		    
		    if (attrDef.getProperty("RemoveMethod") != null) {
		    	attribute.setRemoveMethod((String)attrDef.getProperty("RemoveMethod"));
		    }
		    if (attrDef.getProperty("AddMethod") != null) {
		    	attribute.setAddMethod((String)attrDef.getProperty("AddMethod"));
		    }
		    
		    // For scalar collections, the element type is taken from the first attribute
		    // definition of the accessor's structure.
		    if (attrDef.isScalarCollection()) {
			    AttributeDefinition def = (AttributeDefinition) attrDef.getStructure().getAttributeDefinitions().iterator().next();
	
			    GenericAttr attr = null;
			    attr = attribute.getElementAttribute();
			    // An element attribute is created and appended only when the accessor does not
			    // already have one.
			    if (attr == null) {
				    attr = attribute.createCollectionElementAttribute();
				    String elementName = attr.getName();
				    attr.setName(elementName);
				    attribute.appendChild(attr);
			    }
	
			    attr.setType(def.getJavaTypeString());
			    attr.setFieldType(def.getJavaTypeString());

			    if (attrDef.getCollectionStructure() != null) {
					generateXmlIfNecessary(attrDef.getCollectionStructure());
				}
		    } else {
			    // remove the element attribute, if any
			    GenericAttr attr = attribute.getElementAttribute();
			    if (attr!= null) {
				    attr.removeFromParent();
			    }
			    // The referenced structure is built recursively and its class name, or null on
			    // failure, becomes the accessor's bean class.
			    String sClass = generateXmlIfNecessary(attrDef.getStructure());
			    attribute.setBeanClass(sClass);
				if (attrDef.getCollectionStructure() != null) {
					generateXmlIfNecessary(attrDef.getCollectionStructure());
				}   
		    }
		    
			if (attrDef.getCollectionStructure() != null) {
				attribute.setCollectionBeanClass(attrDef.getCollectionStructure().getFullName());
			}
			// Keeps the bean class of the accessor's own bean definition, when present, equal to
			// the accessor's bean class.
			BeanStructure attributeBean = attribute.getBeanDefinition();
			if (attributeBean != null) {
				attributeBean.setBeanClass(attribute.getBeanClass());
			}
			BeanAccessorAttribute searchAttribute =  _bean.findAccessor(attribute.getId());
			
			if (searchAttribute == null) {
				_bean.addAccessor(attribute);
			} else {
				// copy our bean classes if not null
				if (attribute.getBeanClass() != null) {
					searchAttribute.setBeanClass(attribute.getBeanClass());
				}
				if (attribute.getCollectionBeanClass() != null) {
					searchAttribute.setCollectionBeanClass(attribute.getCollectionBeanClass());
				}
				
			    // The collection flag is always copied, unlike the bean classes, which are copied
			    // only when set.
			    searchAttribute.seIsCollection(attribute.isCollection() );
			}
		    accCount++;
		}		
	}	
	
	
	/**
	 * Removes unused elements from the bean commensurate with the StructureDefinition
	 */
	protected void removeUnusedElements() {
		// Removal runs before any of the build steps, so members added during this build are not
		// checked again.
		removeUnusedAttributes();
		removeUnusedAccessors();
		removeUnusedMethods();
		removeUnusedConstuctors();
	}
	
	public void build() throws Exception {
		
		// Marking the class completed before building stops recursion from building the same class
		// again, for example when two structures refer to each other.
		if (_className == null || _definition == null || hasClassBeenCompleted(_className)) {
			return;
		}
		addCompletedClass(_className);

		
	    _bean = BeanManager.findOrCreateBean(_project, _className);
	    
	    // work on a copy of the element and swap it into the document afterwards
	    _bean.getTransactionManager();
		Element originalElement = _bean.getElement();
	    // The bean is re-initialised from a deep copy under a fresh transaction manager, so all
	    // edits below touch only the copy until it is swapped in.
	    Element cloneelement = (Element) _bean.getElement().cloneNode(true);
	    _bean.initializeFromElement(new SimpleTransactionManager(), cloneelement);

	    Task task = new Task() {
			public void runHandlingExceptions() throws Exception {
			    // update the fields that are bean specific
			    _bean.setId(_definition.getName());
			    _bean.setBeanClass(_className);
			    
			    // Defaults to not Java-based; only the exact string "true" in IsBeanBased turns it
			    // on.
			    _bean.setIsJavaBased(false);
			    String sBeanBased = (String) _definition.getProperty("IsBeanBased");
			    if (sBeanBased != null) {
			    	_bean.setIsJavaBased(sBeanBased.equals("true"));
			    }
			    
			    // Removal runs first and constructors last; buildConstructors is also the step
			    // that may add this class to the creatable list.
			    removeUnusedElements();
			    buildAtributes();
			    buildAccessors();
			    buildMethods();
			    buildBuiltInOperations();
			    buildConstructors();
			}
	    };
	    _bean.getTransactionManager().runTaskUnderTransaction("initbean", task);
	    

	    Task task2 = new Task() {
			public void runHandlingExceptions() throws Exception {
			    // Puts the edited copy in place of the original element in the owning document.
			    _bean.getDocument().replaceChild(cloneelement, originalElement);
			}
	    };
	    _bean.getTransactionManager().runTaskUnderTransaction("replacebean", task2);
	}
	
	/**
	 * Gets the attributeNames.<br>
	 * 
	 * @return the attributeNames
	 */
	private Set getAttributeNames() {
		if (_attributeNames == null) {
			_attributeNames = new HashSet();
		}
		return _attributeNames;
	}
	

	/**
	 * Properties whose names start with an underscore and null values are skipped; other values
	 * are stored as UI hints by their string form, and keys must be Strings or the cast fails.
	 */
	public static void transferAttributeProperties(NamedDefinition definition, GenericAttr destination) {
		Hashtable properties = definition.getProperties();
		if (properties == null || properties.isEmpty()) {
			return;
		}
		
		Iterator iter = properties.keySet().iterator();
		while(iter.hasNext()) {
			String sName = (String) iter.next();
			if (sName.startsWith("_")) {
				continue;
			}
			Object obj =  properties.get(sName);
			if (obj != null) {
				destination.addUIHint(sName, obj.toString());
			}
		}
	}
	
	/**
	 * Uses the same filtering as transferAttributeProperties but writes the hints to an accessor.
	 */
	public static void transferAccessorProperties(NamedDefinition definition, BeanAccessorAttribute destination) {
		Hashtable properties = definition.getProperties();
		if (properties == null || properties.isEmpty()) {
			return;
		}
		
		Iterator iter = properties.keySet().iterator();
		while(iter.hasNext()) {
			String sName = (String) iter.next();
			if (sName.startsWith("_")) {
				continue;
			}
			Object obj =  properties.get(sName);
			if (obj != null) {
				destination.addUIHint(sName, obj.toString());
			}
		}
	}


}
