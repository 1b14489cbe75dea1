/*
 * Models a java.util.Map data type whose entries are known in advance, taken either from a map
 * given directly or from a map type descriptor's source. Each entry is exposed as a field named by
 * its key and typed by the entry symbol's type signature, so map keys can be resolved like bean
 * properties. Instances refuse Java serialization in both directions.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.symbol.IMapTypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.ITypeDescriptor;

public class PopulatedMapJavaDataType extends JavaDataType {

	private Map<String, IObjectSymbol> _values;

	private static final long serialVersionUID = 1L;

	public PopulatedMapJavaDataType(IDataTypeIntrospector introspector,
			Project project, Map<String, IObjectSymbol> values) {
		super(introspector,
				"java.util.Map", project); //$NON-NLS-1$
		_values = values;
	}

	public PopulatedMapJavaDataType(IDataTypeIntrospector introspector,
			Project project, IMapTypeDescriptor typeDesc) {
		super(introspector,
				"java.util.Map", project); //$NON-NLS-1$
		_values = typeDesc.getMapSource();
	}

	/**
	 * Callers get a read-only view, but changes to the backing map still show through it.
	 */
	public final Map<String, IObjectSymbol> getValues()
	{
		return Collections.unmodifiableMap(_values);
	}
	
	/**
	 * Builds a fresh list on each call, with one JavaField per map entry in the map's iteration
	 * order; the context argument is not consulted.
	 */
	@Override
	public List<Field> getFields(IModelContext context) {
		List<Field> fields = new ArrayList<Field>();
		Iterator<Entry<java.lang.String, IObjectSymbol>> iE = _values.entrySet().iterator();
		while(iE.hasNext()){
			Entry<java.lang.String, IObjectSymbol> value = iE.next();
			ITypeDescriptor typeDescriptor = value.getValue().getTypeDescriptor();
			DataType type = new JavaDataType(getSignature(typeDescriptor), getProject());
			Field field = new JavaField(value.getKey().toString(), type, null, null);
			fields.add(field);
		}
		return fields;
	}

	/**
	 * Prefers the descriptor's own type signature and falls back to its delegate signature when
	 * that is null.
	 */
	private static String getSignature(ITypeDescriptor typeDescriptor) {
		String signature = typeDescriptor.getTypeSignature();
		if (signature == null) {
			signature = typeDescriptor.getTypeSignatureDelegate();
		}
		return signature;
	}

	/**
	 * Throwing here makes any attempt to serialize or deserialize this type fail with
	 * NotSerializableException.
	 */
	private void writeObject(ObjectOutputStream out)
			throws NotSerializableException {
		throw new NotSerializableException(
				"Not serializable."); //$NON-NLS-1$
	}

	private void readObject(ObjectInputStream in)
			throws NotSerializableException {
		throw new NotSerializableException(
				"Not serializable."); //$NON-NLS-1$
	}
	
	
	  
}
