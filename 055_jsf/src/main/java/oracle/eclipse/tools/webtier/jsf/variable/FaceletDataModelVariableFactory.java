package oracle.eclipse.tools.webtier.jsf.variable;

import java.util.List;

import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.DesignTimeContextData;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.ELModelObjectSubExpression;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.jsf.common.internal.types.ValueType;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.designtime.symbols.JSFSymbolFactory;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Makes the variables that iterating Facelet tags declare over a data model, e.g. the var of a
 * table over #{bean.rows}: a row of the model's type.
 */
@SuppressWarnings("restriction")
public class FaceletDataModelVariableFactory {
    private static final JSFSymbolFactory SYMBOL_FACTORY = new JSFSymbolFactory();

    /**
     * The EL expression of the attribute when its value is one expression reading one model
     * object path, else null.
     */
    public DesignTimeContextData.ELRange getSingleSubexpression(final DesignTimeContextData.AttributeRange attribute) {
        if (attribute == null) {
            return null;
        }
        final List<DesignTimeContextData.ELRange> ranges = attribute.getELRanges();
        if (ranges.size() != 1 || ranges.get(0).getModelSubExprs().size() != 1) {
            return null;
        }
        return ranges.get(0);
    }

    /**
     * The symbol of the variable declared over the data model the expression reads, typed by the
     * rows of the model (the component type of an array, the element of a list); of unknown type
     * when the model cannot be resolved at the position.
     */
    public ISymbol createSymbolForDataTableValue(final String symbolName, final ELModelObjectSubExpression expression,
        final FilePositionContext position) {
        final IFile file = position.getFile();
        final IJavaProject javaProject = file == null ? null : JavaCore.create(file.getProject());
        final ValueType valueType = resolve(expression, position);
        if (valueType == null) {
            return SYMBOL_FACTORY.createDefaultSymbol(symbolName, ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL, null);
        }
        if (valueType.getSignature() != null && valueType.getSignature().startsWith("[")) //$NON-NLS-1$
        {
            return SYMBOL_FACTORY.createArraySymbol(symbolName, valueType.getSignature(), ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL,
                javaProject);
        }
        return SYMBOL_FACTORY.createFromList(symbolName, valueType, ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL, null, javaProject);
    }

    private static ValueType resolve(final ELModelObjectSubExpression expression, final FilePositionContext position) {
        final IFile file = position.getFile();
        if (file == null) {
            return null;
        }
        IStructuredModel model = null;
        try {
            model = StructuredModelManager.getModelManager().getModelForRead(file);
            if (model == null) {
                return null;
            }
            final IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE.getContext(model.getStructuredDocument(),
                Math.max(position.getOffset(), 0));
            return context == null ? null : SYMBOL_FACTORY.getValueTypeFromEL(expression.toString(), context, file);
        } catch (Exception e) {
            return null;
        } finally {
            if (model != null) {
                model.releaseFromRead();
            }
        }
    }
}
