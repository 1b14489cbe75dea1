/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.designtime.symbols;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.jsf.common.internal.types.ValueType;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.IJavaTypeDescriptor2;
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.ITypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.designtime.resolver.ISymbolContextResolver;
import org.eclipse.jst.jsf.designtime.resolver.StructuredDocumentSymbolResolverFactory;

/** Makes the symbols of JSF design-time EL. */
public class JSFSymbolFactory {
    /**
     * @param name the symbol name
     * @param typeDesc its Java type
     * @param description a description, or null
     * @return a component symbol
     */
    public IComponentSymbol createJavaComponentSymbol(String name, IJavaTypeDescriptor2 typeDesc, String description) {
        IComponentSymbol s = SymbolFactory.eINSTANCE.createIComponentSymbol();
        s.setName(name);
        s.setTypeDescriptor(typeDesc);
        s.setDetailedDescription(description);
        s.setRuntimeSource(ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL);
        return s;
    }

    /**
     * @param name the symbol name
     * @param valueType the type of the value
     * @param description a description, or null
     * @param javaProject the project to resolve the type in
     * @return a component symbol
     */
    public IComponentSymbol createJavaComponentSymbol(String name, ValueType valueType, String description,
        IJavaProject javaProject) {
        IComponentSymbol s = createJavaComponentSymbol(name,
            createTypeDescriptorFromSignature(valueType.getSignature(), javaProject), description);
        s.setWritable((valueType.getAssignmentTypeMask() & 1) != 0);
        return s;
    }

    /**
     * @param signature a binary type signature
     * @param javaProject the project to find the type in
     * @return a Java type descriptor, with no type if it cannot be found
     */
    public IJavaTypeDescriptor2 createTypeDescriptorFromSignature(String signature, IJavaProject javaProject) {
        IJavaTypeDescriptor2 desc = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
        ((SymbolFactory.JavaType) desc).setTypeSignatureDelegate(signature);
        if (javaProject != null && signature != null && Signature.getArrayCount(signature) == 0
            && signature.startsWith("L")) { //$NON-NLS-1$
            try {
                desc.setType(javaProject.findType(Signature.toString(Signature.getTypeErasure(signature))));
            } catch (JavaModelException e) {
                // unresolved
            }
        }
        return desc;
    }

    /**
     * @param name the symbol name
     * @param arraySignature the array type signature
     * @param source where it comes from
     * @param javaProject the project
     * @return a symbol for an element of the array: of its element type (a Person[]'s Person)
     */
    public ISymbol createArraySymbol(String name, String arraySignature, ERuntimeSource source, IJavaProject javaProject) {
        IComponentSymbol s = createJavaComponentSymbol(name, createTypeDescriptorFromSignature(arraySignature.substring(1), javaProject), null);
        s.setRuntimeSource(source);
        return s;
    }

    /**
     * @param name the symbol name
     * @param valueType a list type
     * @param source where it comes from
     * @param description a description, or null
     * @param javaProject the project
     * @return a symbol for an element of the list: of its type argument's type (a List&lt;Person&gt;'s Person), else of the
     *         value's own type
     */
    public ISymbol createFromList(String name, ValueType valueType, ERuntimeSource source, String description,
        IJavaProject javaProject) {
        String[] args = valueType.getTypeArguments();
        IComponentSymbol s = args.length == 1 ? createJavaComponentSymbol(name, createTypeDescriptorFromSignature(args[0], javaProject), description)
            : createJavaComponentSymbol(name, valueType, description, javaProject);
        s.setRuntimeSource(source);
        return s;
    }

    /**
     * @param name the symbol name
     * @param source where it comes from
     * @return a symbol of unknown type
     */
    public IComponentSymbol createUnknownComponentSymbol(String name, ERuntimeSource source) {
        IComponentSymbol s = createJavaComponentSymbol(name, createTypeDescriptorFromSignature("Ljava.lang.Object;", null), null); //$NON-NLS-1$
        s.setRuntimeSource(source);
        return s;
    }

    /**
     * @param name the symbol name
     * @param source where it comes from
     * @param description a description, or null
     * @return a symbol of type Object
     */
    public ISymbol createDefaultSymbol(String name, ERuntimeSource source, String description) {
        IComponentSymbol s = createUnknownComponentSymbol(name, source);
        s.setDetailedDescription(description);
        return s;
    }

    /**
     * Resolves a value expression such as a.b['c'] at a context.
     *
     * @param elText the expression without delimiters
     * @param context where it is evaluated
     * @param file the page
     * @return the type of the value, or null if it cannot be resolved
     */
    public ValueType getValueTypeFromEL(String elText, IStructuredDocumentContext context, IFile file) {
        List<String> parts = new ArrayList<String>();
        for (String p : elText.trim().replace("[", ".").replace("]", "").split("\\.")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            String t = p.trim();
            if ((t.startsWith("'") || t.startsWith("\"")) && t.length() > 1) { //$NON-NLS-1$ //$NON-NLS-2$
                t = t.substring(1, t.length() - 1);
            }
            if (t.length() == 0 || !Character.isJavaIdentifierStart(t.charAt(0))) {
                return null;
            }
            parts.add(t);
        }
        if (parts.isEmpty()) {
            return null;
        }
        ISymbolContextResolver resolver = StructuredDocumentSymbolResolverFactory.getInstance().getSymbolContextResolver(context);
        ISymbol symbol = resolver.getVariable(parts.get(0));
        for (int i = 1; i < parts.size() && symbol != null; i++) {
            symbol = resolver.getProperty(symbol, parts.get(i));
        }
        if (!(symbol instanceof IObjectSymbol) || ((IObjectSymbol) symbol).getTypeDescriptor() == null) {
            return null;
        }
        IObjectSymbol obj = (IObjectSymbol) symbol;
        ITypeDescriptor type = obj.getTypeDescriptor();
        List<String> supers = new ArrayList<String>();
        if (type instanceof IJavaTypeDescriptor2 && ((IJavaTypeDescriptor2) type).getType() != null) {
            IType t = ((IJavaTypeDescriptor2) type).getType();
            try {
                for (IType sup : t.newSupertypeHierarchy(null).getAllSupertypes(t)) {
                    supers.add(Signature.createTypeSignature(sup.getFullyQualifiedName(), true));
                }
            } catch (JavaModelException e) {
                // no super types
            }
        }
        String sig = type.getTypeSignature() != null ? type.getTypeSignature() : type.getTypeSignatureDelegate();
        return sig == null ? null : new ValueType(sig, type instanceof SymbolFactory.JavaType ? ((SymbolFactory.JavaType) type).getTypeArguments() : null,
            supers.toArray(new String[0]),
            (obj.isReadable() ? 2 : 0) | (obj.isWritable() ? 1 : 0));
    }
}
