package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adf.model.adapter.DTContext;
import oracle.adf.model.adapter.bean.annotation.AccessModeType;
import oracle.adf.model.adapter.bean.annotation.Properties;
import oracle.adf.model.adapter.bean.annotation.Property;
import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.MethodReturnDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.generic.BeanUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.model.adapter.bean.BeanDCUtils;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.javatools.util.ModelUtil;

/**
 * Builds an ADF bean StructureDef from a Java class by walking its public getters, other methods
 * and constructors, recursing into referenced complex types; subclasses can filter methods and
 * classes.
 */
abstract class AbstractBeanDataControlProvider {

  private boolean _generateCollectionOperations = true;

  /**
   * Class names listed here get no structure and no metadata; see isSkippedClass and
   * shouldHaveMetaData.
   */
  private Set _ignoredClasses = new HashSet();

  private boolean _recursive = true;
  private String _definitionClass;
  private final List<String> _creatableTypes = new ArrayList<String>();

  // These are the add/remove method property names
  private static final String ACCESSOR_ADD_METHOD = "AddMethod"; //$NON-NLS-1$
  private static final String ACCESSOR_REMOVE_METHOD = "RemoveMethod"; //$NON-NLS-1$

  private static final String RETURN_VALUE = "returnValue"; //$NON-NLS-1$

  /**
   * The logger comes from the DTContext singleton when the instance is created, so DTContext must
   * be usable before any provider is constructed.
   */
  private ADFLogger mLogger = DTContext.getInstance().getLogger();

  public void setGenerateCollectionOperations(boolean bSet) {
    _generateCollectionOperations = bSet;
  }

  public boolean generateCollectionOperations() {
    return _generateCollectionOperations;
  }

  /**
   * Can be overridden to provide filters to exclude specific methods.
   */
  protected boolean ignoredMethod(MethodInfo mi) {
    return false;
  }

  protected void setIgnoredClass(String className) {
    if (!_ignoredClasses.contains(className))
      _ignoredClasses.add(className);
  }

  protected Set getIgnoredClasses() {
    return _ignoredClasses;
  }

  /**
   * a filter that allows developers to run a java bean through the data control
   * creation filter without creating a structure. This is used with the 
   * override of createStructure
   * @return false if the invoking method should skip building structures.
   */
  protected boolean createStructure(boolean override) {
    return true;
  }

  /**
   * Whether the structures of the types a class refers to are built with it; when not, a provider
   * of lazily loading structures leaves them empty to fill on first use. True by default.
   */
  public void setRecursive(boolean recursive) {
    _recursive = recursive;
  }

  protected boolean isRecursive() {
    return _recursive;
  }

  /**
   * Names the class the data control is defined by; it is not one of the creatable types.
   */
  public void setDefinitionClass(String className) {
    _definitionClass = className;
  }

  /**
   * @return the classes met during the builds that can be instantiated (neither missing nor
   *         interfaces), the definition class excepted
   */
  public List<String> getCreatableTypes() {
    return _creatableTypes;
  }

  protected void addUpdateableCollectionOperations(AccessorDef accessorDef) {
    if (generateCollectionOperations())
      accessorDef.setCollectionStructure(BeanDCUtils.buildUpdateableCollectionOperations());
  }

  protected void addReadOnlyCollectionOperations(AccessorDef accessorDef) {
    if (generateCollectionOperations())
      accessorDef.setCollectionStructure(BeanDCUtils.buildReadOnlyCollectionOperations());
  }

  protected void addUpdateableCollectionOperations(MethodReturnDef returnDef) {
    if (generateCollectionOperations())
      returnDef.setCollectionStructure(BeanDCUtils.buildUpdateableCollectionOperations());
  }

  protected void addReadOnlyCollectionOperations(MethodReturnDef returnDef) {
    if (generateCollectionOperations())
      returnDef.setCollectionStructure(BeanDCUtils.buildReadOnlyCollectionOperations());
  }

