/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/** Makes symbols and type descriptors. */
public interface SymbolFactory {
    /** The shared factory. */
    SymbolFactory eINSTANCE = new Impl();

    /** @return a new component symbol */
    IComponentSymbol createIComponentSymbol();

    /** @return a new instance symbol */
    IInstanceSymbol createIInstanceSymbol();

    /** @return a new bounded map type */
    IBoundedMapTypeDescriptor createIBoundedMapTypeDescriptor();

    /** @return a new Java type */
    IJavaTypeDescriptor2 createIJavaTypeDescriptor2();

    /** The factory. */
    class Impl implements SymbolFactory {
        /**
         * Both symbol create methods return this same ObjectSymbol class, so an instance symbol is
         * also an IComponentSymbol here. The EMF-generated JSF factory instead returns a separate
         * implementation class for each create method.
         */
        public IComponentSymbol createIComponentSymbol() {
            return new ObjectSymbol();
        }

        public IInstanceSymbol createIInstanceSymbol() {
            return new ObjectSymbol();
        }

        public IBoundedMapTypeDescriptor createIBoundedMapTypeDescriptor() {
            return new MapType();
        }

        public IJavaTypeDescriptor2 createIJavaTypeDescriptor2() {
            return new JavaType();
        }
    }

    /** A symbol for an object. */
    class ObjectSymbol extends MinimalEObjectImpl.Container implements IComponentSymbol, IInstanceSymbol {
        /**
         * These are plain Java fields. Unlike the EMF-generated JSF symbols, whose setters send
         * change notifications to attached adapters, the setters here notify no one, and the
         * attributes cannot be reached through eGet or eSet.
         */
        private String name;
        private String description;
        private ERuntimeSource source = ERuntimeSource.OTHER_LITERAL;
        private ITypeDescriptor type;
        private boolean readable = true;
        private boolean writable;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            name = value;
        }

        public String getDetailedDescription() {
            return description;
        }

        public void setDetailedDescription(String value) {
            description = value;
        }

        public ERuntimeSource getRuntimeSource() {
            return source;
        }

        public void setRuntimeSource(ERuntimeSource value) {
            source = value;
        }

        public ITypeDescriptor getTypeDescriptor() {
            return type;
        }

        public void setTypeDescriptor(ITypeDescriptor value) {
            type = value;
        }

        public boolean isReadable() {
            return readable;
        }

        public void setReadable(boolean value) {
            readable = value;
        }

        public boolean isWritable() {
            return writable;
        }

        public void setWritable(boolean value) {
            writable = value;
        }

        public boolean isTypeResolved() {
            return type != null && (!(type instanceof IJavaTypeDescriptor2) || ((IJavaTypeDescriptor2) type).getType() != null);
        }

        public boolean supportsCoercion(String typeSignature) {
            return type instanceof IMapTypeDescriptor && typeSignature.startsWith("Ljava.lang.String;") //$NON-NLS-1$
                || type != null && typeSignature.equals(type.getTypeSignature());
        }

        public ITypeDescriptor coerce(String typeSignature) {
            return supportsCoercion(typeSignature) ? type : null;
        }

        public ISymbol call(String methodName, EList methodArguments, String symbolName) {
            if (type == null) {
                return null;
            }
            for (IObjectSymbol prop : type.getProperties()) {
                if (prop.getName().equals(methodName) || methodArguments != null && methodArguments.size() == 1
                    && prop.getName().equals(String.valueOf(methodArguments.get(0)))) {
                    return prop;
                }
            }
            return null;
        }

        /**
         * This stub returns only the bare name. The EMF-generated JSF symbols return the object's
         * identity followed by a bracketed list of its attribute values.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /** A map type: its keys are the properties. */
    class MapType extends MinimalEObjectImpl.Container implements IBoundedMapTypeDescriptor {
        private Map mapSource = new HashMap();
        private boolean immutable;

        public Map getMapSource() {
            return mapSource;
        }

        public void setMapSource(Map value) {
            mapSource = value;
        }

        public boolean isImmutable() {
            return immutable;
        }

        public void setImmutable(boolean value) {
            immutable = value;
        }

        public String getTypeSignature() {
            return "Ljava.util.Map;"; //$NON-NLS-1$
        }

        public String getTypeSignatureDelegate() {
            return getTypeSignature();
        }

