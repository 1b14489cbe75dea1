/* Stand-in for the JSF tools' Facelet tag content assist: a small working replacement. */
package org.eclipse.jst.jsf.facelet.ui.internal.contentassist;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagAttribute;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagElement;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.Namespace;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.ResolverUtil;
import org.eclipse.jst.jsf.facelet.core.internal.util.ViewUtil;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;

/**
 * Where a tag name is typed ("&lt;" and the name so far) on a Facelet page, proposes the tags of the
 * libraries that the page's prefixes bind by another of their names (the JSF 2.2 namespaces, such as
 * http://xmlns.jcp.org/jsf/html for the library of http://java.sun.com/jsf/html), whose tags the XML
 * tag proposals, which know a library by its own uri, do not give.
 */
public class FaceletTagsCompletionProposalComputer implements ICompletionProposalComputer {
    private static final Pattern XMLNS = Pattern.compile("xmlns:([\\w.-]+)\\s*=\\s*[\"']([^\"']+)[\"']"); //$NON-NLS-1$

    public List<?> computeCompletionProposals(CompletionProposalInvocationContext context, IProgressMonitor monitor) {
        List<CompletionProposal> result = new ArrayList<CompletionProposal>();
        String text = context.getDocument().get();
        int offset = context.getInvocationOffset();
        int lt = offset - 1;
        while (lt >= 0 && (Character.isLetterOrDigit(text.charAt(lt)) || ":_.-".indexOf(text.charAt(lt)) >= 0)) { //$NON-NLS-1$
            lt--;
        }
        IFile file = ResolverUtil.getFileForDocument(context.getDocument());
        if (lt < 0 || text.charAt(lt) != '<' || file == null) {
            return result;
        }
        String typed = text.substring(lt + 1, offset);
        for (Matcher m = XMLNS.matcher(text); m.find();) {
            Namespace lib = ViewUtil.getHtmlTagRegistry(file.getProject()).getTagLibrary(m.group(2));
            if (lib == null || lib.getNSUri().equals(m.group(2))) {
                continue;
            }
            for (ITagElement tag : lib.getViewElements()) {
                String name = m.group(1) + ':' + tag.getName();
                StringBuilder insert = new StringBuilder(name);
                for (ITagAttribute attr : tag.getAttributes().values()) {
                    insert.append(attr.isRequired() ? ' ' + attr.getName() + "=\"\"" : ""); //$NON-NLS-1$ //$NON-NLS-2$
                }
                int cursor = insert.indexOf("=\"\"") > 0 ? insert.indexOf("=\"\"") + 2 : insert.length() + 1; //$NON-NLS-1$ //$NON-NLS-2$
                if (name.startsWith(typed)) {
                    result.add(new CompletionProposal(insert + "></" + name + ">", lt + 1, typed.length(), cursor, null, name, null, null)); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        return result;
    }
}