  protected void addSingleValueUpdateableOperations(AccessorDef accessorDef) {
    if (generateCollectionOperations())
      accessorDef.setCollectionStructure(BeanDCUtils.buildSingleValueUpdateableOperations());
  }

  protected void addSingleValueReadOnlyOperations(AccessorDef accessorDef) {
    if (generateCollectionOperations())
      accessorDef.setCollectionStructure(BeanDCUtils.buildSingleValueReadOnlyOperations());
  }

  protected void addSingleValueReadOnlyOperations(MethodReturnDef returnDef) {
    if (generateCollectionOperations())
      returnDef.setCollectionStructure(BeanDCUtils.buildSingleValueReadOnlyOperations());
  }

  protected void addTransactionalOperations(StructureDef rootDCDef) {
    if (generateCollectionOperations())
      BeanDCUtils.addTransactionalOperations(rootDCDef);
  }

  protected StructureDef createStructureDef(Project project, String className) {
    return new StructureDef(className);
  }

  /**
   * Entry point that takes a class name; each call starts with empty caches, so no definitions are
   * shared between calls.
   */
  public StructureDefinition buildStructure(Project project, String className) {
    return buildStructure(project, new ClassEngine(project, className));
  }

  /**
   * Builds the structure of the class; createStructure tells whether its members are added (see
   * {@link #createStructure(boolean)}).
   */
  public StructureDefinition buildStructure(Project project, String className, boolean createStructure) {
    Map classNameToClassEngineMap = new HashMap();
    Map classNameToStructureDefMap = new HashMap();
    return findOrCreateStructureDef(project, className, classNameToStructureDefMap, classNameToClassEngineMap,
                                    createStructure);
  }

  public StructureDefinition buildStructure(Project project, ClassEngine classEngine) {
    // Both maps are keyed by fully qualified class name and live only for this build, so each
    // class gets one ClassEngine and one StructureDef.
    Map classNameToClassEngineMap = new HashMap();
    Map classNameToStructureDefMap = new HashMap();

    String className = classEngine.getClassName();
    classNameToClassEngineMap.put(className, classEngine);
    StructureDef dcDef =
      findOrCreateStructureDef(project, className, classNameToStructureDefMap, classNameToClassEngineMap, true);
    return dcDef;
  }

  /**
   * Returns the cached structure definition for the class, or creates and
   * caches a new one.
   */
  private StructureDef findOrCreateStructureDef(Project project, String className,
                                                Map classNameToStructureDefMap, Map classNameToClassEngineMap,
                                                boolean createStructure) {
    // The cache is consulted only when createStructure(...) is true; otherwise a fresh definition
    // is always made and overwrites the cached one.
    StructureDef dcDef = null;
    if (createStructure(createStructure))
      dcDef = (StructureDef) classNameToStructureDefMap.get(className);
    if (dcDef == null) {
      dcDef = createStructureDef(project, className);
      dcDef.getProperties().put("IsBeanBased", "true");
      // The definition is cached before addDefs recurses, so a cyclic reference (A has a B, B has
      // an A) finds the cached entry and does not loop forever.
      classNameToStructureDefMap.put(className, dcDef);
      if (EngineUtils.isComplex(className)) {
        ClassEngine engine = findOrCreateClassEngine(project, className, classNameToClassEngineMap);
        JavaClass javaClass = engine.getJavaClass();
        //check for javaClass equals null
        if (javaClass == null) {
          // A missing class is only logged; the structure is still returned, hidden, and addDefs
          // skips it through isSkippedClass.
          mLogger.severe("ClassNotFound: " + engine.getClassName());
        }

        // hide the structure from the CDP if the class is missing or an interface
        if (javaClass == null || javaClass.isInterface()) {
          dcDef.getProperties().put("__HIDE_FROM_CREATORS_LIST__", "true");
        } else if (!className.equals(_definitionClass) && !_creatableTypes.contains(className)) {
          _creatableTypes.add(className);
        }
        // Nested calls pass false, so an override of createStructure(boolean) can tell the root
        // class (true) apart from referenced types.
        if (createStructure(createStructure))
          addDefs(project, dcDef, engine, classNameToStructureDefMap, classNameToClassEngineMap);
      }
    }
    return dcDef;
  }

