/*
 * Models a type as the variable services see it. It holds a name and a project, a set of kind
 * bits, and lazily filled fields, superclasses, superinterfaces and component type. The
 * constructors set LOADED, so load() runs through checkLoad() only after setLoaded(false) clears
 * that bit. associateClass() derives the array, Map, enum, date and unknown-field bits from a
 * Class. A per-instance reentrant lock guards the lazy state, so nested calls such as getNumFields
 * into getFields can take it again. Custom serialization writes this state and rebuilds it on
 * read.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.application.common.services.variables.AbstractModelObject;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.webtier.common.services.techextservices.IDataTypeIntrospector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.context.IModelContext;

public abstract class DataType extends AbstractModelObject implements Serializable
{
   private static final long serialVersionUID = 1;
   /**
    * Named, typed member of a DataType. Equality and hash use only the name and the type, so the
    * inherited bit never affects equality. A null name is stored as an empty string, so getName
    * never returns null.
    */
   public static class Field implements Serializable
   {
      private static final long serialVersionUID = 1;
      private final String mName;
      private final DataType mType;

      /**
       * Bit set in which INHERITED is the only bit used. It is volatile, so a value written by one
       * thread is visible to readers without a lock.
       */
      private volatile byte mFlags;

      private static final byte INHERITED = 0x01;
      
      public Field(final String name, final DataType type)
      {
         String nonNullName = name;
         if (nonNullName == null)
            nonNullName = "";
         mName = nonNullName;
         mType = type;
      }

      public boolean isInherited()
      {
         if ((mFlags & INHERITED) != 0)
            return true;
         return false;
      }

      public void setInherited(final boolean b)
      {
         if (b)
            mFlags |= INHERITED;
         else
            mFlags &= ~INHERITED;
      }

      public String getName()
      {
         return mName;
      }

      public DataType getType()
      {
         return mType;
      }

      /**
       * 
       * @param parentType
       *            The DataType for which this field is relative to (Field
       *            should be encapsulated within its parent for the context of
       *            the type)
       * @return the marker for this field; this implementation returns null
       */
      public Marker getMarker(final DataType parentType)
      {
         return null;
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

         if (!(ObjectUtil.equalObjects(getName(), thatField.getName()) && ObjectUtil.equalObjects(getType(),
               thatField.getType())))
            return false;

         return true;
      }

      @Override
      public int hashCode()
      {
         // The name's hash is XORed with the type's hash, with 31 and -32 used when either is
         // absent; the constructor already replaces a null name with an empty string.
         int code = (getName() == null ? 31 : getName().hashCode());
         code = code ^ (getType() == null ? -32 : getType().hashCode());
         return code;
      }
   }

   /**
    * Singleton placeholder type with no project and no introspector. It always reports unknown and
    * loaded, so checkLoad never loads it and setLoaded cannot reset it.
    */
   private static final class UnspecifiedDataType extends DataType
   {
      private static final long serialVersionUID = 1L;
      private static final DataType UNSPECIFIED = new UnspecifiedDataType(null, "?unknown?", UNKNOWN_TYPE);

      private UnspecifiedDataType(final IDataTypeIntrospector is, final String typeName, final short flags)
      {
         super(is, typeName, flags);
      }

      @Override
      protected void addSuperClasses(final List<String> classes)
      {
      }

      @Override
      protected void addSuperInterfaces(final List<String> interfaces)
      {
      }

      @Override
      public boolean isUnknown()
      {
         return true;
      }

      @Override
      public boolean isUnspecified()
      {
         return true;
      }

      @Override
      public void setLoaded(final boolean loaded)
      {
         //no impl
      }

      @Override
      public boolean isLoaded()
      {
         return true;
      }

      /**
       * Replaces any deserialized copy with the shared UNSPECIFIED instance, so the identity test
       * in isUnspecified still holds after a serialization round trip.
       */
      private Object readResolve()
      {
         return UNSPECIFIED;
      }
   }

   // ------------- fields ------------------

   private final String mName;
   private final Project _project;
   private final IDataTypeIntrospector _introspector;
   /**
    * Kind and state bits from the constants below. The plain getters read them without the lock,
    * while setLoaded, setArray, setEnumerable and associateClass take the lock for their updates.
    */
   private volatile short mFlags;
   /**
    * Element type of an array or an enumerable, set by setArray or setEnumerable; it is null
    * otherwise.
    */
   private DataType mComponentType;

   /**
    * Null until the first addField; getFields reports null as an empty list, and setLoaded(false)
    * resets it to null so that a reload starts empty.
    */
   private List<Field> mFields;
   /**
    * This list and _superInterfaces are unmodifiable caches built once after checkLoad. Null means
    * not yet computed, or discarded by setLoaded(false).
    */
   private List<String> _superClasses;
   private List<String> _superInterfaces;
   /**
    * Provider cached from the project's app services; see getDatatypeProvider for when it is
    * cached.
    */
   private IDatatypeProvider _dataTypeProvider;

   /**
    * Transient and final, so its initializer does not run on deserialization; readObject installs
    * a new lock through SerializationUtil before anything locks.
    */
   private final transient ReentrantLock mLock = new ReentrantLock();

   protected static final short ARRAY_TYPE = 1 << 0;
   protected static final short ENUMERABLE_TYPE = 1 << 1;
   protected static final short UNKNOWN_FIELDS = 1 << 2;
   protected static final short UNKNOWN_TYPE = 1 << 3;
   protected static final short NUMERIC_TYPE = 1 << 4;
   protected static final short BOOLEAN_TYPE = 1 << 5;
   protected static final short STRING_TYPE = 1 << 6;
   protected static final short DATE_TYPE = 1 << 7;
   protected static final short LOADED = 1 << 8;
   protected static final short CLASS_ASSOCIATED = 1 << 9;
   protected static final short INHERIT = 1 << 10;
   protected static final short PROP_ACCESSS = 1 << 11;
   protected static final short SYNTHETIC = 1 << 12;
   protected static final short ENUM_TYPE = 1 << 13;

   /**
    * Kind bits dropped by setLoaded(false) so that a reload can set them again; the other kind
    * bits survive a reload.
    */
   private static final short LOAD_TYPE_FLAGS = (DataType.ENUMERABLE_TYPE | DataType.UNKNOWN_TYPE);

   /**
    * Binary name of Map.Entry, used as the element type of a Map that has no generic element type.
    */
   protected static final String MAP_ENTRY = "java.util.Map$Entry";
   

   // ------------- constructor ------------------

   public DataType(final IDataTypeIntrospector dtIntrospector, final String name, final Project EclipseProject)
   {
      // Kind bits come from the name: for example "int" or "java.lang.Integer" gives NUMERIC_TYPE.
      this(dtIntrospector, name, computeTypeFlags(name), EclipseProject);
   }

   private DataType(final IDataTypeIntrospector dtIntrospector, final String name, final short flags)
   {
      this(dtIntrospector, name, computeTypeFlags(name), null);
   }

   private DataType(final IDataTypeIntrospector dtIntrospector, final String name, final short flags,
         final Project EclipseProject)
   {
      _project = EclipseProject;
      mName = name;
      _introspector = dtIntrospector;
      // Every new instance starts out LOADED, with inheritance and property access turned on;
      // load() runs only after setLoaded(false) clears LOADED.
      mFlags = (short) (flags | LOADED | INHERIT | PROP_ACCESSS);
   }

   protected final void acquireLock()
   {
      mLock.lock();
   }

   protected final void releaseLock()
   {
      mLock.unlock();
   }

   /**
    * Compares the exact name against String, Boolean, the six numeric wrappers and their primitive
    * names, and java.lang.Number. At most one kind bit is set, and any other name, such as
    * "java.lang.Character", yields 0. A null name throws NullPointerException.
    */
   protected static short computeTypeFlags(final String typename)
   {
      short flags = 0;

      if (typename.equals(String.class.getName()))
      {
         flags |= STRING_TYPE;
      }
      else if (typename.equals(Boolean.class.getName()) || typename.equals(Boolean.TYPE.getName()))
      {
         flags |= BOOLEAN_TYPE;
      }
      else if (typename.equals(Integer.class.getName()) || typename.equals(Integer.TYPE.getName())
            || typename.equals(Float.class.getName()) || typename.equals(Float.TYPE.getName())
            || typename.equals(Double.class.getName()) || typename.equals(Double.TYPE.getName())
            || typename.equals(Short.class.getName()) || typename.equals(Short.TYPE.getName())
            || typename.equals(Long.class.getName()) || typename.equals(Long.TYPE.getName())
            || typename.equals(Byte.class.getName()) || typename.equals(Byte.TYPE.getName())
            || typename.equals(java.lang.Number.class.getName()))
      {
         flags |= NUMERIC_TYPE;
      }

      return flags;
   }

   public final String getName()
   {
      return mName;
   }

   public final Project getProject()
   {
      return _project;
   }

   /**
    * Delegates to the introspector; without one, as after deserialization, it returns an empty
    * list.
    */
   public List<MethodInfo> getPublicMethods()
   {
      if (_introspector != null)
         return _introspector.getPublicMethods(this); 
      else
         return Collections.emptyList();
   }

   /**
    * Computed once under the lock: checkLoad runs first so load() can fill in state, then the
    * subclass hook appends names. The cached list is returned until setLoaded(false) discards it.
    */
   public final List<String> getSuperClasses()
   {
      mLock.lock();
      try
      {
         if (_superClasses == null)
         {
            checkLoad();

            final List<String> classes = new ArrayList<String>();
            addSuperClasses(classes);
            _superClasses = Collections.unmodifiableList(classes);
         }
         return _superClasses;
      }
      finally
      {
         mLock.unlock();
      }
   }

   protected abstract void addSuperClasses(final List<String> classes);

   /**
    * Same lazy, cached scheme as getSuperClasses, with addSuperInterfaces as the hook.
    */
   public final List<String> getSuperInterfaces()
   {
      mLock.lock();
      try
      {
         if (_superInterfaces == null)
         {
            checkLoad();
            final List<String> interfaces = new ArrayList<String>();
            addSuperInterfaces(interfaces);
            _superInterfaces = Collections.unmodifiableList(interfaces);
         }
         return _superInterfaces;
      }
      finally
      {
         mLock.unlock();
      }
   }

   protected abstract void addSuperInterfaces(final List<String> interfaces);

   public boolean isNumeric()
   {
      if ((mFlags & NUMERIC_TYPE) != 0)
         return true;
      return false;
   }

   public boolean isBoolean()
   {
      if ((mFlags & BOOLEAN_TYPE) != 0)
         return true;
      return false;
   }

   public boolean isString()
   {
      if ((mFlags & STRING_TYPE) != 0)
         return true;
      return false;
   }

   public boolean isEnum()
   {
      // This getter and isDate, isEnumerable, isUnknownFields and isUnknown call checkLoad first
      // because their bits can change during loading. isNumeric, isBoolean and isString skip it
      // because the name fixes their bits at construction.
      checkLoad();
      if ((mFlags & ENUM_TYPE) != 0)
         return true;
      return false;
   }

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

   public boolean isArray()
   {
      if ((mFlags & ARRAY_TYPE) != 0)
         return true;
      return false;
   }

   public void setArray(final DataType componentType)
   {
      assert componentType != null;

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

   public boolean isEnumerable()
   {
      checkLoad();
      // Returns true for arrays as well as enumerables, so an array type needs no separate
      // ENUMERABLE bit.
      if ((mFlags & (ENUMERABLE_TYPE | ARRAY_TYPE)) != 0)
         return true;
      return false;
   }

   /**
    * componentType may be null, for example for a collection without generic information;
    * getDisplayName then shows no element type.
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
      // Added one own "unspecified" type to ensure other datatypes can be
      // compared againts "unspecified" type
      if (this == UnspecifiedDataType.UNSPECIFIED)
         return true;

      return false;
   }

   public static DataType getUnspecifiedType()
   {
      return UnspecifiedDataType.UNSPECIFIED;
   }

   public boolean isUpdatable()
   {
      return false;
   }

   /**
    * Has an effect only on the first call per instance: the CLASS_ASSOCIATED bit makes every later
    * call return early, even with a different class.
    */
   public void associateClass(final Class c, final DataType genericsComponentType)
   {
      mLock.lock();
      try
      {
         if ((mFlags & CLASS_ASSOCIATED) != 0)
            return;

         mFlags |= CLASS_ASSOCIATED;
         
         // Resolved before branching; only the array branch uses the provider, to turn the
         // component Class into a DataType.
         IDatatypeProvider dtprovider = getDatatypeProvider(genericsComponentType);
         
         if (c.isArray())
         {
            if (dtprovider != null)
            {
               DataType componentType = dtprovider.getDataType(c.getComponentType().getName(), null);
               setArray(componentType);
            }
            else
            {
               LoggingService.logError("oracle.eclipse.tools.webtier.common.services", //$NON-NLS-1$
                     "No DataTypeProvider (c.isArray() :" + c.getName());
            }
         }
         else
         {
            // The enum bit is set independently, so an enum class still goes through the Map,
            // enumerable, date and DynaBean checks below.
            if (c.isEnum() || (c == Enum.class))
               setEnum(true);

            // A Map enumerates entries: without a generic element type it uses the introspector's
            // Map$Entry type. Its fields are marked unknown, which also keeps getDisplayName from
            // appending <...>.
            if (Map.class.isAssignableFrom(c))
            {
               setEnumerable(genericsComponentType != null ? genericsComponentType : _introspector.introspect(
                     MAP_ENTRY, null));
               setUnknownFields();
            }
            else if (isClassEnumerable(c))
            {
               setEnumerable(genericsComponentType);
            }
            else if (Date.class.isAssignableFrom(c))
            {
               setDate();
            }
            else
            {
               // types implementing DynaBean have fields that are not known statically
               final Class[] interfaces = c.getInterfaces();
               for (int i = 0; i < interfaces.length; i++)
               {
                  if (interfaces[i].getName().equals("org.apache.commons.beanutils.DynaBean"))
                  {
                     setUnknownFields();
                     break;
                  }
               }
            }
         }
      }
      finally
      {
         mLock.unlock();
      }
   }

   private void setEnum(final boolean b)
   {
      if (b)
         mFlags |= ENUM_TYPE;
      else
         mFlags &= ~ENUM_TYPE;
   }

   protected boolean isClassEnumerable(final Class<?> c)
   {
      return false;
   }

   /**
    * With a project, that project's provider is fetched once and cached. Without one, the generics
    * component type's project is asked on each call and nothing is cached. With neither, it
    * returns null, which associateClass logs for arrays.
    */
   private IDatatypeProvider getDatatypeProvider(final DataType genericsComponentType)
   {
      mLock.lock();
      try
      {
         if (_dataTypeProvider == null)
         {
            if (_project != null)
            {
               _dataTypeProvider = _project.getAppService(IDatatypeProvider.class);
            }
            else if (genericsComponentType != null && genericsComponentType.getProject() != null)
            {
               return genericsComponentType.getProject().getAppService(IDatatypeProvider.class);
            }
         }
         return _dataTypeProvider;
      }
      finally
      {
         mLock.unlock();
      }
   }

   public boolean isLoaded()
   {
      if ((mFlags & LOADED) != 0)
         return true;
      return false;
   }

   /**
    * Passing true only adds the bit. Passing false also drops the cached fields and super lists
    * under the lock, so the next checkLoad rebuilds them.
    */
   public void setLoaded(final boolean loaded)
   {
      if (loaded)
         mFlags |= LOADED;
      else
      {
         mLock.lock();
         try
         {
            mFlags &= ~(LOADED | LOAD_TYPE_FLAGS);
            mFields = null;
            _superClasses = null;
            _superInterfaces = null;
         }
         finally
         {
            mLock.unlock();
         }
      }
   }

   public boolean isSynthetic()
   {
      if ((mFlags & SYNTHETIC) != 0)
         return true;
      return false;
   }

   public void setSynthetic(final boolean synthetic)
   {
      if (synthetic)
         mFlags |= SYNTHETIC;
      else
         mFlags &= ~SYNTHETIC;
   }

   public boolean isInherit()
   {
      if ((mFlags & INHERIT) != 0)
         return true;
      return false;
   }

   public void setInherit(final boolean inherit)
   {
      // Must be called while unloaded, that is after setLoaded(false), because load() passes this
      // bit to the introspector.
      assert !isLoaded();
      if (inherit)
         mFlags |= INHERIT;
      else
         mFlags &= ~INHERIT;
   }

   public boolean isPropertyAccess()
   {
      if ((mFlags & PROP_ACCESSS) != 0)
         return true;
      return false;
   }

   public void setPropertyAccess(final boolean pa)
   {
      if (pa)
         mFlags |= PROP_ACCESSS;
      else
         mFlags &= ~PROP_ACCESSS;
   }

   /**
    * An unloaded type answers true without loading. A loaded type checks its field list, which for
    * an instance still in its initial LOADED state holds only what addField has added.
    */
   public boolean mightHaveFields(final IModelContext context)
   {
      if (isLoaded())
      {
         List<Field> fields = getFields(context);
         return !fields.isEmpty();
      }
      else
         return true;
   }

   public List<Field> getFields(final IModelContext modelContext)
   {
      mLock.lock();
      try
      {
         checkLoad();
         // Returns a snapshot copy, so callers can iterate it outside the lock while addField
         // keeps appending to the original.
         return mFields == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(new ArrayList<Field>(mFields));
      }
      finally
      {
         mLock.unlock();
      }
   }

   public void addField(final Field field)
   {
      mLock.lock();
      try
      {
         if (mFields == null)
            mFields = new ArrayList<Field>();
         
         mFields.add(field);
      }
      finally
      {
         mLock.unlock();
      }
   }

   public int getNumFields(final IModelContext modelContext)
   {
      mLock.lock();
      try
      {
         checkLoad();
         return getFields(modelContext).size();
      }
      finally
      {
         mLock.unlock();
      }
   }

   /**
    * Scans the snapshot in order and returns the first field whose name equals fieldName; a null
    * or unmatched name gives null.
    */
   public Field getField(final String fieldName, final IModelContext modelContext)
   {
      mLock.lock();
      try
      {
         final List<Field> fields = getFields(modelContext);
         final int n = fields.size();
         for (int i = 0; i < n; i++)
         {
            final Field field = fields.get(i);
            if (field.getName().equals(fieldName))
               return field;
         }
         return null;
      }
      finally
      {
         mLock.unlock();
      }
   }

   public String getDisplayName()
   {
      return getDisplayName(false);
   }

   /**
    * An array renders as its component's name plus "[]", recursively, so a two-level String array
    * gives "java.lang.String[][]". An enumerable with a known element type and known fields
    * appends <element>, e.g. "java.util.List<java.lang.String>". Finally '$' becomes '.', so
    * "java.util.Map$Entry" shows as "java.util.Map.Entry".
    */
   public String getDisplayName(final boolean abbreviated)
   {
      mLock.lock();
      try
      {
         String displayName = null;

         if (isArray())
         {
            final StringBuilder sb = new StringBuilder();
            sb.append(getComponentType().getDisplayName(abbreviated));
            sb.append("[]");
            displayName = sb.toString();
         }
         else
         {
            displayName = abbreviated ? ObjectUtil.getClassName(getName()) : getName();

            if (isEnumerable() && (getComponentType() != null) && (!isUnknownFields()))
            {
               final StringBuilder sb = new StringBuilder();
               sb.append(displayName);
               sb.append('<');
               sb.append(getComponentType().getDisplayName(abbreviated));
               sb.append('>');

               displayName = sb.toString();
            }
         }

         displayName = displayName.replace('$', '.');

         return displayName;
      }
      finally
      {
         mLock.unlock();
      }
   }

   /**
    * True when type equals this type's own name or the type name of any direct field; field types
    * are not followed further.
    */
   public boolean dependsOn(final String type, final IModelContext modelContext)
   {
      if (type.equals(mName))
         return true;

      mLock.lock();
      try
      {
         final List<Field> fields = getFields(modelContext);
         for (final Field field : fields)
         {
            if (type.equals(field.getType().getName()))
               return true;
         }
         return false;
      }
      finally
      {
         mLock.unlock();
      }
   }

   /**
    * Uses the component type when there is one, so an array of Foo reports Foo. It returns null
    * for the unspecified type and for boolean, numeric and string types.
    */
   public String getDependencyTypeName()
   {
      mLock.lock();
      try
      {
         DataType dt = this;
         
         if (getComponentType() != null)
            dt = getComponentType();
         
         if (dt.isUnspecified())
            return null;

         if ((dt.isBoolean()) || (dt.isNumeric()) || (dt.isString()))
            return null;

         return dt.getName();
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
   
   public boolean isMatchable(final DataType rType)
   {
      return false;
   }

   @Override
   public boolean equals(final Object obj)
   {
      mLock.lock();
      try
      {
         if (!(obj instanceof DataType))
            return false;

         final DataType thatType = (DataType) obj;

         // Name and project decide equality, and hashCode uses the same two values, so equal types
         // hash alike.
         boolean equals = ObjectUtil.equalObjects(mName, thatType.mName) &&
               ObjectUtil.equalObjects(_project, thatType._project);

         // Synthetic types also need equal field lists, compared through Field.equals on name and
         // type; fetching them loads both types.
         if (equals && isSynthetic())
         {
            final IModelContext context = NullModelContext.getInstance();
            final List<Field> theseFields = this.getFields(context);
            // Own lock is not held while the other type's lock is taken.
            mLock.unlock();
            try
            {
               equals = theseFields.equals(thatType.getFields(context));
            }
            finally
            {
               mLock.lock();
            }
         }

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
      final int PRIME = 31;
      int result = 1;
      result = PRIME * result + ((_project == null) ? 0 : _project.hashCode());
      result = PRIME * result + ((mName == null) ? 0 : mName.hashCode());
      return result;
   }

   /**
    * Does nothing unless both a project and an introspector are present, so a project-less or
    * deserialized instance keeps whatever fields it already holds.
    */
   protected void load()
   {
      if ((_project != null) && (_introspector != null))
         _introspector.load(this, isInherit(), isPropertyAccess());
   }

   private void checkLoad()
   {
      mLock.lock();
      try
      {
         // The reentrant lock lets load() call back into getters on this same type; those calls
         // see LOADED already set and return the current state instead of loading again.
         if (!isLoaded())
         {
            // Must set before trying to load to handle recursive types.
            setLoaded(true);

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

   public boolean isSubClass(final String name)
   {
      return false;
   }

   public boolean isAssignableFrom(final String name)
   {
      return false;
   }

   // ------------- Serialization ------------------

   private void writeObject(final ObjectOutputStream out) throws IOException
   {
      // Writes the name, fields, component type, flags and super lists, then the Eclipse project
      // resource or null; readObject must read them in exactly this order. The introspector and
      // the provider are not written.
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

         if (_project == null)
            out.writeObject(null);
         else
            su.writeResource(_project.getEclipseProject());
      }
      finally
      {
         mLock.unlock();
      }
   }

   @SuppressWarnings("unchecked")
   private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException,
         IllegalArgumentException, IllegalAccessException
   {
      // Reads the values back in writeObject's order, setting final fields through
      // SerializationUtil. The project is restored by adapting the IProject to Project, while
      // _introspector is not read and stays null.
      final SerializationUtil su = SerializationUtil.forInput(in);

      // Must be first to avoid NPE in locking during update.
      su.setFinalField(this, "mLock", ReentrantLock.class, new ReentrantLock());

      mLock.lock();
      try
      {
         su.readFinalFieldFromStream(this, "mName", String.class);

         mFields = (List<Field>) in.readObject();

         mComponentType = (DataType) in.readObject();

         mFlags = in.readShort();

         _superClasses = (List<String>) in.readObject();

         _superInterfaces = (List<String>) in.readObject();

         final IProject prj = su.readProject();
         if (prj == null)
            su.setFinalField(this, "_project", Project.class, null);
         else
            su.setFinalField(this, "_project", Project.class, prj.getAdapter(Project.class));

      }
      finally
      {
         mLock.unlock();
      }
   }
   
   /**
    * Model context whose getAdapter always returns null; equals uses it to fetch the fields of
    * synthetic types when no real context is available.
    */
   public static final class NullModelContext implements IModelContext
   {
      private static final IModelContext INSTANCE = new NullModelContext();

      public static IModelContext getInstance()
      {
         return INSTANCE;
      }
      
      private NullModelContext()
      {
      }

      @Override
      public Object getAdapter(final Class adapter)
      {
         return null;
      }
   }
}
