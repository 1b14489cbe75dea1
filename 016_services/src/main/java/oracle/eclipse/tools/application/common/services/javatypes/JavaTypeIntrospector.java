/*
 * Builds DataType descriptions of Java types for one project and reports when that project's
 * compilation units change. A name goes through introspect, which handles generic and unqualified
 * names and hands off to getDataType; getDataType uses a small seeded cache of primitive and
 * java.lang types or builds a new JavaDataType, attaching array component types. load then loads
 * the class through the project's class loader and turns its JavaBeans properties into fields,
 * adding a collection element type when the getter's generic type has one argument. The
 * constructor subscribes to JavaCore element changes, which become change events delivered in a
 * workspace job to listeners registered for that exact type name; dispose ends the subscription.
 */
package oracle.eclipse.tools.application.common.services.javatypes;

import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IDataTypeChangeListener;
import oracle.eclipse.tools.application.common.services.variables.JavaDataType;
import oracle.eclipse.tools.application.common.services.variables.MethodInfo;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * JavaTypeIntrospector provides an implementation of the IDataTypeIntrospector interface which can be used to introspect
 * a java type.
 */
public class JavaTypeIntrospector implements IDataTypeIntrospector {

    /**
     * The project whose app services, class loader and Eclipse project every lookup and change
     * filter use.
     */
    private final Project _project;

    /**
     * Listener and type-name pairs; copy-on-write, so the loop in fireChange works on a snapshot
     * while pairs are added or removed.
     */
    private final CopyOnWriteArrayList< DataTypeListener > _changeListeners;

    /**
     * Kept so dispose can pass the same instance to JavaCore.removeElementChangedListener.
     */
    private final IElementChangedListener _javaTypeChangedListener;

    public JavaTypeIntrospector(final Project project_) {
        _changeListeners = new CopyOnWriteArrayList< DataTypeListener >();
        _project = project_;

        // Ping for JDK 1.5 reflection API
        if (!mComputedGenericMethods) {
            // The flag is static, so later instances reuse the Method objects resolved here
            // instead of looking them up again.
            mComputedGenericMethods = true;
            try {
                ClassLoader cl = getClass().getClassLoader();
                // Resolved reflectively; if either lookup throws, both are reset to null, and
                // addDataTypeFields then skips collection element detection because it checks
                // mGenericReturnTypeMethod first.
                mGenericReturnTypeMethod = ReflectionUtil.findMethod(cl, Method.class.getName(), "getGenericReturnType", null);
                mGenericFieldTypeMethod = ReflectionUtil.findMethod(cl, Field.class.getName(), "getGenericType", null);
            } catch (Exception e) {
                mGenericFieldTypeMethod = null;
                mGenericReturnTypeMethod = null;
            }
        }
        _javaTypeChangedListener = new JavaTypeChangeListener();
        // Registration happens here, so each instance stays subscribed to JavaCore until dispose
        // is called.
        JavaCore.addElementChangedListener(_javaTypeChangedListener);
    }

    /**
     * The cache is checked with the raw name, before the conversion below, so only names already
     * in cache key form hit it. On a miss a new JavaDataType is built on every call: null or empty
     * names give an unknown type, array names get a component type, and every other name is marked
     * not loaded.
     */
    private DataType getDataType(String typeName_) {
        String typeName = typeName_;

        DataType dt = getCachedType(typeName);
        if (dt != null) {
            return dt;
        }

        if (typeName != null) {
            typeName = JavaDataType.signatureToJniName(typeName);
            // qualify the bare exception type names
            if (typeName.equals("Exception")) {
                typeName = "java.lang.Exception";
            } else if (typeName.equals("Throwable")) {
                typeName = "java.lang.Throwable";
            }
        }

        dt = new JavaDataType(this, typeName, _project);
        if (typeName == null || typeName.length() == 0) {
            dt.setUnknown();
        } else if (!checkArrayType(dt)) {
            dt.setLoaded(false);
        }
        return dt;
    }