  private ClassEngine findOrCreateClassEngine(Project project, String className, Map classNameToClassEngineMap) {
    ClassEngine classEngine = (ClassEngine) classNameToClassEngineMap.get(className);
    if (classEngine == null) {
      classEngine = new ClassEngine(project, className);
      classNameToClassEngineMap.put(className, classEngine);
    }
    return classEngine;
  }

  private void addDefs(Project project, StructureDef dcDef, ClassEngine classEngine, Map classNameToStructureDefMap,
                       Map classNameToClassEngineMap) {
    // Skipped classes keep an empty structure that has only the IsBeanBased property.
    if (isSkippedClass(classEngine))
      return;

    // so skip over setters that don't match any getters
    List<MethodInfo> nonGetterMethods = new ArrayList<MethodInfo>();
    List<FieldInfo> getterFields = new ArrayList<FieldInfo>();

    // Getters are handled in the first pass and all other methods afterwards, so each setter can
    // find its matching getter in getterFields and in attrDefMap.
    MethodInfo[] mis = classEngine.getMethods(false, getIgnoredClasses(), true);

    Map attrDefMap = new HashMap();

    JavaManager javaMgr = classEngine.getJavaManager();
    JavaClass javaClass = classEngine.getJavaClass();
    boolean isInterface = javaClass.isInterface();

    // add the attributes first, then the methods
    for (int i = 0; i < mis.length; i++) {
      MethodInfo mi = mis[i];
      if (
          // only add public methods from interfaces or classes
          ((isInterface || Modifier.isPublic(mi.modifiers)) &&
           // skip all the methods from classes that wouldn't be included
           // normally
           (mi.declaringClassName == null || shouldHaveMetaData(mi.declaringClassName)) &&
           // skip main methods
           !mi.getName().equals("main"))
        ) {
        // ignoredMethod is applied only to non-getters, so a filter can never remove a property
        // getter.
        BeanMethodInfo bmi = new BeanMethodInfo(mi);

        if (bmi.isGetter()) {
          // The field is added before addStructureDef runs, although only setters read this list.
          getterFields.add(bmi.getField());
          this.addStructureDef(project, classEngine, dcDef, attrDefMap, javaMgr, bmi, classNameToStructureDefMap, classNameToClassEngineMap,
                               getterFields);
        } else {
          if (!ignoredMethod(mi))
            nonGetterMethods.add(mi);
        }
      }
    }

    // sort out any setters that do not match any getters
    for (MethodInfo mi : nonGetterMethods)
      this.addStructureDef(project, classEngine, dcDef, attrDefMap, javaMgr, new BeanMethodInfo(mi), classNameToStructureDefMap, classNameToClassEngineMap,
                           getterFields);

    // add constructor methods
    MethodInfo[] constructors = classEngine.getConstructorMethods(getIgnoredClasses(), true);
    // Constructors are added last and do not depend on the attribute map.
    for (int i = 0; i < constructors.length; i++)
      addConstructorsToStructureDef(project, dcDef, classEngine, javaMgr, constructors[i], classNameToStructureDefMap, classNameToClassEngineMap);
  }


