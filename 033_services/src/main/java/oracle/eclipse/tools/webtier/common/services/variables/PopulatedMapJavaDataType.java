/*
 * Models a java.util.Map data type whose entries are known, each a name keyed to a JSF object
 * symbol, and exposes each entry as a field. getFields builds one JavaField per map entry. Each
 * field gets its type from the symbol's type signature, or from the delegate signature when that
 * is null. Java serialization is refused in both directions.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.common.services.techextservices.IDataTypeIntrospector;

import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.symbol.IMapTypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.ITypeDescriptor;

public class PopulatedMapJavaDataType extends JavaDataType 
{
	public PopulatedMapJavaDataType(IDataTypeIntrospector introspector, Project project, Map<String,IObjectSymbol> values)
	{
		super(introspector, Map.class.getName(), project);
		// Keeps the caller's map itself, so later changes to that map show through getValues and
		// getFields.
		_values = values;
	}
	
	public PopulatedMapJavaDataType(IDataTypeIntrospector introspector, Project project, IMapTypeDescriptor typeDesc)
	{
		super(introspector, Map.class.getName(), project);
		// The map is taken from the descriptor when the object is built; the descriptor itself is
		// not kept.
		_values = typeDesc.getMapSource();
	}
	
	public final Map<String,IObjectSymbol> getValues() {
		// Read-only view: writing through it throws UnsupportedOperationException, but changes to
		// the underlying map still show.
		return Collections.unmodifiableMap(_values);
	}
	
	@Override
	public List<DataType.Field> getFields(IModelContext context)
	{
		List<DataType.Field> fields = new ArrayList<DataType.Field>();
		
		for (Map.Entry<String, IObjectSymbol> value : _values.entrySet())
		{
			ITypeDescriptor typeDescriptor = value.getValue().getTypeDescriptor();
			// A new JavaDataType is built on each call, so repeated calls return distinct field
			// objects.
			DataType type = new JavaDataType(getSignature(typeDescriptor), getProject());
			// The map key becomes the field name, and the last two arguments are left null.
			DataType.Field field = new JavaField(value.getKey().toString(), type, null, null);
			
			fields.add(field);
		}
		
		return fields;
	}

	private static String getSignature(ITypeDescriptor typeDescriptor) {
		String sig = typeDescriptor.getTypeSignature();
		if( sig == null ) {
			// fall back to the delegate's signature
			sig = typeDescriptor.getTypeSignatureDelegate();
		}
		return sig;
	}

		
	/**
	 * Writing or reading an instance with Java serialization always fails with
	 * NotSerializableException, so the symbol map is never written out.
	 */
	private void writeObject(ObjectOutputStream out) throws NotSerializableException
	{
	    throw new NotSerializableException("Not serializable."); //$NON-NLS-1$
	}

	private void readObject(ObjectInputStream in) throws NotSerializableException
	{
		throw new NotSerializableException("Not serializable."); //$NON-NLS-1$
	}

	private Map<String,IObjectSymbol> _values;
	
	private static final long serialVersionUID = 1L;
}
