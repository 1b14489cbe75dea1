/* Stand-in for the JSF tools' EL content assist in page editors: a small working replacement. */
package org.eclipse.jst.jsf.ui.internal.contentassist.el;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.designtime.resolver.ISymbolContextResolver;
import org.eclipse.jst.jsf.designtime.resolver.StructuredDocumentSymbolResolverFactory;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;

/**
 * Where a variable name is typed inside an open "#{" or "${" expression, proposes the variables
 * that the design-time symbol resolver gives at that place of the page (tag variables and managed
 * beans) whose names start with the text typed; after a dot, the properties of what the path
 * before it names, as the resolver's variables and properties resolve it.
 */
public class ELVariablesCompletionProposalComputer implements ICompletionProposalComputer {
    public List<?> computeCompletionProposals(CompletionProposalInvocationContext context, IProgressMonitor monitor) {
        List<CompletionProposal> result = new ArrayList<CompletionProposal>();
        String text = context.getDocument().get();
        int offset = context.getInvocationOffset();
        int start = offset;
        while (start > 0 && Character.isJavaIdentifierPart(text.charAt(start - 1))) {
            start--;
        }
        int before = start - 1;
        while (before >= 0 && Character.isWhitespace(text.charAt(before))) {
            before--;
        }
        int open = Math.max(text.lastIndexOf("#{", start - 2), text.lastIndexOf("${", start - 2)); //$NON-NLS-1$ //$NON-NLS-2$
        if (open < 0 || text.lastIndexOf('}', start - 1) > open || before >= 0 && text.charAt(before) == '[') {
            return result;
        }
        String typed = text.substring(start, offset);
        IStructuredDocumentContext where = IStructuredDocumentContextFactory.INSTANCE.getContext(context.getDocument(), offset);
        ISymbolContextResolver resolver = StructuredDocumentSymbolResolverFactory.getInstance().getSymbolContextResolver(where);
        List<ISymbol> symbols = new ArrayList<ISymbol>();
        if (before >= 0 && text.charAt(before) == '.') {
            // after a dot: the properties of what the path before it names, as the resolver resolves it
            ISymbol owner = null;
            for (String name : text.substring(open + 2, before).trim().split("\\.", -1)) { //$NON-NLS-1$
                owner = owner == null ? resolver.getVariable(name) : resolver.getProperty(owner, name);
                if (owner == null) {
                    return result;
                }
            }
            if (owner instanceof IObjectSymbol && ((IObjectSymbol) owner).getTypeDescriptor() != null) {
                symbols.addAll(((IObjectSymbol) owner).getTypeDescriptor().getProperties());
            }
        } else {
            symbols.addAll(resolver.getAllVariables());
        }
        Set<String> names = new LinkedHashSet<String>();
        for (ISymbol symbol : symbols) {
            if (symbol.getName() != null && symbol.getName().startsWith(typed) && names.add(symbol.getName())) {
                result.add(new CompletionProposal(symbol.getName(), start, offset - start, symbol.getName().length()));
            }
        }
        return result;
    }
}