  /**
   * Turns one bean method into an attribute or accessor (getter), marks an attribute writable
   * (setter with a matching getter), or adds an operation (everything else). A setter without a
   * matching getter leaves fi null and therefore becomes an operation.
   */
  private void addStructureDef(Project project, ClassEngine classEngine, StructureDef dcDef, Map attrDefMap,
                               JavaManager javaMgr, BeanMethodInfo bmi, Map classNameToStructureDefMap, 
                               Map classNameToClassEngineMap, List<FieldInfo> getterFields) {
    
    FieldInfo fi = null;
    boolean isGetter = bmi.isGetter();
    if (isGetter)
      fi = bmi.getField();
    boolean isSetter = bmi.isSetter();
    if (isSetter) {
      FieldInfo setterFi = bmi.getField();
      // make sure an associated getter exist and the types match
      for(FieldInfo getterFi : getterFields) {
        // Both name and type must match; a setter whose type differs from the getter's type is
        // treated as a plain method.
        if(ModelUtil.areEqual(getterFi.name, setterFi.name) &&
           ModelUtil.areEqual(getterFi.type, setterFi.type)) {
          fi = getterFi;
          break;
        }
      }
      if(fi == null) {
        // no associated getter no attribute on the accessor
        isSetter = false;
      }
    }
    // For a matched setter the getter's type is used, because the setter's MethodInfo type can be
    // different.
    String memberType = fi != null ? fi.type : bmi.type;
    MemberTypeHelper accessorType =
      new MemberTypeHelper(javaMgr, classEngine.getJavaClass(), memberType);

    if (isGetter) {
      AttributeDefinition definition;
      // if the from setter is also present use that to get the accessorType and elem and member types
      if (accessorType.isArrayOrCollectionOrComplex()) {        
        AccessorDef accessorDef;
        if (accessorType.isComplex) {
          if (accessorType.isGeneric()) {
            // Generic element types have no class to describe, so the accessor carries only the
            // raw member type and no structure.
            accessorDef = new AccessorDef(fi.name, dcDef, accessorType.memberType);
          } else if (!accessorType.isGeneric && shouldHaveMetaData(accessorType.elemType)) {
            StructureDef structureDef =
              findOrCreateStructureDef(project, accessorType.elemType, classNameToStructureDefMap, classNameToClassEngineMap,
                                       false);
            // Passing false to findOrCreateStructureDef marks this as a nested type for
            // createStructure(boolean).
            accessorDef = new AccessorDef(fi.name, dcDef, accessorType.isArrayOrCollection());
            accessorDef.setStructure(structureDef);
          } else {
            // complex but no metadata
            String elementName = "element";
            accessorDef = new AccessorDef(fi.name, dcDef, accessorType.memberType, 
                                          /* without metadata use the elementName */ elementName,
                                          /* we need all the type information */accessorType.elemType );
          }
        } else {
          // primitive type
          // use the member acc, type bmi won't match if there is a setter sometimes
          if (accessorType.elemType != null) {
            accessorDef = new AccessorDef(fi.name, dcDef, accessorType.memberType, accessorType.elemType);
          } else
            accessorDef = new AccessorDef(fi.name, dcDef, accessorType.memberType);
        }
        if (accessorType.isArrayOrCollection()) {
          // primitive null is set when simply a Collection is referenced not
          // a specific generic type.
          if (accessorType.elemType != null) {
            // Access mode and the add/remove methods are set only when the element type is known;
            // a raw Collection gets neither.
            addAccessMode(accessorDef, bmi);
            // set the collection add/remove methods
            String methodName = getAddMethodName(classEngine.getClassName(), accessorType.elemShortType);
            List params = new ArrayList();
            params.add(accessorType.elemType);
            if (methodName != null) {
              if (MethodEngine.findMethod(classEngine, methodName, params) != null)
                accessorDef.addProperty(ACCESSOR_ADD_METHOD, methodName);
            }
            methodName = getRemoveMethodName(classEngine.getClassName(), accessorType.elemShortType);
            if (methodName != null && MethodEngine.findMethod(classEngine, methodName, params) != null)
              accessorDef.addProperty(ACCESSOR_REMOVE_METHOD, methodName);
          }
          addUpdateableCollectionOperations(accessorDef);
        } else
          addSingleValueUpdateableOperations(accessorDef);
        dcDef.addAccessor(accessorDef);
        definition = accessorDef;
      }
      // variable
      else {
        definition =
            new AttributeDef(fi.name, dcDef, accessorType.elemType, true, bmi.isAnnotatedId());
        dcDef.addAttribute(definition);
      }
      addProperties((AttributeDef) definition, bmi);
      attrDefMap.put(fi.name, definition);
    }
    // setters do not create accessors without getters
    else if (isSetter) {
      // A matched setter is always handled after its getter, so the lookup returns the getter's
      // definition. It is cast to AttributeDef, which also covers AccessorDef.
      AttributeDef attrDef = (AttributeDef) attrDefMap.get(fi.name);
      attrDef.setReadOnly(false);
    }

    // non-var methods are converted to operations
    if (fi == null) {
      // void java type turns into a null return type
      MethodDef methDef = new MethodDef(bmi.name, dcDef, nullIfVoid(bmi.type));
      
      // compute the return type if one was found
      memberType = bmi.type;
      MemberTypeHelper returnType =
        new MemberTypeHelper(javaMgr, classEngine.getJavaClass(), memberType);

      MethodReturnDef methReturnDef;
      // The return value is described by a MethodReturnDef only for complex or array/collection
      // types; simple types rely on the type passed to the MethodDef.
      if (returnType.isComplex) {
        if (returnType.isGeneric()) {
          methReturnDef = new MethodReturnDef(RETURN_VALUE, returnType.memberType, methDef, true);
        } else if (!returnType.isGeneric && shouldHaveMetaData(returnType.elemType)) {
          StructureDef returnDef =
            findOrCreateStructureDef(project, returnType.elemType, classNameToStructureDefMap, classNameToClassEngineMap,
                                     false);
          methReturnDef =
              new MethodReturnDef(returnType.elemShortType, returnDef, methDef, returnType.isArrayOrCollection());
        } else {
          // complex type without metadata
          methReturnDef =
              new MethodReturnDef(returnType.elemShortType, methDef, returnType.memberType, /*elem name*/"element", returnType.elemType);
        }
        if (returnType.isArrayOrCollection()) {
          // Method results get updateable collection operations but read-only single-value
          // operations, unlike getters, which are updateable in both cases.
          addUpdateableCollectionOperations(methReturnDef);
        } else
          addSingleValueReadOnlyOperations(methReturnDef);
        methDef.setReturnType(methReturnDef);

      } else if (returnType.isArrayOrCollection()) {
        if (returnType.elemType != null) {
          methReturnDef =
              new MethodReturnDef(returnType.elemShortType, methDef, returnType.memberType, returnType.elemType);
        } else
          methReturnDef = new MethodReturnDef(RETURN_VALUE, returnType.memberType, methDef, true);
        methDef.setReturnType(methReturnDef);
        addUpdateableCollectionOperations(methReturnDef);
      }

      // add parameters
      if (bmi.parameters != null) {
        Iterator iter = bmi.parameters.iterator();
        while (iter.hasNext()) {
          // Each parameter entry is a list of [type, name].
          List param = (List) iter.next();
          String pType = (String) param.get(0);
          String pName = (String) param.get(1);

          ParamDef paramDef;
          MemberTypeHelper paramTypeHelper =
            new MemberTypeHelper(javaMgr, classEngine.getJavaClass(), pType);
          // A structure is built only for a non-array complex type that is not a type variable or
          // wildcard and is not excluded.
          if (paramTypeHelper.isComplex() && !paramTypeHelper.isGeneric(paramTypeHelper.getType()) &&
              !paramTypeHelper.isGeneric && shouldHaveMetaData(paramTypeHelper.getType())) {
            StructureDef structDef =
              findOrCreateStructureDef(project, paramTypeHelper.getType(), classNameToStructureDefMap, classNameToClassEngineMap,
                                       false);
            paramDef =
                new ParamDef(pName, structDef, methDef, paramTypeHelper.isArrayOrCollection(), false);
          } else {
            // get the appropriate type for the parameter no metadata is
            // available for it
            paramDef = new ParamDef(pName, paramTypeHelper.getType(), methDef, paramTypeHelper.isArrayOrCollection());
          }


          methDef.addParameter(paramDef);
        }
      }

      dcDef.addMethod(methDef);
    }
  }
  /**
   * Subclasses can change the naming; returning null skips the add-method lookup.
   */
  protected String getAddMethodName(String className, String accName) {
    return "add" + accName;
  }