    /**
     * Recognises one-dimensional array names in JNI form. For "[Ljava.lang.String;" (length 19)
     * the second char is 'L', so the component is "java.lang.String"; "[I" gives "int". "[[I" has
     * length 3 and no trailing ';', so it yields no component and false. Needs a non-empty name,
     * which getDataType guarantees.
     */
    private boolean checkArrayType(DataType dt_) {
        String typeName = dt_.getName();
        int len = typeName.length();
        if (typeName.charAt(0) != '[') {
            return false;
        }

        String componentTypeName = null;
        if (typeName.charAt(len - 1) == ';') {
            if (len > 3 && typeName.charAt(1) == 'L') {
                componentTypeName = typeName.substring(2, len - 1);
            }
        } else if (len == 2) {
            switch (typeName.charAt(1)) {
                case 'B':
                    componentTypeName = "byte";
                    break;
                case 'C':
                    componentTypeName = "char";
                    break;
                case 'D':
                    componentTypeName = "double";
                    break;
                case 'F':
                    componentTypeName = "float";
                    break;
                case 'I':
                    componentTypeName = "int";
                    break;
                case 'J':
                    componentTypeName = "long";
                    break;
                case 'S':
                    componentTypeName = "short";
                    break;
                case 'Z':
                    componentTypeName = "boolean";
                    break;
            }
        }
        if (componentTypeName == null) {
            return false;
        }

        // The component is resolved through getDataType, so primitive components come from the
        // seeded cache entries keyed "int", "long" and so on.
        dt_.setArray(getDataType(componentTypeName));
        return true;
    }