        public List<IObjectSymbol> getProperties() {
            List<IObjectSymbol> result = new ArrayList<IObjectSymbol>();
            for (Object entry : mapSource.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getValue() instanceof IObjectSymbol) {
                    result.add((IObjectSymbol) e.getValue());
                } else {
                    ObjectSymbol s = new ObjectSymbol();
                    s.setName(String.valueOf(e.getKey()));
                    s.setWritable(!immutable);
                    result.add(s);
                }
            }
            return result;
        }
    }

    /** A Java type: its public bean getters are the properties. */
    class JavaType extends MinimalEObjectImpl.Container implements IJavaTypeDescriptor2 {
        private IType type;
        private String signature;
        private String[] typeArgs = new String[0];

        public IType getType() {
            return type;
        }

        public void setType(IType value) {
            type = value;
        }

        /** @param value the signature when no type is set */
        public void setTypeSignatureDelegate(String value) {
            signature = value;
        }

        public String getTypeSignature() {
            return type != null ? Signature.createTypeSignature(type.getFullyQualifiedName(), true) : signature;
        }

        public String getTypeSignatureDelegate() {
            return signature != null ? signature : getTypeSignature();
        }

        /** @return the binary signatures of the type arguments of a property's type (a List&lt;Person&gt;'s Person) */
        public String[] getTypeArguments() {
            return typeArgs.clone();
        }

        public List<IObjectSymbol> getProperties() {
            Map<String, ObjectSymbol> props = new HashMap<String, ObjectSymbol>();
            try {
                for (IType t = type; t != null; t = superclass(t)) {
                    for (IMethod m : t.getMethods()) {
                        String n = m.getElementName();
                        int cut = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : n.startsWith("set") ? 3 : 0; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        if (cut == 0 || n.length() == cut || !Flags.isPublic(m.getFlags()) && !t.isInterface()) {
                            continue;
                        }
                        String prop = Introspector.decapitalize(n.substring(cut));
                        ObjectSymbol s = props.get(prop);
                        if (s == null) {
                            s = new ObjectSymbol();
                            s.setName(prop);
                            s.setReadable(false);
                            props.put(prop, s);
                        }
                        if (n.startsWith("set") && m.getNumberOfParameters() == 1) { //$NON-NLS-1$
                            s.setWritable(true);
                        } else if (!n.startsWith("set") && m.getNumberOfParameters() == 0) { //$NON-NLS-1$
                            s.setReadable(true);
                            JavaType pt = new JavaType();
                            String ret = m.getReturnType();
                            pt.setTypeSignatureDelegate(ret);
                            String[][] resolved = t.resolveType(Signature.toString(Signature.getTypeErasure(Signature.getElementType(ret))));
                            if (resolved != null && resolved.length > 0 && Signature.getArrayCount(ret) > 0) {
                                // an array: its signature names its resolved element type (a Person[]'s Person)
                                pt.setTypeSignatureDelegate(Signature.createArraySignature(Signature.createTypeSignature(
                                    resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1], true), Signature.getArrayCount(ret)));
                            } else if (resolved != null && resolved.length > 0) {
                                pt.setType(t.getJavaProject().findType(resolved[0][0], resolved[0][1]));
                            }
                            pt.typeArgs = Signature.getTypeArguments(ret);
                            for (int i = 0; i < pt.typeArgs.length; i++) {
                                String[][] arg = pt.typeArgs[i].charAt(0) != Signature.C_UNRESOLVED ? null
                                    : t.resolveType(Signature.toString(Signature.getTypeErasure(pt.typeArgs[i])));
                                if (arg != null && arg.length > 0) {
                                    pt.typeArgs[i] = Signature.createTypeSignature(arg[0][0].length() == 0 ? arg[0][1] : arg[0][0] + '.' + arg[0][1], true);
                                }
                            }
                            s.setTypeDescriptor(pt);
                        }
                    }
                }
            } catch (JavaModelException e) {
                // unresolved: fewer properties
            }
            List<IObjectSymbol> result = new ArrayList<IObjectSymbol>();
            for (ObjectSymbol s : props.values()) {
                if (s.isReadable()) {
                    result.add(s);
                }
            }
            return result;
        }

        private static IType superclass(IType t) throws JavaModelException {
            String sup = t.getSuperclassName();
            if (sup == null) {
                return null;
            }
            String[][] resolved = t.resolveType(sup);
            return resolved == null ? null : t.getJavaProject().findType(resolved[0][0], resolved[0][1]);
        }
    }
}