  protected String getRemoveMethodName(String className, String accName) {
    return "remove" + accName;
  }

  /**
   * Add a constructor method definition to the structure definition.
   * @param dcDef The structure definition.
   */
  private void addConstructorsToStructureDef(Project project, StructureDef dcDef, ClassEngine classEngine,
                                             JavaManager javaMgr, MethodInfo mi, Map classNameToStructureDefMap, Map classNameToClassEngineMap) {
    // Constructors always return the owning structure itself.
    MethodDef methDef = new MethodDef(mi.name, dcDef, true);

    // should be set to return an instance of the object itself
    methDef.setReturnType(dcDef);

    // add parameters
    if (mi.parameters != null) {
      Iterator iter = mi.parameters.iterator();
      while (iter.hasNext()) {
        List param = (List) iter.next();
        String pType = (String) param.get(0);
        String pName = (String) param.get(1);

        ParamDef paramDef;
        MemberTypeHelper paramTypeHelper =
          new MemberTypeHelper(javaMgr, classEngine.getJavaClass(), pType);
        if (paramTypeHelper.isComplex() && !paramTypeHelper.isGeneric(paramTypeHelper.getType()) &&
            !paramTypeHelper.isGeneric && shouldHaveMetaData(paramTypeHelper.getType())) {
          StructureDef structDef =
            findOrCreateStructureDef(project, paramTypeHelper.getType(), classNameToStructureDefMap, classNameToClassEngineMap,
                                     false);
          paramDef = new ParamDef(pName, structDef, methDef, paramTypeHelper.isArrayOrCollection(), false);
        } else {
          // get the appropriate type for the parameter no metadata is
          // available for it
          paramDef = new ParamDef(pName, paramTypeHelper.getType(), methDef, paramTypeHelper.isArrayOrCollection());
        }
        methDef.addParameter(paramDef);
      }
    }
    dcDef.addConstructorMethod(methDef);
  }