    /**
     * Collects bean properties up to the stop class chosen by getStopClass; introspection failures
     * and classes whose dependencies cannot be resolved both give an empty array instead of an
     * error.
     */
    private PropertyDescriptor[] getClassPropertyDescriptors(Class typeClass_, boolean inherit_) {
        Class stopClass = getStopClass(typeClass_, inherit_);
        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(typeClass_, stopClass);
            return beanInfo.getPropertyDescriptors();
        } catch (IntrospectionException ex) {
            return new PropertyDescriptor[0];
        } catch (java.lang.NoClassDefFoundError ex) {
            return new PropertyDescriptor[0];
        }
    }

    /**
     * With inherit_ true and at least one direct super interface, merges the properties of each
     * interface from getInterfaces and then of the type itself, keeping the first descriptor per
     * name. If super interfaces A and B both define "name", A's descriptor is kept and the later
     * ones are dropped.
     */
    private PropertyDescriptor[] getInterfacePropertyDescriptors(Class typeClass_, boolean inherit_) {
        Class[] interfaces = typeClass_.getInterfaces();
        if (interfaces.length == 0 || !inherit_) {
            // No super interfaces to resolve
            return getClassPropertyDescriptors(typeClass_, inherit_);
        }

        List props = new ArrayList();
        Set names = new HashSet();
        int i = 0;
        // Using <= adds one final pass in which the type itself is introspected, after all its
        // super interfaces.
        while (i <= interfaces.length) {
            Class interfaze = (i != interfaces.length) ? interfaces[i] : typeClass_;

            PropertyDescriptor[] classProps = getClassPropertyDescriptors(interfaze, inherit_);

            for (int j = 0; j < classProps.length; j++) {
                PropertyDescriptor pd = classProps[j];
                if (!names.contains(pd.getName())) {
                    props.add(pd);
                    names.add(pd.getName());
                }
            }

            i++;
        }
        return (PropertyDescriptor[]) props.toArray(new PropertyDescriptor[props.size()]);
    }

    /**
     * Turns each readable property into a JavaField on dt_. A plain getter supplies the property
     * type; an indexed property with only an indexed getter is typed as Object; a property with
     * neither getter is skipped. Collection-like property types may also get an element type from
     * the getter's generic signature.
     */
    private void addDataTypeFields(DataType dt_, PropertyDescriptor[] properties_) {
        int count = properties_.length;
        for (int i = 0; i < count; i++) {

            Class propClass = null;
            PropertyDescriptor pd = properties_[i];
            Method readMethod = pd.getReadMethod();
            if (readMethod != null) {
                propClass = pd.getPropertyType();
            } else if (pd instanceof IndexedPropertyDescriptor) {
                IndexedPropertyDescriptor ipd = (IndexedPropertyDescriptor) pd;
                readMethod = ipd.getIndexedReadMethod();
                if (readMethod != null) {
                    propClass = Object.class;
                }
            }

            if (propClass == null) {
                continue;
            }

            // See if the property type is a Java Collection object
            // If so, try to determine the type of the component object
            // contained in the collection.
            DataType genericsComponentType = null;
            // Element detection needs the reflective generic-type method and a property class that
            // JavaDataType treats as enumerable.
            if ((mGenericReturnTypeMethod != null) && JavaDataType.isEnumerableClass(propClass)) {
                if (readMethod != null) {
                    genericsComponentType = getGenericsComponentType(readMethod);
                } else if (pd instanceof FieldDescriptor) {
                    genericsComponentType = getGenericsComponentType(((FieldDescriptor)pd).getField());
                }
            }

            DataType fieldType = getDataType(propClass.getName());
            // The cast on fieldType holds because getDataType only returns JavaDataType instances,
            // from the cache or newly built.
            if (genericsComponentType instanceof JavaDataType) {
                ((JavaDataType) fieldType).associateClass(propClass, genericsComponentType);
            }
            Method writeMethod = pd.getWriteMethod();
            JavaDataType.JavaField field =
                new JavaDataType.JavaField(pd.getName(), fieldType, (readMethod != null)
                    ? readMethod.getName() : null, (writeMethod == null) ? null : writeMethod.getName());
            // Check if this field is inherited
            if (readMethod != null) {
                // A property counts as inherited when its getter's declaring class name differs
                // from the DataType's name, for example a getter declared on a superclass.
                field.setInherited(!readMethod.getDeclaringClass().getName().equals(dt_.getName()));
            } else {
                field.setInherited(!((FieldDescriptor) pd).getField().getDeclaringClass().getName().equals(dt_.getName()));
            }
            dt_.addField(field);
        }
    }

    /**
     * Calls getGenericReturnType reflectively and parses the string form of the result, so
     * "java.util.List<java.lang.String>" yields the DataType for "java.lang.String".
     */
    private DataType getGenericsComponentType(Method readMethod_) {
        try {
            Object t = mGenericReturnTypeMethod.invoke(readMethod_, null);
            if (t == null) {
                return null;
            }
            return getGenericsComponentType(t.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Same as the method variant, but reads the field's generic type; any reflective failure gives
     * null.
     */
    private DataType getGenericsComponentType(Field field_) {
        try {
            Object t = mGenericFieldTypeMethod.invoke(field_, null);
            if (t == null) {
                return null;
            }
            return getGenericsComponentType(t.toString());

        } catch (Exception ex) {
            // Ignore, not supported before JDK 1.5
            return null;
        }
    }

    private DataType getGenericsComponentType(String typeString_) {
        String typeName = getGenericsComponentTypeName(typeString_);
        return (typeName != null) ? getDataType(typeName) : null;
    }

    /**
     * Returns the text between the first '<' and the first '>' after it.
     * "java.util.List<java.lang.String>" gives "java.lang.String"; "java.util.Map<K,V>" gives
     * "K,V", which holds a comma, so null. A string with no '<', or no '>' after it, also gives
     * null.
     */
    private String getGenericsComponentTypeName(String typeString_) {
        int openIndex = typeString_.indexOf('<');
        if (openIndex < 0) {
            return null;
        }
        int closeIndex = typeString_.indexOf('>', openIndex);
        if (closeIndex < 0) {
            return null;
        }

        String typeName = typeString_.substring(openIndex + 1, closeIndex);

        // If type has more then one parameter (e.g, Map<a,b>), return null
        // because we only support a single type parameter.
        if (typeName.indexOf(',') >= 0) {
            return null;
        }
        return typeName;
    }

    /**
     * Uses the application class loader service when the project offers one, otherwise the class
     * loader of the object JavaCore.create returns. Gives null when no loader is found or loading
     * fails.
     */
    private Class loadClass(String typeName_) {
        IAppClassLoaderProvider.IClassLoader appClassLoader = null;
        ClassLoader classLoader = null;
        IAppClassLoaderProvider ext =
            _project.getAppService(IAppClassLoaderProvider.class);
        if (ext != null) {
            appClassLoader = ext.getAppClassLoader();
            classLoader = appClassLoader.getClassLoader();
        } else {
            IJavaProject jp = JavaCore.create(_project.getEclipseProject());
            if (jp != null) {
                classLoader = jp.getClass().getClassLoader();
            }
        }
        if (classLoader == null) {
            return null;
        }

        try {
            return classLoader.loadClass(typeName_);
        } catch (ClassNotFoundException ex) {
            // A missing name without '$' is retried with its last '.' turned into '$', so
            // "com.x.Outer.Inner" becomes "com.x.Outer$Inner". The retried name holds '$', so
            // recursion stops after one retry; "a.B.C.D" is only tried again as "a.B.C$D".
            if (typeName_.indexOf('$') < 0) {
                int dotIndex = typeName_.lastIndexOf('.');
                if (dotIndex > 0) {
                    // Try replacing the last dot with $
                    return loadClass(typeName_.substring(0, dotIndex) + '$' + typeName_.substring(dotIndex + 1));
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Throwable t) {
            // Any other failure, including linkage errors, is logged and treated as not found.
            LoggingService.logException(Activator.getDefault(), t);
            return null;
        } finally {
            // The provider's loader is closed after every attempt; each recursive retry obtains
            // and closes its own.
            if (appClassLoader != null) {
                appClassLoader.close();
            }
        }
    }

    /**
     * A PropertyDescriptor backed by a Field rather than accessors; its property type is the
     * field's declared type.
     */
    private static class FieldDescriptor extends PropertyDescriptor {
        private final Field mField;

        public FieldDescriptor(final Field field_) throws IntrospectionException {
            // Null read and write method names mean no accessors are looked up, so getReadMethod
            // and getWriteMethod return null.
            super(field_.getName(), null, null);
            mField = field_;
        }

        public Field getField() {
            return mField;
        }

        public synchronized Class getPropertyType() {
            return mField.getType();
        }

        /**
         * Equal only to another FieldDescriptor that is equal under PropertyDescriptor rules and
         * wraps an equal Field; hashCode combines the same two parts, so equal descriptors hash
         * alike.
         */
        public boolean equals(final Object other_) {
            if (!(other_ instanceof FieldDescriptor)) {
                return false;
            }
            if (!super.equals(other_)) {
                return false;
            }
            FieldDescriptor otherFieldDescriptor = (FieldDescriptor) other_;
            Field field = getField();
            Field otherField = otherFieldDescriptor.getField();
            return (field == null) ? otherField == null : field.equals(otherField);
        }

        public int hashCode() {
            int result = super.hashCode();
            Field field = getField();
            result = 37 * result + ((field == null) ? 0 : field.hashCode());
            return result;
        }
    }

    /**
     * Created on the first getCachedType call; only the seeded entries are ever stored, so other
     * types are built again on each lookup.
     */
    private Map< String, DataType > mCachedTypes;

    /**
     * Shared by all instances; set by the first constructor that runs.
     */
    private static boolean mComputedGenericMethods;
    private static Method mGenericReturnTypeMethod;
    private static Method mGenericFieldTypeMethod;

    /**
     * Seeds the map on first use with eight primitive names and twelve java.lang types, the latter
     * under both short and qualified names, so "String" and "java.lang.String" share one DataType.
     * Names not in the map, including null, give null.
     */
    private synchronized DataType getCachedType(String typeName_) {
        if (mCachedTypes == null) {
            mCachedTypes = new HashMap< String, DataType >(28);

            String typeNameKey = int.class.getName();
            mCachedTypes.put(typeNameKey, new JavaDataType(typeNameKey, _project));
            typeNameKey = boolean.class.getName();
            mCachedTypes.put(typeNameKey, new JavaDataType(typeNameKey, _project));
            typeNameKey = char.class.getName();
            mCachedTypes.put(typeNameKey, new JavaDataType(typeNameKey, _project));
            typeNameKey = float.class.getName();
            mCachedTypes.put(typeNameKey, new JavaDataType(typeNameKey, _project));
            typeNameKey = double.class.getName();
            mCachedTypes.put(typeNameKey, new JavaDataType(typeNameKey, _project));
            typeNameKey = byte.class.getName();
            mCachedTypes.put(typeNameKey, new JavaDataType(typeNameKey, _project));
            typeNameKey = short.class.getName();
            mCachedTypes.put(typeNameKey, new JavaDataType(typeNameKey, _project));
            typeNameKey = long.class.getName();
            mCachedTypes.put(typeNameKey, new JavaDataType(typeNameKey, _project));

            cacheLangType("Integer");
            cacheLangType("Boolean");
            cacheLangType("Character");
            cacheLangType("Float");
            cacheLangType("Double");
            cacheLangType("Byte");
            cacheLangType("Short");
            cacheLangType("Long");
            cacheLangType("Number");
            cacheLangType("String");
            cacheLangType("StringBuffer");
            cacheLangType("Object");
        }
        return mCachedTypes.get(typeName_);
    }

    /**
     * Must only run while mCachedTypes is non-null, which the seeding block in getCachedType
     * ensures.
     */
    private DataType cacheLangType(String typeName_) {
        String fullName = "java.lang." + typeName_;
        JavaDataType dt = new JavaDataType(fullName, _project);
        mCachedTypes.put(fullName, dt);
        mCachedTypes.put(typeName_, dt);
        return dt;
    }

    /**
     * Chooses the Introspector stop class: none for interfaces; Object when inheriting, so
     * properties of every superclass are collected but those of Object itself are left out;
     * otherwise the direct superclass, so only properties the class itself declares appear.
     */
    private Class getStopClass(Class c_, boolean inherit_) {
        if (c_.isInterface()) {
            return null;
        }

        if (inherit_) {
            // Stop searching when we get to the root of all classes because
            // this class will not have any (useful) properties itself.
            return Object.class;
        } else {
            return c_.getSuperclass();
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // Public API
    // ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public DataType introspect(String typeName_, Set< String > importedTypeNames_) {
        if (typeName_ == null || typeName_.length() == 0) {
            return DataType.getUnspecifiedType();
        }

        // "java.util.List<java.lang.String>" introspects "java.util.List" and, if that type is
        // enumerable, attaches the introspected "java.lang.String" as its element type; for a
        // non-enumerable raw type the argument is dropped. A name with several arguments has no
        // component name and falls through with the full name.
        String gTypeName = getGenericsComponentTypeName(typeName_);
        if (gTypeName != null) {
            String realTypeName = typeName_.substring(0, typeName_.indexOf('<'));
            DataType realType = introspect(realTypeName, importedTypeNames_);
            if (realType != null) {
                if (realType.isEnumerable()) {
                    realType.setEnumerable(introspect(gTypeName, importedTypeNames_));
                }
                return realType;
            }
        }

        DataType type = getDataType(typeName_);

        // Need to do some special handling for unqualified type names
        if (importedTypeNames_ == null || typeName_.indexOf('.') >= 0 || !type.isUnknown()) {
            // type name is fully qualified or exists in the default package or imports
            return type;
        }

        // See if the type name exists in one of the imported packages
        String dotTypeName = "." + typeName_;
        // Imports are tried in order: a wildcard import builds a candidate in its package and
        // returns it if it is known; a single-type import is returned when it ends with "." plus
        // the name, so "Foo" matches "com.b.Foo" but not "com.b.BarFoo". With no match the unknown
        // unqualified type is returned.
        for (String importedName : importedTypeNames_) {
            if (importedName.endsWith(".*")) {
                type =
                    getDataType(ObjectUtil.getPackageName(importedName) + dotTypeName);
                if (!type.isUnknown()) {
                    return type;
                }
            } else if (importedName.endsWith(dotTypeName)) {
                return getDataType(importedName);
            }
        }

        return type;
    }

    /**
     * The additional fields map is ignored; this behaves exactly like the two-argument form.
     */
    public DataType introspect(String typeName_, Set< String > importedTypeNames_, Map additionalFields_) {
        return introspect(typeName_, importedTypeNames_);
    }

    /**
     * A class that cannot be loaded marks dt_ unknown. An array class is associated with dt_ but
     * gets no fields; other classes have their bean properties added as fields.
     */
    public void load(DataType dt_, boolean inherit_) {
        Class typeClass = loadClass(dt_.getName());
        if (typeClass == null) {
            dt_.setUnknown();
            return;
        }
        if (dt_ instanceof JavaDataType) {
            ((JavaDataType) dt_).associateClass(typeClass, null);
        }
        if (typeClass.isArray()) {
            return;
        }

        PropertyDescriptor[] pds = null;

        // Interfaces outside java.* also collect the properties of their super interfaces;
        // everything else uses the plain bean properties.
        if (typeClass.isInterface() && !dt_.getName().startsWith("java.")) {
            pds = getInterfacePropertyDescriptors(typeClass, inherit_);
        } else {
            pds = getClassPropertyDescriptors(typeClass, inherit_);
        }
        if (pds != null) {
            addDataTypeFields(dt_, pds);
        }
    }

    /**
     * Builds MethodInfo entries from Class.getMethods, which lists public methods including
     * inherited ones. A class that cannot be loaded gives an empty list, and a
     * NoClassDefFoundError returns what was collected before it.
     */
    public List<MethodInfo> getPublicMethods(DataType dt_) {
        Class typeClass = loadClass(dt_.getName());
        if (typeClass != null) {
            List<MethodInfo> publicMethods = new ArrayList<MethodInfo>();
            try {
                Method[] methods = typeClass.getMethods();
                for(Method method : methods) {
                    if (method.getModifiers() > 0) {
                        publicMethods.add(new MethodInfo(this, method));
                    }
                }
            } catch (java.lang.NoClassDefFoundError ex) {
                return publicMethods;
            }
            return publicMethods;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Call last: the cache map is emptied but kept, so getCachedType does not reseed it and later
     * lookups miss even primitive types.
     */
    public void dispose() {
        JavaCore.removeElementChangedListener(_javaTypeChangedListener);
        if (_changeListeners != null) {
            _changeListeners.clear();
        }
        if (mCachedTypes != null) {
            mCachedTypes.clear();
        }
    }

    public void addChangeListener(final IDataTypeChangeListener listener_, final String dataType_) {
        // Pairs are equal when both listener and type name match, so a pair is stored once while
        // one listener may watch several types.
        _changeListeners.addIfAbsent(new DataTypeListener(listener_, dataType_));
    }

    public void removeChangeListener(final IDataTypeChangeListener listener_, final String dataType_) {
        // A fresh pair works for removal because equals compares contents, not identity.
        _changeListeners.remove(new DataTypeListener(listener_, dataType_));
    }

    /**
     * Collects every pair for this listener over a snapshot iterator, then removes them in one
     * call.
     */
    public void removeAllChangeListeners(final IDataTypeChangeListener listener_) {
        List< DataTypeListener > tempList = new ArrayList< DataTypeListener >();
        Iterator< DataTypeListener > iter = _changeListeners.iterator();
        while (iter.hasNext()) {
            DataTypeListener outerListener = iter.next();
            if (outerListener.getListener().equals(listener_)) {
                tempList.add(outerListener);
            }
        }

        if (tempList.size() == 1) {
            _changeListeners.remove(tempList.get(0));
        } else if (tempList.size() > 1) {
            _changeListeners.removeAll(tempList);
        }
    }

    /**
     * Helper method to fire change events out as a workspace job
     * 
     * @param event_
     */
    private void fireChange(final IDataTypeChangeListener.DataTypeChangeEvent event_) {
        // Listeners are notified from a workspace job, not inside the JavaCore callback.
        WorkspaceJob job = new WorkspaceJob("") {

            public IStatus runInWorkspace(IProgressMonitor monitor_) throws CoreException {
                String className = event_.getTypeName();
                // Only pairs whose type name equals the event's fully qualified type name are
                // notified.
                for (DataTypeListener listener : _changeListeners) {
                    String typeName = listener.getDataType();
                    if (className.equals(typeName)) {
                        listener.getListener().typeChanged(event_);
                    }
                }
                return Status.OK_STATUS;

            }
        };
        // The workspace root rule keeps the job from running while another job holds a conflicting
        // workspace rule.
        job.setRule(_project.getEclipseProject().getWorkspace().getRoot());
        job.schedule();
    }

    private final class JavaTypeChangeListener implements IElementChangedListener {

        /**
         * Only POST_CHANGE events are handled; other event types return at once.
         */
        public void elementChanged(ElementChangedEvent event_) {
            int type = event_.getType();
            if (type != ElementChangedEvent.POST_CHANGE) {
                return;
            }

            IJavaElementDelta delta = event_.getDelta();
            FindDelta findDelta = new FindDelta() {
                @Override
                protected boolean matches(IJavaElementDelta delta) {
                    // Accepts only CHANGED deltas flagged F_PRIMARY_RESOURCE whose element, cast
                    // to ICompilationUnit, belongs to this introspector's project.
                    if (delta.getKind() != IJavaElementDelta.CHANGED) {
                        return false;
                    }

                    int flags = delta.getFlags();
                    if ((flags & IJavaElementDelta.F_PRIMARY_RESOURCE) != 0) {
                        ICompilationUnit compUnit = (ICompilationUnit) delta.getElement();
                        if (compUnit.getJavaProject().getProject().equals(_project.getEclipseProject())) {
                            return true;
                        }
                    }
                    return false;
                }

            };
            // The tree is walked in preorder; the matching deltas are then read back from
            // getDeltas.
            findDelta.accept(delta, JavaDeltaVisitor.VisitOrder.PREORDER);
            for (IJavaElementDelta changeDelta : findDelta.getDeltas()) {
                ICompilationUnit element = (ICompilationUnit) changeDelta.getElement();
                // A unit with no primary type fires nothing; each other unit fires one event
                // naming its primary type's fully qualified name.
                IType findPrimaryType = element.findPrimaryType();
                if (findPrimaryType != null) {
                    String className = findPrimaryType.getFullyQualifiedName();
                    fireChange(new IDataTypeChangeListener.DataTypeChangeEvent(className, this));
                }
            }
        }
    }

    /**
     * Private inner class to hold the relationship data type listeners.
     */
    private static final class DataTypeListener {
        private final IDataTypeChangeListener _listener;

        private final String _typeName;

        /**
         * @param listener_
         * @param typeName_
         */
        public DataTypeListener(final IDataTypeChangeListener listener_, final String typeName_) {
            _listener = listener_;
            _typeName = typeName_;
        }

        /**
         * @return Returns the listener.
         */
        public final IDataTypeChangeListener getListener() {
            return _listener;
        }

        /**
         * @return Returns the typeName.
         */
        public final String getDataType() {
            return _typeName;
        }

        /**
         * Equality needs both the listener and the type name to match; hashCode XORs the same two
         * hashes, so equal pairs hash alike.
         */
        public boolean equals(final Object obj_) {
            if (!(obj_ instanceof DataTypeListener)) {
                return false;
            }

            // equal when both the listener and the type name match
            if (((DataTypeListener) obj_)._listener.equals(_listener)
                && ((DataTypeListener) obj_)._typeName.equals(_typeName)) {
                return true;
            } 

            return false;
        }
        
        public int hashCode() {
            return _listener.hashCode() ^ _typeName.hashCode();
        }
    }
}
