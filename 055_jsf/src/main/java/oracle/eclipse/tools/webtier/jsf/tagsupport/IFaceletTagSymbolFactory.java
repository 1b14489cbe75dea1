package oracle.eclipse.tools.webtier.jsf.tagsupport;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.DesignTimeContextData;

import org.eclipse.jst.jsf.context.symbol.ISymbol;

/**
 * Makes the symbols the tags of some tag libraries declare in Facelet pages, e.g. the var of an
 * iterating tag, typed from the tag's other attributes.
 */
public interface IFaceletTagSymbolFactory {
    /**
     * The symbol the attribute of the tag declares, or null when the factory cannot make it.
     *
     * @param symbolName the name declared
     * @param scope the scope of the symbol
     * @param declaringTag the tag declaring it
     * @param declaringAttribute the attribute declaring it
     * @param doc the page
     */
    ISymbol create(String symbolName, int scope, DesignTimeContextData.TagRange declaringTag,
        DesignTimeContextData.AttributeRange declaringAttribute, IDocument doc);

    /**
     * The namespaces of the tag libraries whose tags the factory handles.
     */
    List<String> getSupportedUris();
}
