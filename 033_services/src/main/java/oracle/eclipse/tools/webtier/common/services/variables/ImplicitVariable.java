/*
 * Variable subclass built from a name, type, scope and resolution time alone, passing null for the
 * superclass's last two arguments; equality is limited to instances of this class and Java
 * serialization is refused.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.util.HashCodeUtil;

public class ImplicitVariable extends Variable {
	private static final long serialVersionUID = 1L;

	public ImplicitVariable(String name, DataType type, SCOPE scope,
			ResolutionTime resTime) {
		super(name, type, scope, resTime, null, null);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ImplicitVariable) {
			// Only another ImplicitVariable can be equal; a plain Variable with identical state is
			// not.
			return super.equals(obj);
		}
		return false;
	}

	@Override
	public int hashCode() {
		HashCodeUtil hcu = HashCodeUtil.newInstance();
		hcu.hash(super.hashCode());
		return hcu.getHashCode();
	}
	
	private void writeObject(ObjectOutputStream out)
	throws NotSerializableException {
		// These private serialization hooks throw, so any stream write or read of an instance
		// fails.
		throw new NotSerializableException("Not serializable.");
	}

	private void readObject(ObjectInputStream in)
	throws NotSerializableException {
		throw new NotSerializableException("Not serializable.");
	}
}