  /**
   * MappingType has NO_PAGING AND RANGE_PAGING
   */
  private void addAccessMode(AccessorDef accDef, BeanMethodInfo mi) {
    AccessModeType type = mi.getAccessModeType();
    // NO_PAGING leaves the property unset; RANGE_PAGING maps to "2" and any other value maps to
    // "0".
    if (type != AccessModeType.NO_PAGING) {
      String value = (type == AccessModeType.RANGE_PAGING) ? String.valueOf(2) : String.valueOf(0);
      accDef.setProperty("AccessMode", value);
    }
  }

  private void addProperties(AttributeDef attrDef, BeanMethodInfo mi) {
    if (mi == null)
      return;
    Property property = mi.findPropertyAnnotation();
    if (property != null)
      attrDef.addProperty(property.name(), property.value());
    Properties props = mi.findPropertiesAnnotation();
    // Property and Properties annotations can both be present, and both are applied.
    if (attrDef == null || mi == null || props == null) {
      return;
    }
    for (int i = 0; i < props.value().length; i++) {
      Property p = props.value()[i];
      attrDef.addProperty(p.name(), p.value());
    }
  }
    
  private String nullIfVoid(String type) {
    if ("void".equals(type) || "java.lang.Void".equals(type))
      return null;
    else
      return type;
  }

