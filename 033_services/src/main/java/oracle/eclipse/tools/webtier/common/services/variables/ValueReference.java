/*
 * Names a variable plus an optional dot-separated chain of field names, such as
 * "bean.address.city", and resolves that chain against DataType fields under an IModelContext.
 * getFieldPath walks from the variable's type into each field's type in turn, and getField,
 * getType and getFieldMarker build on that walk, while getFieldsInfo repeats it leniently.
 * getField caches its result in mField with a flag bit. getChildFields, matchChildren and getPath
 * expand child references one level at a time to link this reference to another on the same
 * variable. Equality and hashing cover variable, field name and location.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.application.common.services.variables.AbstractModelObject;
import oracle.eclipse.tools.application.common.services.variables.IPathProvider;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.webtier.common.services.Messages;
import oracle.eclipse.tools.webtier.common.services.variables.DataType.Field;
import oracle.eclipse.tools.webtier.common.services.variables.DataType.NullModelContext;

import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Represents a fully-qualified data field.
 *
 */
@SuppressWarnings("hiding")
public class ValueReference extends AbstractModelObject implements IPathProvider<ValueReferencePath, ValueReference, IModelContext>, Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Separator between segments of mFieldName; the prefix constructor escapes it to use it as a
     * regex in split.
     */
    public static final char COMPLEX_FIELD_SEP = '.';

    private final Variable mVar;
    private final String mFieldName;
    private final Range mLocation;
    /**
     * Cache for getField. getDescription reads it directly, so it stays null until getField has
     * run.
     */
    private Field mField;

    /**
     * Bit set holding UNKNOWN_VAR (value 1) and FIELD_COMPUTED (value 2). Both bits are only ever
     * set with |= in this class.
     */
    private byte mFlags;
    private static final byte UNKNOWN_VAR = 1;
    private static final byte FIELD_COMPUTED = (1 << 1);

    public ValueReference(Variable var)
    {
        this(var, null);
    }

    public ValueReference(Variable var, String fieldName)
    {
        this(var, fieldName, null);
    }

    /**
     * The location may be null; it takes part in equals and hashCode, so two references to the
     * same field at different ranges are unequal.
     */
    public ValueReference(Variable var, String fieldName, Range referenceLocation)
    {
        mVar = var;
        mFieldName = fieldName;
        mLocation = referenceLocation;
    }

    /**
     * Builds a reference to the first numFields segments of valReference's field name; for
     * example, "a.b.c" with numFields 2 gives "a.b", and zero or less gives a variable-only
     * reference. A count above the number of segments throws ArrayIndexOutOfBoundsException. The
     * location is copied, but the flags and cached field start empty.
     */
    private ValueReference(ValueReference valReference, int numFields)
    {
        mVar = valReference.mVar;
        if (numFields > 0)
        {
            final String[] fields = valReference.mFieldName.split("\\" + COMPLEX_FIELD_SEP);
            if (numFields > fields.length)
            {
                throw new ArrayIndexOutOfBoundsException("numFields=" + numFields + ", which is greater than " + fields.length);
            }

            final String[] newFields = new String[numFields];
            System.arraycopy(fields, 0, newFields, 0, numFields);
            mFieldName = StringUtil.join(newFields, COMPLEX_FIELD_SEP);
        }
        else
        {
            mFieldName = null;
        }

        mLocation = valReference.getLocation();
    }

    public Variable getVariable()
    {
        return mVar;
    }

    public String getFieldName()
    {
        return mFieldName;
    }

    public Range getLocation()
    {
        return mLocation;
    }

    /**
     * Get the Field object for a top-level field
     *
     * @return
     */
    public Field getField(final IModelContext modelContext)
    {
        // Returns the cached mField when there is no field name or it was already computed, except
        // for JavaResourceBundleDataType variables, which resolve again on every call. A non-null
        // variable is needed here.
        if ((mFieldName == null || ((mFlags & FIELD_COMPUTED) != 0)) && !(mVar.getType() instanceof JavaResourceBundleDataType))
        {
            // we've already computed the field, just return that value
            return mField;
        }

        // if we get here, assume that we haven't searched for the field yet

        mFlags |= FIELD_COMPUTED;

        // Cleared first, so a failed resolution leaves null rather than an earlier result.
        mField = null;

        final Field[] fields = getFieldPath(modelContext);

        if (fields != null)
        {
            // The last element of the path is the field named by the final segment; for example,
            // "address.city" yields the city field.
            mField = fields[fields.length - 1];
        }

        return mField;
    }

    /**
     * @return the field path, or null if no field
     */
    public Field[] getFieldPath(final IModelContext modelContext)
    {
        if (mFieldName == null)
            return null;

        DataType dt = mVar.getType();

        // Resource bundle keys may contain dots, so for those types the whole name is looked up as
        // one field; otherwise each segment is resolved in the type of the one before it.
        if (!(dt instanceof JavaResourceBundleDataType) && mFieldName.indexOf(COMPLEX_FIELD_SEP) >= 0)
        {
            final List<String> fieldNames = StringUtil.split(mFieldName, COMPLEX_FIELD_SEP);
            final int count = fieldNames.size();
            final Field[] fields = new Field[count];
            for (int i = 0; i < count; i++)
            {
                final String fieldName = fieldNames.get(i);
                final Field field = getDataTypeField(dt, fieldName, modelContext);

                if (field == null)
                {
                    // Any segment that does not resolve makes the whole path null, never a partial
                    // array.
                    return null;
                }

                fields[i] = field;

                // now, dt is the field's data type. This will be searched for
                // the next field
                dt = field.getType();
            }
            return fields;
        }
        else
        {
            final Field field = getDataTypeField(dt, mFieldName, modelContext);

            if (field == null)
            {
                return null;
            }

            final Field[] fields = new Field[] { field };
            return fields;
        }
    }

    public FieldInfo[] getFieldsInfo(final IModelContext context)
    {
        if (mFieldName == null)
            return null;

        DataType dt = mVar.getType();

        // Unlike getFieldPath, this returns one entry for every segment and has no resource-bundle
        // case; unresolved segments keep their name with a null Field.
        if (mFieldName.indexOf(COMPLEX_FIELD_SEP) < 0)
        {
            // single field name
            final FieldInfo fi = new FieldInfo(mFieldName, dt != null ? getDataTypeField(dt, mFieldName, context) : null);
            return new FieldInfo[] { fi };
        }
        else
        {
            // "complex field" - fields separated by '.'
            final List<String> fieldNames = StringUtil.split(mFieldName, COMPLEX_FIELD_SEP);
            final int count = fieldNames.size();
            final FieldInfo[] fia = new FieldInfo[count];
            for (int i = 0; i < count; i++)
            {
                final String fieldName = fieldNames.get(i);
                Field field = null;
                if (dt != null)
                {
                    field = getDataTypeField(dt, fieldName, context);
                    if (field != null)
                    {
                        dt = field.getType();
                    }
                    else
                    {
                        // After a miss, dt becomes null, so every later segment is also recorded
                        // as unresolved; for example, "a.x.b" with no x gives a resolved, then
                        // null for x and b.
                        dt = null;
                    }
                }

                fia[i] = new FieldInfo(fieldName, field);
            }
            return fia;
        }
    }

    public Marker getFieldMarker(final IModelContext context)
    {
        final Field[] fields = getFieldPath(context);

        if (fields == null || fields.length == 0)
        {
            return null;
        }
        else
        {
            Marker marker = null;
            if (fields.length == 1)
            {
                final Variable var = getVariable();
                if (var != null)
                {
                    // A single field's marker is taken in the context of the variable's type.
                    marker = fields[0].getMarker(var.getType());
                }
            }
            else
            {
                // For a chain, the last field's marker is taken in the context of the type that
                // holds it, which is the preceding field's type.
                marker = fields[fields.length - 1].getMarker(fields[fields.length - 2].getType());
            }

            return marker;
        }
    }

    private Field getDataTypeField(final DataType dt, final String fieldName, final IModelContext modelContext)
    {
        Field field = dt.getField(fieldName, modelContext);
        if (field == null)
        {
            // handle collections - for example:
            // backingBeanData['helloString'] could be treated as a place
            // holder for a property of the underlying collection.
            // 
            // So, search for what's before the '['
            int index = fieldName.indexOf('[');
            // Only a '[' after at least one character triggers the retry, so "items['x']" retries
            // as "items", while a name starting with '[' does not.
            if (index > 0)
            {
                String fixedFieldName = fieldName;
                fixedFieldName = fixedFieldName.substring(0, index);

                field = dt.getField(fixedFieldName, modelContext);
            }
        }

        return field;
    }

    public DataType getType(final IModelContext context)
    {
        // Resolves in order: the field's type, then the variable's type, then null.
        Field field = getField(context);

        if (field != null)
            return field.getType();

        final Variable var = getVariable();
        if (var != null)
            return var.getType();

        return null;
    }

    public boolean isUnknownVar()
    {
        if ((mFlags & UNKNOWN_VAR) != 0)
            return true;

        return false;
    }

    public void setUnknownVar()
    {
        mFlags |= UNKNOWN_VAR;
    }

    @Override
    public String toString()
    {
        if (mVar == null)
            return ""; //$NON-NLS-1$
        // A variable "bean" with field name "a.b" prints as "bean.a.b"; with no variable the
        // result is the empty string.
        final String varName = mVar.getName();
        if (mFieldName != null)
        {
            return varName + '.' + mFieldName;
        }
        return varName;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ValueReference))
        {
            return false;
        }

        ValueReference thatRef = (ValueReference) obj;

        if (ObjectUtil.equalObjects(mVar, thatRef.mVar) && ObjectUtil.equalObjects(mFieldName, thatRef.mFieldName) && ObjectUtil.equalObjects(mLocation, thatRef.mLocation))
        {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Weights 7 and 11 keep the parts apart; the same three members as equals are used, so
        // equal references hash alike.
        int hash = 0;
        if (mVar != null)
            hash += mVar.hashCode();
        if (mFieldName != null)
            hash += 7 * mFieldName.hashCode();
        if (mLocation != null)
            hash += 11 * mLocation.hashCode();
        return hash;
    }

    public String getDescription()
    {
        final StringBuffer buf = new StringBuffer();
        // mField is filled only by getField, so before that call, or when the field did not
        // resolve, the variable's name, scope and type are shown instead.
        if (mField != null)
        {
            buf.append(Messages.ValueReference_Field).append(mField.getName()).append("\n"); //$NON-NLS-1$
            buf.append(Messages.ValueReference_Type).append(mField.getType().getDisplayName(false));
        }
        else
        {
            buf.append(Messages.ValueReference_Name).append(mVar.getName()).append("\n"); //$NON-NLS-1$
            buf.append(Messages.ValueReference_Scope).append(getScope(mVar)).append("\n"); //$NON-NLS-1$
            buf.append(Messages.ValueReference_Type).append(mVar.getType().getDisplayName(false));
        }
        return buf.toString();
    }

    protected String getScope(Variable variable)
    {
        switch (variable.getScope())
        {
            case PAGE_SCOPE:
                return "page"; //$NON-NLS-1$ 
            case REQUEST_SCOPE:
                return "request"; //$NON-NLS-1$
            case SESSION_SCOPE:
                return "session"; //$NON-NLS-1$
            case APPLICATION_SCOPE:
                return "application"; //$NON-NLS-1$
            case AT_BEGIN_SCOPE:
                return "at-begin"; //$NON-NLS-1$
            case AT_END_SCOPE:
                return "at-end"; //$NON-NLS-1$
            case NESTED_SCOPE:
                return "nested"; //$NON-NLS-1$
            // Any other scope value is reported as "page".
            default:
                return "page"; //$NON-NLS-1$
        }
    }

    /**
     * Get children fields for this value reference
     *
     * @return
     */
    public List<ValueReference> getChildFields(final IModelContext context)
    {
        final ValueReference ref = this;
        // When no field resolves, including a reference with no field name, the children are the
        // fields of the variable's type named on their own; otherwise they are the fields of the
        // resolved field's type appended after a dot, so "a" gives "a.b". Children carry no
        // location.
        if (ref.getField(context) == null)
        {
            final Variable var = ref.getVariable();
            final List<Field> fields = var.getType().getFields(context);
            final List<ValueReference> fieldRefs = new ArrayList<ValueReference>();

            for (final Field fld : fields)
            {
                fieldRefs.add(new ValueReference(var, fld.getName()));
            }

            return fieldRefs;
        }
        else
        {
            final Variable var = ref.getVariable();
            final Field fld = ref.getField(context);
            final List<Field> fields = fld.getType().getFields(context);
            final List<ValueReference> fieldRefs = new ArrayList<ValueReference>();

            for (final Field afld : fields)
            {
                fieldRefs.add(new ValueReference(var, ref.getFieldName() + '.' + afld.getName()));
            }

            return fieldRefs;
        }
    }

    /**
     * Find the child value reference whose spelling matches <code>fieldName</code>
     *
     * @param fieldName
     * @param context
     * @return
     */
    public ValueReference findChildField(final String fieldName, final IModelContext context)
    {
        final List<ValueReference> valRefs = getChildFields(context);

        for (ValueReference testRef : valRefs)
        {
            // Each child is resolved again under the context, and matching is on the resolved
            // field's name.
            if (testRef.getField(context).getName().equals(fieldName))
            {
                return testRef;
            }
        }

        return null;
    }

    /**
     * @return
     */
    @Override
    public ValueReferencePath getNoPath()
    {
        return ValueReferencePath.NO_PATH;
    }

    /**
     * @param input
     * @return
     */
    @Override
    public ValueReferencePath getPath(ValueReference input, IModelContext context)
    {
        // Only references to an equal variable can be connected; for any others the result is
        // NO_PATH.
        if (getVariable().equals(input.getVariable()))
        {
            final Field[] fieldPath = input.getFieldPath(context);

            if (fieldPath == null)
            {
                if (input.getFieldName() == null)
                {
                    // The input names the variable itself, so the path is empty and both ends are
                    // this.
                    return new ValueReferencePath(Collections.<ValueReference> emptyList(), this, this);
                }
                else
                {
                    return getNoPath();
                }
            }

            final List<ValueReference> path = new ArrayList<ValueReference>(fieldPath.length + 1);
            ValueReference currentValueReference = this;

            // convention: the variable itself is always a zero length field
            // path
            int fieldCount = 1;
            // Prefixes of the input are tried one segment longer each time and copy the input's
            // location. For input "a.b.c", "a" and then "a.b" must each be found among the
            // children of the previous step. The loop stops at "a.b.c" itself, which is not added
            // to the list.
            ValueReference currentSearchReference = new ValueReference(input, fieldCount++);
            while (!currentSearchReference.equals(input))
            {
                final ValueReference findReference = matchChildren(currentValueReference, currentSearchReference, context);

                if (findReference == null)
                {
                    // A missing intermediate step means the input cannot be reached by child
                    // expansion.
                    return getNoPath();
                }

                path.add(findReference);

                currentValueReference = findReference;

                currentSearchReference = new ValueReference(input, fieldCount++);
            }

            // yay! we've found a path from this to the input ValueReference
            return new ValueReferencePath(path, this, input);
        }

        return getNoPath();
    }

    private ValueReference matchChildren(final ValueReference currentValueReference, final ValueReference currentSearchReference, final IModelContext context)
    {
        final List<ValueReference> childFields = currentValueReference.getChildFields(context);

        for (final ValueReference testRef : childFields)
        {
            // Uses equals, so the variable, the full field name and the location must all match.
            if (testRef.equals(currentSearchReference))
            {
                return testRef;
            }
        }

        return null;
    }

    public List<MethodReference> getMethodReferences()
    {
        // Resolving through getType with the null model context also fills the mField cache.
        final DataType dt = this.getType(NullModelContext.getInstance());

        // A null type and the unspecified type (checked by identity) both give an empty list.
        if (dt == null || dt == DataType.getUnspecifiedType())
            return Collections.emptyList();

        final List<MethodInfo> methods = dt.getPublicMethods();
        final List<MethodReference> methodRefs = new ArrayList<MethodReference>();
        for (final MethodInfo mi : methods)
        {
            // One MethodReference per public method of the resolved type, in the order
            // getPublicMethods returns them.
            methodRefs.add(new MethodReference(this, mi));
        }

        return methodRefs;
    }

    /**
     * See if this ValueReference contains the other value reference
     * 
     * @param ref
     * @return
     */
    public boolean contains(ValueReference ref)
    {
        // A reference on another variable is never contained; this needs a non-null mVar.
        if (!mVar.equals(ref.getVariable()))
        {
            return false;
        }

        final FieldInfo thisFields[] = getFieldsInfo(NullModelContext.getInstance());
        final FieldInfo thatFields[] = ref.getFieldsInfo(NullModelContext.getInstance());

        final int thisFieldsCount = thisFields != null ? thisFields.length : 0;
        final int thatFieldsCount = thatFields != null ? thatFields.length : 0;

        // A variable-only reference contains every reference on its variable.
        if (thisFieldsCount == 0)
            return true;

        if (thatFieldsCount < thisFieldsCount || thisFields == null || thatFields == null)
        {
            return false;
        }

        // Compares segment names only, so this must be a name prefix of ref: "a.b" contains "a.b"
        // and "a.b.c", but not "a" or "a.c".
        for (int i = 0; i < thisFields.length; i++)
        {
            final FieldInfo thisField = thisFields[i];
            final FieldInfo thatField = thatFields[i];

            if (!thisField.mFieldName.equals(thatField.mFieldName))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Pairs one field-name segment with its resolved Field, which is null when the segment did not
     * resolve.
     */
    public static class FieldInfo
    {
        FieldInfo(final String fieldName)
        {
            mFieldName = fieldName;
        }

        FieldInfo(final String fieldName, final Field field)
        {
            mFieldName = fieldName;
            mField = field;
        }

        public String mFieldName;
        public Field mField;
    }
}
