/*
 * Models a Java map type in the data type model, with optional key and value types and a set of
 * extra named properties. Both constructors run the JDT type setup, mark the type as a map, then
 * store the key and value types and the extra properties. The display name adds the generic
 * arguments unless the type is raw. The field list adds one field of unspecified type for each
 * extra property. Custom serialization writes only the key and value types. readResolve then uses
 * the instance from JDTDataType.instanceForMap whenever that call returns one.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.jdt.core.IType;
import org.eclipse.jst.jsf.context.IModelContext;

public class MapDataType extends JDTDataType {
    private static final long serialVersionUID = 1454029523400881167L;
    /**
     * Key and value types may both be null, and that is what makes the map raw.
     */
    private final DataType _keyType;
    private final DataType _valueType;
    /**
     * Either the shared immutable empty map or a private copy, so changes the caller makes to its
     * own map later have no effect here.
     */
    private Map<String, Object> additionalProps;

    MapDataType(final IDataTypeIntrospector introspector,
            final IType type, final String typeName, final DataType componentType,
            final Project project, final boolean isPrimitive,
            final int arrayDimensions, final DataType keyType,
            final DataType valueType) {
        this(introspector, type, typeName, componentType, project, isPrimitive,
                arrayDimensions, keyType, valueType, Collections.EMPTY_MAP);
    }

    MapDataType(final IDataTypeIntrospector introspector,
            final IType type, final String typeName,
            final DataType componentType, final Project project,
            final boolean isPrimitive, final int arrayDimensions,
            final DataType keyType, final DataType valueType,
            final Map<String, Object> additionalProps) {
        super(introspector, type, typeName, componentType, project,
                isPrimitive, arrayDimensions);
        // setMap runs before the fields are assigned, so isMap is already true when readResolve
        // checks it on a map built here.
        setMap();
        _keyType = keyType;
        _valueType = valueType;
        // An empty input keeps the shared immutable empty map, avoiding an allocation; any other
        // input is copied into a new HashMap.
        this.additionalProps =
        additionalProps.isEmpty() ? Collections
                .emptyMap() : new HashMap<String, Object>(additionalProps);
    }

    @Override
    public String getDisplayName(boolean abbreviated)
    {
        // The abbreviated form passes the name through ObjectUtil.getClassName, and the same
        // abbreviation choice is used for both generic arguments.
        String displayName = abbreviated ? ObjectUtil.getClassName(getName())
                : this.getName();
        // For a non-raw map the result has the form Name<KeyDisplay, ValueDisplay>.
        if (!isRawType())
        {
            displayName += "<"
                            + getKeyType().getDisplayName(abbreviated)
                            + ", "
                            + getValueType().getDisplayName(abbreviated) 
                            + ">";            
        }
        // Applied to the whole string, generic arguments included, so a nested name such as
        // Outer$Inner is shown as Outer.Inner.
        displayName = displayName.replace('$', '.');
        return displayName;
      }
    
    @Override
    public List<DataType.Field> getFields(
            final IModelContext modelContext)
    {
        // The superclass list is copied into a mutable list so the extra property fields can be
        // appended to it.
        final List<DataType.Field> fields = 
            new ArrayList<DataType.Field>(super.getFields(modelContext));
        for (final Map.Entry<String, Object> entry :
                additionalProps.entrySet())
        {
            // Each property key becomes a field of unspecified type, and its value is ignored.
            fields.add(new JDTDataType.JavaField(entry.getKey(),
                    DataType.getUnspecifiedType(), null, null, null));
        }
        // Callers get a read-only view.
        return Collections.unmodifiableList(fields);
    }
    
    public DataType getKeyType() {
        return _keyType;
    }

    public DataType getValueType() {
        return _valueType;
    }

    /**
     * The map is raw only when both the key type and the value type are null.
     */
    public boolean isRawType() {
        if (_keyType == null && _valueType == null) {
            return true;
        }
        return false;
    }

    /**
     * Only key and value types are written; additionalProps is not, so it is empty after
     * deserialization.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        // The write order, key type then value type, must match the order readObject reads them
        // in.
        out.writeObject(_keyType);
        out.writeObject(_valueType);
    }

    private void readObject(final ObjectInputStream in) throws IOException,
            ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException {
        final SerializationUtil su = SerializationUtil.forInput(in);
        // The final fields are assigned through SerializationUtil, because readObject cannot
        // assign final fields directly.
        su.readFinalFieldFromStream(this, "_keyType", DataType.class); //$NON-NLS-1$
        su.readFinalFieldFromStream(this, "_valueType", DataType.class); //$NON-NLS-1$
        // The properties are not in the stream, so the field is reset to the empty map; otherwise
        // it would be null and getFields would fail.
        additionalProps = Collections.emptyMap();
    }

    private Object readResolve() {
        JDTDataType readResolvedType = null;
        if (isMap()) {
            readResolvedType =
                    JDTDataType.instanceForMap(getIntrospector(), getType(),
                            _keyType, _valueType, getArrayDimensions());
        }
        // If the type is not a map, or instanceForMap gives null, the deserialized object itself
        // is kept.
        return readResolvedType == null ? this : readResolvedType;
    }

}