  /**
   * Returns true if no structure should be built for the class of the engine.
   */
  private boolean isSkippedClass(ClassEngine classEngine) {
    String className = null;
    // Names shorter than two characters and toplink classes are excluded here, in addition to the
    // metadata and ignore checks.
    if (classEngine == null || (className = classEngine.getClassName()) == null || className.length() <= 1 ||
        className.startsWith("oracle.toplink") ||
        // simple class name heuristic for classes without metadata
        !shouldHaveMetaData(className) ||
        // check for all other user defined classes to ignore
        getIgnoredClasses().contains(className) ||
        // class not found
        classEngine.getJavaClass() == null)
      return true;
    return false;
  }

  /**
   * Adds the ignored classes check to BeanUtils.skipMetaData.
   */
  private boolean shouldHaveMetaData(final String type) {
    if (!BeanUtils.skipMetaData(type) &&
        // check for all other user defined metadata/code/interface
        !getIgnoredClasses().contains(type))
      return true;
    return false;
  }

  /**
   * Splits a declared type string into container kind and element type. Example:
   * "java.util.List<com.x.Item>" gives memberType "java.util.List", elemType from
   * EngineUtils.getGenericCollectionType, and elemShortType from EngineUtils.getShortName.
   */
  static class MemberTypeHelper {
    boolean isCollection;
    boolean isArray;
    boolean isComplex;
    boolean isGeneric;
    String elemType;
    String elemShortType;
    String memberType;

    private String _type; // get has different type for some generic collection
                          // types
    private JavaManager _javaMgr;
    private JavaClass _javaClass;

    public MemberTypeHelper(JavaManager javaMgr, JavaClass javaClass, String type) {
      _javaMgr = javaMgr;
      _javaClass = javaClass;

      _type = type;
      isCollection = EngineUtils.isCollection(javaMgr, type);
      isArray = EngineUtils.isArray(type);
      // Order matters: getElemType reads isCollection and isArray, which must already be set.
      elemType = getElemType();
      elemShortType = EngineUtils.getShortName(elemType);
      memberType = getMemberType(type, isCollection, isArray);

      isComplex = EngineUtils.isComplex(elemType);
      if (isComplex) {
        // A type that JavaManager cannot resolve, or that has type arguments, counts as generic.
        isGeneric = javaMgr.getClass(elemType) == null || elemType.indexOf('<') > 0;
      }
    }

    public boolean isArrayOrCollection() {
      if (isCollection || isArray)
        return true;
      return false;
    }

    public boolean isArrayOrCollectionOrComplex() {
      if (isArray || isCollection || isComplex)
        return true;
      return false;
    }

    /**
     * Unlike the isComplex field, this excludes arrays of complex elements.
     */
    public boolean isComplex() {
      if (isComplex && !isArray)
        return true;
      return false;
    }

    public String getElemType() {
      String elemType = _type;
      if (isCollection)
        elemType = EngineUtils.getGenericCollectionType(_type);
      else if (isArray) {
        int index = _type.indexOf('[');
        // Example: "com.x.Item[][]" becomes "com.x.Item".
        elemType = _type.substring(0, index).trim();
      }
      return elemType;
    }

    public String getType() {
      String type = _type;
      if (isCollection) {
        int index = type.indexOf('<');
        // index > 0 leaves a type starting with '<' unchanged.
        if (index > 0)
          type = type.substring(0, index);
      }
      return type;
    }

    public boolean isGeneric() {
      return isGeneric(elemType);
    }

    public boolean isGeneric(String type) {
      // Wildcards and type variables of the owning class count as generic, which needs a non-null
      // _javaClass.
      if (type != null && type.length() > 0 && (type.startsWith("?") || this._javaClass.getTypeParameter(type) != null)) {
        return true;
      } else
        return false;

    }

    private String getMemberType(String memberType, boolean isCollection, boolean isArray) {
      if (isCollection) {
        int index = memberType.indexOf('<');
        if (index > 0) {
          memberType = memberType.substring(0, index).trim();
        }
      }
      return memberType;
    }
  }

}
