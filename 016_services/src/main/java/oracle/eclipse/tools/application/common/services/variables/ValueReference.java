package oracle.eclipse.tools.application.common.services.variables;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.Messages;
import oracle.eclipse.tools.application.common.services.variables.DataType.Field;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.util.StringUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory2;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class holds a reference to a variable and an optional field in a variable.
 */
@SuppressWarnings("nls")
public class ValueReference  
    extends AbstractModelObject
    implements IPathProvider<ValueReferencePath, ValueReference, IModelContext>, Serializable
{
    
    private static final long serialVersionUID = 1L;

    /**
     * This is the complex field name separator
     */
    public static final char COMPLEX_FIELD_SEP = '.';
    
    private static final byte UNKNOWN_VAR = 1;
    private static final byte FIELD_COMPUTED = 2;

    private final Variable mVar;
    private final String mFieldName;
    private final Range mLocation;
    
    private DataType.Field mField;
    
    private byte mFlags;
    
    /**
     * FieldInfo is a Field/Field Name pair.  This becomes useful when the field name referenced could not be resolved to a field;
     * in that case the field is null but the name is still available.
     */
    public static class FieldInfo {
    		
    		public String mFieldName;
    		public DataType.Field mField;

    		FieldInfo( String fieldName) {
    			mFieldName = fieldName;
    		}
    		
    		FieldInfo( String fieldName, DataType.Field field) {
    			mFieldName = fieldName;
    			mField = field;
    		}
    	}
    
    
    /**
     * A variable reference is a pair of variable and field name, pointing to a specific field
     * within a collection type
     *
     * @param var 
     */
    public ValueReference(Variable var) {
        this(var, null);
    }

    /** 
     * A variable reference is a pair of variable and field name, pointing to a specific field
     * within a collection type
     *
     * @param var variable being referenced
     * @param fieldName name of the field belonging to the variable (can be null)
     */
    public ValueReference(Variable var, String fieldName) {
        this(var, fieldName, null);
    }
        
    /** 
     * A variable reference is a pair of variable and field name, pointing to a specific field
     * within a collection type.  The referenceLocation can be supplied and may be null.
     * @param var represents the variable being referenced
     * @param fieldName name of the field belonging to the variable (can be null)
     * @param referenceLocation source location of the reference (can be null)
     */
    public ValueReference(Variable var, String fieldName, Range referenceLocation) {
    		mVar = var;
    		mFieldName = fieldName;
    		mLocation = referenceLocation;
    }
    
	/**
	 * Builds a prefix of the given reference that keeps only its first numFields dotted field
	 * names. Zero or less gives a bare variable reference with a null field name.
	 */
	private ValueReference( ValueReference valReference, int numFields ) {
		mVar = valReference.mVar;
		if( numFields > 0 ) {
			// Field names are split on the literal separator, so a reference built from "a.b.c"
			// with numFields 2 keeps "a.b". The location is copied from the source, which lets
			// equals() match children only if their locations agree.
			String[] fields = valReference.mFieldName.split("\\" + String.valueOf(COMPLEX_FIELD_SEP));
			// Asking for more fields than the name holds throws rather than padding, so callers
			// must stay within the field count.
			if( numFields > fields.length ) {
				throw new ArrayIndexOutOfBoundsException("numFields=" + numFields + ", which is greater than " + fields.length);
			} else {
				String[] newFields = new String[numFields];
				System.arraycopy(fields, 0, newFields, 0, numFields);
				mFieldName = StringUtil.join(newFields, COMPLEX_FIELD_SEP);
			}
		} else {
			mFieldName = null;
		}
		mLocation = valReference.getLocation();
	}

	
	/**
     * Get the variable represented by this reference
     * @return variable being referenced by this reference
     */
    public Variable getVariable() {
        return mVar;
    }
    
    /**
     * Get the field name associated with this variable reference
     * @return the name of the field represented by this reference.
     */
    public String getFieldName() {
        return mFieldName;
    }
    
    /** 
     * Get the source location of this reference
     * @return the location
     */
    public Range getLocation() {
    		return mLocation;
    }
    
    /**
     * Get the field represented by this variable reference.  Will consult the
     * type of the Variable supplied in the constructor.  If no type is
     * available, the result is null.
     * @param modelContext filter service that provides the context for parsing the fields
     * @return the Field object represented by this reference, or
     * null
     */
    public DataType.Field getField(IModelContext modelContext) {
        // A field name on an IFieldNameWithDots type is looked up again on every call, not cached.
        // A reference with a null field name and any other type returns the cached mField, which
        // stays null.
        if( (mFieldName != null && (mFlags & FIELD_COMPUTED) == 0) ||
            mVar.getType() instanceof IFieldNameWithDots ) {
            // First time calling getField on this value reference:  compute
            // the field attributes
            mFlags |= FIELD_COMPUTED;
            // The cache is cleared before the lookup so that a failed resolution leaves null and
            // not a stale field.
            mField = null;
            Field[] fields = getFieldPath(modelContext);
            if( fields != null ) {
                // The last element of the path is the field this reference names. For example,
                // "a.b" resolves to the field b of a's type.
                mField = fields[fields.length - 1];
            }
            return mField;
        }
        else {
            // Already computed: return the cached field
            return mField;
        }
    }

    /**
     * Return the fields;  note that enclosing fields are found in the elements leading up to the indicated field
     * @param modelContext - callers should pass in NullModelContext instead of null
     * @return (possibly null) array of found fields
     * 
     */
    public Field[] getFieldPath(IModelContext modelContext) {
        if( mFieldName == null )
            return null;
        DataType dt = mVar.getType();
        if( dt ==  null )
            return null; // cannot get fields without a type
        
        
        // A dotted name on an IFieldNameWithDots type is treated as one field name and is not
        // split.
        if( !(dt instanceof IFieldNameWithDots) && mFieldName.indexOf('.') >= 0 ) {
            List<String> fieldNames = StringUtil.split(mFieldName, '.');
            int count = fieldNames.size();
            Field[] fields = new Field[count];
            for( int i = 0; i < count; ++i ) {
                String fieldName = fieldNames.get(i);
                
                Field field = getDataTypeField(dt, fieldName, modelContext);
                
                // The path is all or nothing: one missing field makes the whole result null, never
                // a partial array.
                if( field == null ) {
                    return null;   // Don't have all fields
                }
                else {
                    fields[i] = field;
                    // Each segment is looked up on the type of the previous field. For example,
                    // "a.b" finds a on the variable's type and then b on a's type.
                    dt = field.getType();   // now parse the next field from the
                                            // data type in this field
                }
            }
            return fields;
        }
        else {
            Field field = getDataTypeField(dt, mFieldName, modelContext);
            if( field == null ) {
                return null;
            }
            else {
                return new Field[]{field};
            }
        }
    }
    
    /**
     * Return the fields and the dataTypes that define those fields
     * 
     * @param context
     * @return (possibly null) array of fieldInfo elements
     */
    public FieldInfo[] getFieldsInfo( IModelContext context) {
    	
    	 if( mFieldName == null )
             return null;
         // Unlike getFieldPath(), this keeps one entry per segment even when resolution fails, so
         // the names stay available with null fields.
         DataType dt = mVar.getType();   // type of var followed by type of field each iteration
         
         // Optimized for single field
         if( mFieldName.indexOf('.') < 0 ) {
        	 FieldInfo fi = new FieldInfo( mFieldName, dt != null ? getDataTypeField(dt, mFieldName, context) : null);
        	 return new FieldInfo[]{fi};
         }
         
         List<String> fieldNames = StringUtil.split(mFieldName, '.');
         int count = fieldNames.size();
         FieldInfo[] fia = new FieldInfo[count];
         for( int i = 0; i < count; ++i ) {
             String fieldName = fieldNames.get(i);
             Field field = null;
             if( dt != null ) {
	             field = getDataTypeField(dt, fieldName, context);
	             if (field != null) {
	            	 dt = field.getType();
	             }
	             else {
	            	 // Once a segment fails to resolve, dt stays null and every later segment gets
	            	 // a null field.
	            	 dt = null;
	             }
             }
             fia[i] = new FieldInfo( fieldName, field );   // if dt was null (via a previous iteration) all following fields will have a null datatype and a null field
         }
         return fia;
    }
    
    /**
     * The field is looked up by its name as given first. Only if that fails, and the name has '['
     * after its first character, is it retried without the index part. For example, "items[0]" is
     * retried as "items".
     */
    private Field getDataTypeField( DataType dt, String fieldName, IModelContext modelContext) {
        Field field = dt.getField(fieldName, modelContext);
        
        if( field == null ) {
            // Special case for array accessors - we look
            // for the fields as if they are non-arrays.
            int index = fieldName.indexOf('[');
            String fixedFieldName = fieldName;
            if( index > 0 ) {
                fixedFieldName = fixedFieldName.substring(0, index);
                //  Change the field so we know what field we're searching on
                field = dt.getField(fixedFieldName, modelContext);
            }
        }
        return field;
    }
    
    
    /**
     * Resolve the type represented by this value reference.  
     * Will consult the type attribute of the Variable supplied in the
     * constructor.
     * @param context 
     * @return the DataType object if it can be resolved (null if unknown)
     */
    public DataType getType( IModelContext context ) {
        // The field's type wins over the variable's type. The variable's type is used only when no
        // field resolves, including when there is no field name.
        Field field = getField(context);
        if( field != null )
            return field.getType();
        else {
            // just resolve the type of the variable
            Variable var = getVariable();
            if( var != null )
                return var.getType();
        }
        return null;
    }
    
    /**
     * Determine if this value reference represents an unknown or indeterminate variable.
     * In this case the variable is represented by some name in the expression but a
     * corresponding variable could not be found.
     * @return true if represents unknown variable, false if resolved or
     * no information available.
     */
    public boolean isUnknownVar() {
        if( (mFlags & UNKNOWN_VAR) != 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Set this value reference to an unknown variable.
     */
    public void setUnknownVar() {
        mFlags |= UNKNOWN_VAR;
    }
    
    
    @Override
    public String toString() {
        // A null variable prints as empty. The other methods here dereference mVar without a
        // check.
        if( mVar == null )
            return "";
        String varName = mVar.getName();
        if( mFieldName != null ) {
            return varName + '.' + mFieldName;
        }
        return varName;
    }
    
    @Override
    public boolean equals(Object obj) {
        if( !(obj instanceof ValueReference) )
            return false;
        ValueReference thatRef = (ValueReference) obj;
        // The location takes part in equality, so the same variable and field at different source
        // ranges are different references. hashCode() mixes the same three parts to stay
        // consistent with this.
        if( !ObjectUtil.equalObjects(mVar, thatRef.mVar) )
            return false;
        if( !ObjectUtil.equalObjects(mFieldName, thatRef.mFieldName) )
            return false;
        if( !ObjectUtil.equalObjects(mLocation, thatRef.mLocation) )
            return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        if( mVar != null )
            hash += mVar.hashCode();
        if( mFieldName != null )
            hash += 7 * mFieldName.hashCode();
        if( mLocation != null )
            hash += 11 * mLocation.hashCode();
        return hash;
    }

	public String getDescription() {
	    StringBuilder buf = new StringBuilder();

	    // mField is set only as a side effect of getField(), so this shows the field only after a
	    // prior getField() call on this object.
	    if (mField != null) {
    		buf.append(Messages.ValueReference_Name).append (mField.getName()).append("\n");
    		buf.append(Messages.ValueReference_Type).append (mField.getType().getDisplayName(false));
	    }
	    else
	    {
    		buf.append(Messages.ValueReference_Name).append (mVar.getName()).append("\n");
	        buf.append(Messages.ValueReference_Scope).append(getScope(mVar)).append("\n");
	        DataType type = mVar.getType();
	        if (type != null) {
	            buf.append(Messages.ValueReference_Type).append (type.getDisplayName(false));
	        }
	        String sourceLoc = getLocation (mVar);
	        if (sourceLoc != null) {
	            buf.append("\n").append(Messages.ValueReference_Source).append(sourceLoc); //$NON-NLS-1$
	        }
	    }
	    return buf.toString();
	}
	
	protected String getScope(Variable variable) {
		
        switch(variable.getScope()) {
        case PAGE_SCOPE:
        	return "page";
        case REQUEST_SCOPE:
        	return "request";
        case SESSION_SCOPE:
        	return "session";
        case APPLICATION_SCOPE:
        	return "application";
        case AT_BEGIN_SCOPE:
        	return "at-begin";
        case AT_END_SCOPE:
        	return "at-end";
        case NESTED_SCOPE:
        	return "nested";
        case ADF_VIEW_SCOPE:
        	return "view";
        case ADF_PAGE_SCOPE:
        	return "pageFlow";
        case ADF_BACKING_BEAN_SCOPE:
        	return "backingBean";
        // Any scope not listed is shown as "page".
        default:     	
            return "page";
        }
	
	}
	
    private String getLocation(Variable variable) {
    	
        ResourceLocation location = variable.getDefinitionLocation();
        
        if( location == null )
        	return null;
        
        StringBuilder builder = new StringBuilder(location.getResource().getProjectRelativePath().toString());
        
        String tagLocation = getTagLocation (variable);
        if (tagLocation != null) {
            builder.append(", "); //$NON-NLS-1$
            builder.append(tagLocation);
        }
        return builder.toString();
    }
	

    @SuppressWarnings("restriction")
	private String getTagLocation(Variable variable)
    {
        org.eclipse.wst.sse.core.internal.provisional.IModelManager mgr = StructuredModelManager.getModelManager();
        if (mgr == null) {
            return null;
        }
        
        ResourceLocation location = variable.getDefinitionLocation();
        
        if( location == null )
        	return null;
        
		
		IResource resource = location.getResource();

		if (!(resource instanceof IFile)) {
			return null;
		}
		IFile file = (IFile) resource;

        // The model is taken for read and must always be released, which the finally block does on
        // every return path, including the early ones.
        IStructuredModel model = null;
        try {
        	model = mgr.getModelForRead(file);

            if (model == null) {
                return null;
            }
            
            IStructuredDocument doc = model.getStructuredDocument();
            if( doc == null )
            	return null;

            Range range = location.getRange();
            
            if( range == null )
            	return null;
            
            // The range offset is narrowed to int to look up the node at the start of the
            // definition.
            IStructuredDocumentContext context = IStructuredDocumentContextFactory2.INSTANCE.getContext(doc, range.getOffset());

            if (context == null) {
                return null;
            }

            IDOMContextResolver domResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getDOMContextResolver(context);
            if (domResolver == null) {
                return null;
            }

            Node curNode = domResolver.getNode();
            if (!(curNode instanceof Element)) {
                return null;
            }
            
            Element tag = (Element) curNode;
            StringBuilder builder = new StringBuilder();
            builder.append('<'); 
            builder.append(tag.getTagName());
            if (tag.hasAttribute("id")) { //$NON-NLS-1$
            	builder.append(" id=\"");
            	builder.append(tag.getAttribute("id")); //$NON-NLS-1$
            	builder.append('\"');
            }
            builder.append('>');
            return builder.toString();
        } 
        catch( IOException e ) {
        	return null;
        }
        catch( CoreException e ) {
        	return null;
        }
        finally {
            if (model != null) {
                model.releaseFromRead();
            }
        }
    }

    /**
     * Get the immediate child fields of this variable reference.  If the type cannot be
     * resolved then this will return an empty list.
     * @param context model context used to resolve the fields
     * @return list of child variable references (may be empty)
     */
    public List<ValueReference> getChildFields( IModelContext context ) {
        ValueReference ref = this;
        // If no field is resolved for this reference,
        if (ref.getField(context) == null) {
            // I am a variable.
            Variable var = ref.getVariable();
            DataType type = var.getType();
            if (type == null) {
                return Collections.emptyList();
            }
            else {
                List<Field> fields = type.getFields(context);
                List<ValueReference> fieldRefs = new ArrayList<ValueReference>();
                for (Field fld : fields) {
                    // Children of a variable are plain field references with no location. They
                    // equal a prefix built in getPath() only when that prefix also has a null
                    // location.
                    fieldRefs.add(new ValueReference(var, fld.getName() ));
                }
                return fieldRefs;
            }
        }
        else {
            // I am a field. My children are the fields of my field's type.
            Variable var = ref.getVariable();
            Field fld = ref.getField(context);
            List<Field> fields = fld.getType().getFields(context);
            List<ValueReference> fieldRefs = new ArrayList<ValueReference>();
            for (Field afld : fields) {
                // Child field names extend the parent's dotted name, for example "a" plus b gives
                // "a.b".
                fieldRefs.add(new ValueReference(var, ref.getFieldName() + '.' + afld.getName() ));
            }
            return fieldRefs;
        }
    }

    /**
     * Find a child field by name.  All immediate child fields are searched for this field name.
     * @param fieldName name of child field to find
     * @param context 
     * @return null if child field was not found.
     */
    public ValueReference findChildField( String fieldName, IModelContext context ) {
        List<ValueReference> valRefs = getChildFields(context);
        for (ValueReference testRef : valRefs) {
        		Field field = testRef.getField(context);
            // This assumes every child field resolves. getChildFields() builds children from names
            // that came from the type, so a null field here means the type was inconsistent.
            if (field.getName().equals(fieldName)) {
                return testRef;
            }
        }
        return null;
    }

    @Override
    public ValueReferencePath getNoPath() {
        return ValueReferencePath.NO_PATH;
    }


    @Override
	public ValueReferencePath getPath(ValueReference input, IModelContext context) {
		// search down this type structure getting fields
		if( getVariable().equals( input.getVariable() )) {
			Field[] fieldPath = input.getFieldPath(context);
			if( fieldPath == null ) {
				// When the input has no field at all, the path is empty and runs from this
				// reference to itself. When it does have a field name that fails to resolve, there
				// is no path.
				if( input.getFieldName() == null ) {
					return new ValueReferencePath( Collections.EMPTY_LIST, this, this );
				} else { 
					return getNoPath();		// should have found a path
				}
			} else {
				List<ValueReference> path = new ArrayList<ValueReference>(fieldPath.length+1);
				// Determine if I know this particular path?
				ValueReference currentValueReference = this;
				int fieldCount = 1;
				// The first prefix holds one field. The loop grows the prefix by one field until
				// it equals the input, so a single-field input ends with an empty path list.
				ValueReference currentSearchReference = new ValueReference( input, fieldCount++ );
				while(!currentSearchReference.equals(input)) {
					// Each step must find a child equal to the next prefix, location included, or
					// the whole search fails.
					ValueReference findReference = matchChildren(currentValueReference, currentSearchReference, context);
					if( findReference == null ) {
						// This is not a match.  fail
						return getNoPath();
					}
					path.add(findReference);
					currentValueReference = findReference;
					currentSearchReference = new ValueReference(input, fieldCount++);
				}
				// *THIS* is a parent of input
				return new ValueReferencePath(path, this, input);
			}
		}
		return getNoPath();
	}
    
    private ValueReference matchChildren(ValueReference currentValueReference, ValueReference currentSearchReference, IModelContext context) {
		List<ValueReference> children = currentValueReference.getChildFields(context);
		for( ValueReference testRef:children ) {
			if( testRef.equals(currentSearchReference)) {
				return testRef;
			}
		}
		return null;
	}

	/**
     * 
     * @return a list of method references available for this variable.
     * May return an empty list if the type of this variable cannot be resolved 
     * or if it has no methods.
     */
    public List<MethodReference> getMethodReferences()
    {
        DataType dt = getType( DataType.NullModelContext.getInstance() );
        // A null type and the unspecified type (checked by identity) both give an empty list.
        if( dt == null || dt == DataType.getUnspecifiedType() )
            return Collections.emptyList();
        
        List<MethodReference> methodRefs = new ArrayList<MethodReference>();
        for( MethodInfo mi : dt.getPublicMethods() ) {
            methodRefs.add( new MethodReference(this, mi) );
        }
        return methodRefs;
    }
    
    /**
     * This reference contains ref when both share a variable and this reference's field names are
     * a leading run of ref's names. A reference with no fields contains every reference to the
     * same variable, including itself.
     */
    public boolean contains( ValueReference ref ) {

    	// Find the root variables and ensure that they are the same variables
    	if( mVar.equals(ref.getVariable()) ) {
    		FieldInfo[] thisFields = getFieldsInfo( DataType.NullModelContext.getInstance() );
    		FieldInfo[] thatFields = ref.getFieldsInfo(DataType.NullModelContext.getInstance());
    		int thisFieldsCount = (thisFields != null? thisFields.length: 0);
    		int thatFieldsCount = (thatFields != null? thatFields.length: 0);
    		if( thisFieldsCount == 0 ) {
    			// 'ref' must have more fields than this variable, or its the same variable
    			return true;
    		} else {
    			if( thatFieldsCount >= thisFieldsCount && thisFields != null && thatFields != null ) {
    		    	// All fields that we have are contained in the other reference
    		    	// To be equal, we must use ALL the fields in this field set
    		    	for( int i = 0; i < thisFields.length; i++ ) {
    		    		FieldInfo thisField = thisFields[i];
    		    		FieldInfo thatField = thatFields[i];
    		    		// Only names are compared, not resolved fields, so this works even where
    		    		// types cannot be resolved. It uses the null model context.
    		    		if( !thisField.mFieldName.equals(thatField.mFieldName) ) {
    		    			return false;
    		    		}
    		    	}
    		    	return true;
    			}
    		}
    	}
    	return false;
    }
    
}
