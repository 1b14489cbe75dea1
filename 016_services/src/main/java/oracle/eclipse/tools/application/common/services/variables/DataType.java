package oracle.eclipse.tools.application.common.services.variables;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Base of all EL-visible types. Type traits live as bits in mFlags; members are loaded lazily and
 * guarded by a reentrant lock. Equality uses only the name and the project.
 */
public abstract class DataType extends AbstractModelObject implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String mName;

  private final oracle.eclipse.tools.common.services.project.Project _project;

  private final IDataTypeIntrospector _introspector;

  /**
   * Holds the bit flags declared below. It is volatile so the isXxx readers that skip mLock still
   * see the latest written bits.
   */
  private volatile short mFlags;

  private DataType mComponentType; // arrays or enumerables
  
  private List<Field> mFields;
  
  private Set<String> _superClasses;
  
  private Set<String> _superInterfaces; 
  
  /**
   * Transient, so it is not written. After deserialization it would be null, which is why
   * readObject sets a new lock before any other step.
   */
  private final transient ReentrantLock mLock = new ReentrantLock();
  
  protected final static short ARRAY_TYPE = (short)(1 << 0);
  
  protected final static short ENUMERABLE_TYPE = (short)(1 << 1);
  
  protected final static short UNKNOWN_FIELDS = (short)(1 << 2);
  
  protected final static short UNKNOWN_TYPE = (short) (1 << 3);
  
  protected final static short NUMERIC_TYPE = (short)(1 << 4);
  
  protected final static short BOOLEAN_TYPE = (short)(1 << 5);
  
  protected final static short STRING_TYPE = (short)(1 << 6);
  
  protected final static short DATE_TYPE = (short)(1 << 7);
  
  protected final static short LOADED = (short)(1 << 8);
  
  protected final static short CLASS_ASSOCIATED = (short)(1 << 9);
  
  protected final static short INHERIT = (short)(1 << 10);
  
  protected final static short MAP_TYPE = (short)(1 << 11);
  
  /**
   * Bit 12 is left unassigned. All flags fit in the low 14 bits of the short.
   */
  protected final static short ENUM_TYPE = (short)(1 << 13);
  
  // type flags that are cleared, together with LOADED, when the type
  // is marked as unloaded.
  private final static short LOAD_TYPE_FLAGS = (short)(ENUMERABLE_TYPE | UNKNOWN_TYPE);

  /**
   * Binary name of type java.util.Map$Entry, used to identify map field names
   */
  protected final static String MAP_ENTRY = "java.util.Map$Entry"; //$NON-NLS-1$

  /**
   * Create new DataType.
   * 
   * @param introspector type introspector
   * @param typeName the type name
   * @param project the resource providing context to the type  
   * 
   */
  public DataType(final IDataTypeIntrospector introspector, final String typeName,
      final Project project)
  {
    // Flags come from the name alone. For example, "int" or "java.lang.Integer" yields
    // NUMERIC_TYPE, and "java.util.List" yields no flag.
    this(introspector, typeName, computeTypeFlags(typeName), project);
  }
  
  /** 
   * Create new DataType that is not bound to any project.
   * 
   * @param introspector introspector used to load type data. may be null.
   * @param typeName the binary name of the type
   * @param flags unused; the type flags are computed from the type name.
   */
  private DataType(final IDataTypeIntrospector introspector, final String typeName, 
      final short flags) 
  {
    // The passed flags are dropped, so UnspecifiedDataType's UNKNOWN_TYPE never reaches mFlags.
    // Its isUnknown override supplies that answer instead.
    this(introspector, typeName, computeTypeFlags(typeName), null); 
  }
  
  /**
   * Create new DataType bound to some project.
   * 
   * @param typeName the binary name of the type
   * @param flags the type flags. valid ones are defined by the contants on this class.
   * no validation is done on the flags; the caller is fully responsible for this.
   * @param project the project associated with the type; this project mainly provides
   * context for resolving type names to other types. Can be null.
   */
  private DataType(final IDataTypeIntrospector introspector, final String typeName, 
      final short flags, final Project project)
  {
    _project = project;
    mName = typeName;
    _introspector = introspector;
    // Every new type starts as LOADED, so checkLoad never calls load() until someone calls
    // setLoaded(false).
    mFlags = (short)(flags|LOADED|INHERIT); // starts out with inheritance
  }

  /**
   * Subclasses must pair this with releaseLock in try/finally. The lock is reentrant, so they may
   * call the locking public methods while holding it.
   */
  protected final void acquireLock()
  {
    mLock.lock();
  }
  
  protected final void releaseLock()
  {
    mLock.unlock();
  }
  
  /**
   * Get data type introspector. Can be null.
   * 
   * @return data type introspector
   */
  protected IDataTypeIntrospector getDataTypeIntrospector()
  {
    return _introspector;
  }

  /**
   * Only exact binary names match, and at most one of STRING, BOOLEAN or NUMERIC is set.
   * Character, char and BigDecimal get no flag, and a null name throws NullPointerException.
   */
  protected static short computeTypeFlags(final String type)
  {
    short flags = 0;

    // well-known string, boolean and numeric types are flagged by name
    if (type.equals(String.class.getName()))
    {
      flags|=STRING_TYPE;
    }
    else if (type.equals(Boolean.class.getName()) ||
        type.equals(Boolean.TYPE.getName()))
    {
      flags|=BOOLEAN_TYPE;
    }
    else if (type.equals(Integer.class.getName()) || 
             type.equals(Integer.TYPE.getName()) ||
             type.equals(Float.class.getName()) || 
             type.equals(Float.TYPE.getName()) ||
             type.equals(Double.class.getName()) || 
             type.equals(Double.TYPE.getName()) ||
             type.equals(Short.class.getName()) || 
             type.equals(Short.TYPE.getName()) ||
             type.equals(Long.class.getName()) || 
             type.equals(Long.TYPE.getName()) ||
             type.equals(Byte.class.getName()) || 
             type.equals(Byte.TYPE.getName()) ||
             type.equals(Number.class.getName()))
    {
      flags|=NUMERIC_TYPE;
    }
    
    return flags;
  }
  
  /**
   * Get name of the type, using standard java class binary naming. For arrays,
   * the [] syntax is used.
   * 
   * @return the name
   */
  public final String getName()
  {
    return this.mName;
  }

  /**
   * Get the project owning this DataType.
   * 
   * @return project
   */
  public final oracle.eclipse.tools.common.services.project.Project getProject()
  {
    return _project;
  }

  /**
   * Get list of public methods available on this type.
   * 
   * @return list of methods. Not null.
   */
  public List<MethodInfo> getPublicMethods()
  {
    // With no introspector, an immutable empty list is returned, never null.
    if (_introspector != null)
    {
      return _introspector.getPublicMethods(this);
    }
    return Collections.emptyList();
  }
  
  /**
   * Get an unmodifiable set of the java signatures of super classes of the type
   * 
   * @return set of class names
   */
  public final Set<String> getSuperClassSignatures()
  {
    mLock.lock();
    try
    {
      // Computed once, after loading, and cached until setLoaded(false) clears it.
      if( _superClasses == null )
      {
        checkLoad();
        final Set<String> superClasses = new LinkedHashSet<String>();
        addSuperClassSignatures(superClasses);
        
        // Wrapped as unmodifiable so the cached set can be handed to every caller.
        _superClasses = Collections.unmodifiableSet(superClasses);
      }
  
      return _superClasses;
    }
    finally
    {
      mLock.unlock();
    }
  }

  /**
   * Adds java signatures of super classes of the type to set
   * 
   * @param superClasses 
   */
  protected abstract void addSuperClassSignatures(final Set<String> superClasses);
  
  /**
   * Get an unmodifiable set of the java signatures of super interfaces of the type
   * 
   * @return set of interface names
   */
  public final Set<String> getSuperInterfaces()
  {
    mLock.lock();
    try
    {
      if( _superInterfaces == null )
      {
        checkLoad();
        final Set<String> superInterfaces = new LinkedHashSet<String>();
        addSuperInterfaceSignatures(superInterfaces);
        
        
        _superInterfaces = Collections.unmodifiableSet(superInterfaces);
      }
  
      return _superInterfaces;
    }
    finally
    {
      mLock.unlock();
    }
  }

  /**
   * Adds java signatures of super interfaces of the type to set
   * 
   * @param superInterfaces 
   */
  protected abstract void addSuperInterfaceSignatures(final Set<String> superInterfaces);

  /**
   * Determine whether the type is numeric.
   * 
   * @return true if numeric, otherwise false
   */
  public boolean isNumeric()
  {
    // No checkLoad here: numeric, boolean and string come from the name at construction, and ARRAY
    // comes from setArray.
    if ((mFlags & NUMERIC_TYPE) != 0)
      return true;
    return false;
  }

  /**
   * Determine whether the type is a boolean.
   * 
   * @return true if a boolean, otherwise false
   */
  public boolean isBoolean()
  {
    if ((mFlags & BOOLEAN_TYPE) != 0)
      return true;
    return false;
  }

  /**
   * Determine whether the type is a string.
   * 
   * @return true if a string, otherwise false
   */
  public boolean isString()
  {
    if ((mFlags & STRING_TYPE) != 0)
      return true;
    return false;
  }

  /**
   * Determine whether the type is an enum.
   * 
   * @return true if an enum, otherwise false
   */
  public boolean isEnum()
  {
    // ENUM, DATE, UNKNOWN_FIELDS, MAP and UNKNOWN may be set during load, so these checks load
    // first.
    checkLoad();
    if ((mFlags & ENUM_TYPE) != 0)
      return true;
    return false;
  }
  
  /**
   * Determine whether the type is a distinct association between a specific
   * name and a java class or interface.
   * 
   * @return true if so, otherwise false
   */
  protected boolean isAssociated()
  {
    if ((mFlags & CLASS_ASSOCIATED) != 0)
      return true;
    return false;
  }

  protected void setAssociated()
  {
    mFlags |= CLASS_ASSOCIATED;
  }

  /**
   * Determine whether the type is a date type.
   * 
   * @return true if so, otherwise false
   */
  public boolean isDate()
  {
    checkLoad();
    if ((mFlags & DATE_TYPE) != 0)
      return true;
    return false;
  }

  public void setDate()
  {
    mFlags |= DATE_TYPE;
  }

  /**
   * Determine whether this object represents an array
   * 
   * @return true if an array, otherwise false
   */
  public boolean isArray()
  {
    if ((mFlags & ARRAY_TYPE) != 0)
      return true;
    return false;
  }

  protected void setEnum(boolean isEnum)
  {
    if(isEnum)
    {
      mFlags |= ENUM_TYPE;
    }
    else
    {
      mFlags&=~ENUM_TYPE;
    }
  }

  /**
   * Set this type to represent an array of another type. Note that by doing
   * so, all methods will be accessed via. the component type of the array.
   * 
   * @param componentType
   *          the component type
   */
  public void setArray(final DataType componentType)
  {
    // The assert runs only with -ea. A null component would break getDisplayName for arrays.
    assert (componentType != null);
    mLock.lock();
    try
    {
      mFlags |= ARRAY_TYPE;
      mComponentType = componentType;
    }
    finally
    {
      mLock.unlock();
    }
  }

  /**
   * Get component of this type, if the type represents enumerables or an array.
   * Null otherwise.
   * 
   * @return component type
   */
  public DataType getComponentType()
  {
    mLock.lock();
    try 
    {
      checkLoad();
      return mComponentType;
    }
    finally
    {
      mLock.unlock();
    }
  }
  
  /**
   * Determine whether this object represents an enumerable (i.e. List, Vector, etc),
   * which should be accessed as an array.
   * 
   * @return true if an array, otherwise false
   */
  public boolean isEnumerable()
  {
    checkLoad();
    // Arrays count as enumerable too.
    if ((mFlags & (ARRAY_TYPE | ENUMERABLE_TYPE)) != 0)
      return true;
    return false;
  }
 
  /**
   * Set this type to represent an enumerable of another type. The 
   * content of the enumerable can be anything. Note that by doing
   * so, all methods will be accessed via. the component type of the enumeration.
   * 
   * @param componentType the component type
   */
  public void setEnumerable(final DataType componentType)
  {
    mLock.lock();
    try
    {
      mFlags |= ENUMERABLE_TYPE;
      mComponentType = componentType;
    }
    finally
    {
      mLock.unlock();
    }
  }
  
  /**
   * Determine whether this object's fields and methods are still undefined.
   * When data types are initially created, the java class has not necessarily
   * been accessed so they are considered wildcards. If an EL references a field
   * of a type that is a wildcard, the class is accessed via the project
   * architecture so a complete definition of the type members can be available.
   * 
   * @return true if a wildcard, otherwise false
   */
  public boolean isWildcard()
  {
    return false;
  }
  
  /**
   * Determine whether the field members of this type cannot be determined. A field
   * member may be unknown as the class may indeed have members not declared in 
   * source form (i.e. as members could be created via. dynamic class loading techniques
   * at runtime).
   * 
   * @return true if unknown, otherwise false
   */
  public boolean isUnknownFields()
  {
    checkLoad();
    if ((mFlags & UNKNOWN_FIELDS) != 0)
      return true;
    return false;
  }

  public void setUnknownFields()
  {
    mFlags |= UNKNOWN_FIELDS;
  }

  
  /**
   * Determine whether the DataType is a java.util.Map. Maps are handled specially
   * such that there component types depend on the method called on it.
   * 
   * @return true if a java.util.Map
   */
  public boolean isMap()
  {
    checkLoad();
    if ((mFlags & MAP_TYPE) != 0)
      return true;
    return false;
  }

  public void setMap()
  {
    mFlags |= MAP_TYPE;
  }
  
  /**
   * Determine whether the actual type is unknown, and therefore should inherit
   * other type members. Maps also have the property of having unknown fields,
   * but they do not inherit java.util.Map methods.
   * 
   * @return true if so, otherwise false.
   */
  public boolean isUnknown()
  {
    checkLoad();
    if ((mFlags & UNKNOWN_TYPE) != 0)
      return true;
    return false;
  }

  public void setUnknown()
  {
    mFlags |= UNKNOWN_TYPE;
  }

  public boolean isUnspecified()
  {
    if (this == UnspecifiedDataType.UNSPECIFIED)
      return true;
    return false;
  }
  
  public static DataType getUnspecifiedType()
  {
    return UnspecifiedDataType.UNSPECIFIED;
  }
  
  /**
   * Determine whether the type members are updatable at runtime. This method
   * is needed on top of the value reference so that the type of a field 
   * reported by a value reference does not change if the actual calculated
   * type from the field is different. This way, once the type of a field is
   * set (i.e. from a page binding), its max state is preserved.
   * 
   * @return true if updatable
   */
  public boolean isUpdatable()
  {
    return false;
  }

  /**
   * See whether the type is loaded currently.
   * 
   * @return       true, if c lass is loaded
   */
  public boolean isLoaded()
  {
    if ((mFlags & LOADED) != 0)
      return true;
    return false;
  }
  
  /**
   * Set whether class is loaded.
   * 
   * @param b true if loaded, otherwise false
   */
  public void setLoaded(final boolean b)
  {
    if(b)
    {
      // Marking a type loaded does not take the lock and does not touch cached members.
      mFlags |= LOADED;
    }
    else
    {
      mLock.lock();
      try
      {
      // Unloading clears LOADED plus ENUMERABLE and UNKNOWN so load can set them again. ARRAY,
      // MAP, ENUM, DATE, UNKNOWN_FIELDS, CLASS_ASSOCIATED, INHERIT and mComponentType survive.
      mFlags&=~(LOADED | LOAD_TYPE_FLAGS);
      
      // clear all members (reload's its job now.)
      this.mFields = null;
      
      _superClasses = null;
      
      _superInterfaces = null;
      
      }
      finally
      {
        mLock.unlock();
      }
    }
  }
  
  /**
   * Indicate whether its ok to try to unload this type from a project.
   * 
   * @return true if necessary, otherwise false
   */
  public boolean isNecessaryToUnload()
  {
    // default is always true
    return true;
  }
  
  // ------- methods deal with inheritance of other class 
  // --------information into the type.
  
  /**
   * Determine whether class data is inherited from elsewhere lazily. If a class
   * is marked for inheritance, any class information aggregated from
   * superclasses or interfaces will be added to the type the next time it is
   * loaded or changed.
   * 
   * @return value
   */
  public boolean isInherit()
  {
    if ((mFlags & INHERIT) != 0)
      return true;
    return false;
  }

  public void setInherit(final boolean b)
  {
    // INHERIT is read only when load() runs, so change it while unloaded. New types start loaded,
    // so callers unload first.
    assert (!isLoaded());
    if (b)
    {
      mFlags |= INHERIT;
    }
    else
    {
      mFlags&=~INHERIT;
    }
  }
  
  // --------- Field querying methods
  
  /**
   * Determine whether the type might have field members, using
   * a modelcontext.
   * 
   * @param modelContext the model context to use. must not be null.
   * @return true if so, otherwise false
   */
  public boolean mightHaveFields(IModelContext modelContext)
  {
    // An unloaded type answers true without forcing a load.
    if (isLoaded())
    {
      return !getFields(modelContext).isEmpty();
    }
    return true;
  }  
  
  /**
   * Get list of fields visible on this type. While type members are shared via.
   * references between related DataType objects, the modelContext provides the
   * ability to customize the list depending on how the DataType is related to
   * the context through a ValueReference.
   * 
   * @param modelContext
   *          if non-null, the context of the related reference for the field
   *          (if any). Null indicates no value reference context exists.
   * @return list of fields
   */
  public List<Field> getFields(final IModelContext modelContext)
  {
    mLock.lock();
    try
    {
      checkLoad();
  
      // A copy is returned, so callers can iterate while addField runs under the lock.
      return mFields == null ? Collections.EMPTY_LIST : 
        Collections.unmodifiableList(new ArrayList<Field>(mFields));
    }
    finally
    {
      mLock.unlock();
    }             
  }
  
  public void addField(Field field)
  {
    mLock.lock();
    try
    {
      // No load is triggered and duplicates are not filtered.
      if (mFields == null)
        mFields = new ArrayList<Field>();
      mFields.add(field);
    }
    finally
    {
      mLock.unlock();
    }
  }

  /**
   * Get number of fields in this type.
   * 
   * @param modelContext the model context being used. See {@link #getFields(IModelContext) }.
   * must not be null.
   * @return number of fields (0 and higher), including inherited fields
   */
  public int getNumFields(final IModelContext modelContext)
  {
    mLock.lock();
    try
    {
      checkLoad();
      
      final List<Field> fields = getFields(modelContext);
      return fields.size();
    }
    finally
    {
      mLock.unlock();
    }
  }

  /**
   * Get a particular field on this type by a given name (case sensitively)
   * 
   * @param fieldName      a field name
   * @param modelContext the model context being used. See {@link #getFields(IModelContext) }.
   * must not be null.
   * @return field if found, otherwise null

   */
  public Field getField(final String fieldName, final IModelContext modelContext)
  {
    mLock.lock();
    try
    {
      // getFields takes the same lock again, which is fine because it is reentrant.
      final List<Field> fields = getFields(modelContext);
  
      final int n = fields.size();
      for (int i = 0; i < n; i++)
      {
        final Field field = fields.get(i);
        // The first match wins. Field names are never null because Field maps a null name to "".
        if (field.getName().equals(fieldName))
        {
          return field;
        }
      }
    }
    finally
    {
      mLock.unlock();
    }
    return null;
  }

  /** 
   * Get readable name of this data type. The readable name is as follows:
   * 
   * X[]
   * X
   * X<Y>
   * 
   * Where X is the type's qualified name and Y is the component type's display name. Nested
   * arrays are represented using X[][], etc.
   * 
   * @return display name
   */
  public String getDisplayName()
  {
    return getDisplayName(false);
  }
  
  public String getDisplayName(boolean abbreviated)
  { 
    String displayName;
    
    mLock.lock();
    try
    {
      if (isArray())
      {
        // The component must be set. Nesting recurses, so an array of int arrays shows as
        // "int[][]".
        displayName = getComponentType().getDisplayName(abbreviated) + "[]"; //$NON-NLS-1$
      }
      else
      {
        displayName = abbreviated?ObjectUtil.getClassName(getName()):getName();
        // Generic form only for non-map enumerables with a real component, for example
        // "java.util.List<java.lang.String>".
        if (isEnumerable() && getComponentType()!=null && getComponentType() != getUnspecifiedType() 
            && !this.isMap())
        {
          displayName += "<" + getComponentType().getDisplayName(abbreviated) + ">";  //$NON-NLS-1$  //$NON-NLS-2$
        }      
      }
      
      // Nested class names become dotted, so "java.util.Map$Entry" shows as "java.util.Map.Entry".
      displayName = displayName.replace('$', '.');
      return displayName;
    }
    finally
    {
      mLock.unlock();
    }
    
  }
  
  /**
   * Determine whether the type or any of its members depend on a 
   * type. Indirect dependencies, that is, dependencies through
   * fields of type X whose type Y depends on X, are not considered.
   * 
   * @param typeName binary name of candidate
   * @param modelContext the model context being used. See {@link #getFields(IModelContext) }.
   * must not be null.
   * @return true if the type or any
   * of its fields directly depend on another type.
   */
  public boolean dependsOn(final String typeName, final IModelContext modelContext)
  {
    // The type's own name is checked without locking or loading.
    if( typeName.equals(mName))
    {
      return true;
    }

    mLock.lock();
    try
    {
      final List<Field> fields = getFields(modelContext);
      for( final Field field : fields )
      {
        // Every field must have a non-null type here.
        if( typeName.equals(field.getType().getName()))
        {
          return true;
        }
      }
      
      return false;
    }
    finally
    {
      mLock.unlock();
    }
  }

  @Override
  public String toString()
  {
    return getName();
  }

  /**
   * See whether types are matchable independent of being equal using equals().
   * Not matchable by default.
   * 
   * @param otherTypeName
   *                  other type
   * @return value
   */
  public boolean isMatchable(final DataType otherTypeName)
  {
    return false;
  }

  
  @Override
  public boolean equals(final Object obj)
  {
    // Flags, fields and component are ignored, so types differing only in loaded state are equal.
    mLock.lock();
    try
    {
      if (!(obj instanceof DataType))
        return false;
      final DataType thatType = (DataType) obj;
      final boolean equals = ObjectUtil.equalObjects(mName, thatType.mName) &&
        ObjectUtil.equalObjects(_project, thatType._project);
      return equals;
    }
    finally
    {
      mLock.unlock();
    }
  }

  @Override
  public int hashCode()
  {
    // Uses the same two final fields as equals, so no lock is needed.
    final int prime = 31;
    int result = 1;
    result = prime * result
        + ((_project == null) ? 0 : _project.hashCode());
    result = prime * result + ((mName == null) ? 0 : mName.hashCode());
    return result;
  }
  
  /**
   * Load data for the type implemented in this method. The loading mechamism
   * used depends on the derived class (i.e. reflection or via. whirl or both).
   * 
   */
  protected void load()
  {
    // Types without a project or introspector stay empty after "loading", and that includes every
    // deserialized type, whose introspector is not restored.
    final Project project = this._project;
    
    // cannot load if project is null or introspector is null.
    if (project != null && _introspector != null)
    {
      _introspector.load(this, isInherit());
    }
  }
  
  /**
   * loads the class if it indeed hasn't been loaded already
   *
   */
  private void checkLoad()
  {
    mLock.lock();
    try
    {
      if (!isLoaded())
      {
        // LOADED is set before load() so introspector callbacks into getters do not re-enter
        // load(). If load() fails, the type still stays marked loaded.
        setLoaded(true); // prevent infinite recursion
        load();
      }
    }
    finally
    {
      mLock.unlock();
    }
  }

  public boolean isPrimitiveType()
  {
    return false;
  }

  public boolean isSubClass(final String superClassName)
  {
    return false;
  }

  public boolean isAssignableFrom(final String superClassName)
  {
    return false;
  }
  
  /**
   * Field type placeholder which represents an unknown type. It never encodes
   * information about the actual class as it has none defined yet. A wildcard
   * type also includes the base unknown flag so that unknowns are applied
   * to resulting expressions.
   */
  private static final class UnspecifiedDataType extends DataType
  {
    private final static long serialVersionUID = 1;
    
    /**
     * The only instance. Its flags argument is discarded by the superclass constructor.
     */
    private static final DataType UNSPECIFIED = new UnspecifiedDataType(null, "?unknown?", UNKNOWN_TYPE); //$NON-NLS-1$
    
    /**
     * Create new unspecified type.
     *
     */
    private UnspecifiedDataType(final IDataTypeIntrospector introspector, final String typeName,
        final short flags)
    {
      super(introspector, typeName, flags);
    }

    @Override
    protected void addSuperClassSignatures(final Set<String> superClasses)
    {
      // no super classes;
    }
    
    @Override
    protected void addSuperInterfaceSignatures(final Set<String> superInterfaces)
    {
      // no super class;
    }
    
    @Override
    public boolean isUnknown()
    {
      return true;
    }

    @Override
    public boolean isUnspecified()
    {
      // auto-make unspecified for ease
      return true;
    }

    /**
     * A no-op setLoaded together with an always-true isLoaded means load() never runs and nothing
     * is ever cleared.
     */
    @Override
    public void setLoaded(final boolean b)
    {
      // do nothing. Since there are no entries.
    }

    @Override
    public boolean isLoaded()
    {
      return true;
    }

    /**
     * Keeps the single instance after deserialization so the identity check in isUnspecified
     * holds.
     */
    private Object readResolve()
    {
      return UNSPECIFIED;
    }
    
  }
  
  /**
   * The write order must match readObject exactly: name, fields, component, flags, super classes,
   * super interfaces, project. The introspector is not written.
   */
  private void writeObject(final java.io.ObjectOutputStream out)
      throws IOException
  {
    mLock.lock();
    try
    {
      final SerializationUtil su = SerializationUtil.forOutput(out);
  
      out.writeObject(mName);
  
      out.writeObject(mFields);
  
      out.writeObject(mComponentType);
  
      out.writeShort(mFlags);
  
      out.writeObject(_superClasses);
      
      out.writeObject(_superInterfaces);
      
      if( _project == null )
      {
        // A null object stands for "no project".
        out.writeObject(null);
      }
      else
      {
        su.writeResource(_project.getEclipseProject());
      }
    }
    finally
    {
      mLock.unlock();
    }
  }
  
  private void readObject(final java.io.ObjectInputStream in)
      throws java.io.IOException, ClassNotFoundException,
      IllegalArgumentException, IllegalAccessException
  {
    final SerializationUtil su = SerializationUtil.forInput(in);

    // Must come first, since mLock is null after deserialization and every later step locks it.
    su.setFinalField(this, "mLock", ReentrantLock.class, new ReentrantLock());
    
    mLock.lock();
    try
    {
      su.<String> readFinalFieldFromStream(this, "mName", String.class);
      
      mFields = (List<Field>) in.readObject();
      
      mComponentType = (DataType) in.readObject();
      
      mFlags = in.readShort();

      _superClasses = (Set<String>)in.readObject();
      
      _superInterfaces = (Set<String>)in.readObject();

      final IProject prj = su.readProject();
      if( prj == null )
      {
        su.setFinalField(this, "_project", 
            Project.class, null);
      }
      else
      {
        // The project is rebuilt by adapting the IProject to Project, so it can come back null.
        su.setFinalField(this, "_project", 
            Project.class, prj.getAdapter(Project.class));
      }
    }
    finally
    {
      mLock.unlock();
    }
  }
  

  /**
   * Maps field to its type in reference system.
   */
  public static class Field implements Serializable
  {
    private static final long serialVersionUID = 1L;

    private final String mName;

    private final DataType mType;
    
    private volatile byte mFlags;
    
    private final static byte INHERITED = (byte) (1 << 0);

    /**
     * @param name the mName to set
     * @param type the mType to set
     */
    public Field(final String name, final DataType type)
    {
      String nonNullName = name;
      if (nonNullName == null)
      {
        // A null name is stored as "", so getName never returns null.
        nonNullName = "";
      }
      mName = nonNullName;
      mType = type;
    }

    /**
     * Determine whether the field is inherited from a superclass or 
     * interface.
     * 
     * @return value
     */
    public boolean isInherited()
    {
      if ((mFlags & INHERITED) != 0)
        return true;
      return false;
    }

    public void setInherited(final boolean b)
    {
      if( b )
      {
        mFlags |= INHERITED;
      }
      else
      {
        mFlags&=~INHERITED;
      }
    }
    
    /**
     * @return the mName
     */
    public String getName()
    {
      return mName;
    }

    /**
     * @return the mType
     */
    public DataType getType()
    {
      return mType;
    }

    @Override
    public String toString()
    {
      return mName;
    }

    @Override
    public boolean equals(final Object obj)
    {
      if (!(obj instanceof Field))
        return false;
      final Field thatField = (Field) obj;
      if (ObjectUtil.equalObjects(getName(), thatField.getName())
              && ObjectUtil.equalObjects(getType(), thatField.getType())
              )
        return true;
      else
        return false;
    }

    @Override
    public int hashCode()
    {
      int code = getName() == null ? 0x1f : getName().hashCode();
      code ^= (getType() == null) ? -32 : getType().hashCode();
      return code;
    }

  }
  
  /**
   * Unique null model context object.
   */
  public static final class NullModelContext implements IModelContext
  {
    
    /**
     * A single shared context whose getAdapter always returns null.
     */
    private static final IModelContext INSTANCE = new NullModelContext();
    
    /**
     * Get model context instance.
     * 
     * @return model context instance
     */
    public static IModelContext getInstance()
    {
      return INSTANCE;
    }
    
    /**
     * Create null model context.
     */
    private NullModelContext()
    {
    }
    
    public Object getAdapter(final Class adapter)
    {
      return null;
    }
    
  }

}
