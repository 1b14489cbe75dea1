/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.utils;

import org.eclipse.core.resources.IResource;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.ResolverUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/** Command helpers. */
public final class CommandUtil {
    private CommandUtil() {
    }

    /**
     * @param uri a tag library uri
     * @param model a page model
     * @return the metadata context of that library in the page's project
     */
    public static ITaglibDomainMetaDataModelContext getMetadataContext(String uri, IDOMModel model) {
        IResource file = model == null ? null : ResolverUtil.getFileForDocument(model.getStructuredDocument());
        return MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(
            file == null ? null : file.getProject(), uri);
    }
}
