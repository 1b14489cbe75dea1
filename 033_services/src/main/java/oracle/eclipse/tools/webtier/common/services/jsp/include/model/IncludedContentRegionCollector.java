/*
 * Walks a structured XML model and splices the content of each include it finds into one shared
 * text buffer, recording a typed region for every stretch of text it appends. An element counts as
 * an include if it is a JSP include, or if its local name is "import" and the tag metadata check
 * accepts it. For each include whose target file loads and is not already in the include chain,
 * the text of the current content up to the element is appended. A nested ContentMerger with a
 * child IncludeContext then processes the included model into the same buffer and region list.
 * Finally the current merger's offset moves past the element, so the element's own text is left
 * out.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.util.List;

import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.jsp.include.IncludeElement;
import oracle.eclipse.tools.webtier.common.services.jsp.include.JSPIncludeLoader;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;
import oracle.eclipse.tools.xml.model.metadata.TagMetadata;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;

public class IncludedContentRegionCollector implements
        IStructuredXMLModelVisitor
{
    /**
     * Merger of the content being visited; its offset marks how much of its base text has already
     * been copied into the merged buffer.
     */
    private final ContentMerger _cm;
    /**
     * Merged output shared with nested mergers, so its current length is the merged offset where
     * the next region starts.
     */
    private final StringBuilder _mergedText;
    /**
     * Regions shared with nested mergers; each appended stretch of text gets one entry, in the
     * order it is appended.
     */
    private final List<ITypedRegion> _regions;
    /**
     * Built on first successful use by getTagMetadata.
     */
    private TagMetadata _tagMetadata;
    /**
     * Created on the first reference lookup from that call's context file, then reused for all
     * later lookups by this collector.
     */
    private StructuredDocumentResourceLocationFactory _locationFactory;


    public IncludedContentRegionCollector(
            ContentMerger contentMerger, StringBuilder mergedText, List<ITypedRegion> regions)
    {
        _cm = contentMerger;
        _mergedText = mergedText;
        _regions = regions;
    }
    
    @Override
    public boolean visit(IDOMNode node)
    {
        return true;
    }

    @Override
    public boolean visit(IDOMAttr attribute)
    {
        // Attributes are never checked for includes here.
        return false;
    }

    
    
    @Override
    public boolean visit(IDOMElement element)
    {
        IncludeElement includeElement = IncludeElement
                .checkForJSPIncludeElement(element);

        if (includeElement == null)
        {

            // if not a JSP include element, then check for facelet include
            String localName = element.getLocalName();
            // Only elements with local name "import" go through the metadata-based check;
            // getTagMetadata may hand it null when the base file or its adapters are unavailable.
            if ("import".equals(localName))
            { //$NON-NLS-1$
                includeElement = IncludeElement.checkForIncludeElement(getTagMetadata(), element);
            }
        }

        if (includeElement != null)
        {
            IPath basePath = _cm.getSourceModelPath();
            IPath includeFilePath = basePath;
            // With no source model path, nothing is resolved and the element is left in the
            // current content.
            if (includeFilePath != null)
            {
                // Text taken from the root context is typed as source; text copied out of any
                // included file is typed as include, matching the partitioner's two legal types.
                String regionType = "__source"; //$NON-NLS-1$
                IncludeContext currentContext = _cm.getIncludeContext();
                if(!currentContext.isRoot())
                {
                    regionType = "__include"; //$NON-NLS-1$
                    
                    // If this is a runtime include, then you need to use the
                    // first non-include path in
                    // the hierarchy
                    if(includeElement.isRuntimeInclude())
                    {
                        // A runtime include resolves against the nearest context, this one or an
                        // ancestor, that was itself runtime included, or against the base JSP file
                        // when there is none.
                        IncludeContext includingCtxt = currentContext.getRuntimeIncludingContext();
                        if(includingCtxt != null)
                        {
                            includeFilePath = includingCtxt.getPath();
                        }else
                        {
                            includeFilePath = currentContext.getBaseSourceFile().getFullPath();
                        }
                    }else
                    {
                        // A static include resolves against the file currently being merged.
                        includeFilePath = currentContext.getPath();
                    }
                }
                
                JSPIncludeLoader loader = null;
                try
                {
                    loader = new JSPIncludeLoader(includeFilePath,
                            includeElement.getIncludeURI());
                    IFile includeFile = loader.getFile();
                    if (includeFile != null)
                    {
                        // If cyclical reference, or if the basefile is
                        // including itself
                        IPath includePath = includeFile.getFullPath();
                        // Skipping an include whose file is already in the chain, or is the base
                        // file itself, stops endless recursion; the element's text then stays in
                        // the current content.
                        if (currentContext.isCyclicInclude(includePath))
                            return true;
                        if (includePath.equals(basePath))
                            return true;

                        IDOMModel model = loader.getModel();
                        if (model != null)
                        {
                            int start = element.getStartOffset();
                            int end = element.getEndOffset();

                            // Use the offset of the merged content on this
                            // content
                            int length = start - _cm.getOffset();
                            // Example: merger offset 10, element spanning 40 to 70, buffer length
                            // 100 gives a region at 100 of length 30 holding base text 10 to 40;
                            // the included content follows from 130 and the offset then becomes
                            // 70. A zero length means nothing lies between the last copied point
                            // and the element, so no region is added.
                            if (length > 0)
                            {
                                _regions.add(new MergedModelTypedRegion(
                                        _mergedText.length(), length, regionType,
                                        currentContext, _cm.getOffset()));

                                // Append the part of the current
                                // content from
                                // the offset to the start of the jsp:include
                                _mergedText.append(_cm.getBaseText().substring(
                                        _cm.getOffset(), start));
                            }

                            // Add the replacement text
                            Region includeElemLoc = regionFromIncludeElement(element);
                            ResourceLocation refLocation = referenceLocationFromIncludeElement(currentContext, includeElement);
                            IncludeContext newIncludeContext = new IncludeContext(
                                    includeFile, currentContext, includeElemLoc, refLocation,
                                    includeElement.isRuntimeInclude());
                            // The nested merger appends into the same buffer and region list, so
                            // its regions land right after the text just copied.
                            ContentMerger inclusionCM = new ContentMerger(
                                    model, newIncludeContext);
                            inclusionCM.processModel(_mergedText, _regions);

                            // Move past jsp:include
                            _cm.setOffset(end);
                        }
                    }
                } finally
                {
                    // The loader is disposed on every path, including the early returns for cyclic
                    // and self includes.
                    if(loader != null)
                        loader.dispose();
                }
            }
        }

        return true;
    }

    @Override
    public boolean visit(IDOMDocument document)
    {
        return true;
    }

    /**
     * @return The lazy loaded TagMetadata object that can be used to check for
     *         facelet 'include' elements
     */
    private TagMetadata getTagMetadata()
    {
        // Only a non-null result is cached; when a lookup fails, later calls try again.
        if (_tagMetadata != null)
            return _tagMetadata;

        // Metadata comes from the base JSP file's document adapters, not from the included file
        // being visited.
        IFile file = _cm.getIncludeContext().getBaseSourceFile(); 
        if(file == null || !file.isAccessible())
            return null;
        
        IDocument document= file.getAdapter(IDocument.class);
        if(document == null)
        {
            return null;
        }

        INamespaceContextFactory nsContextFactory = document.getAdapter(INamespaceContextFactory.class);
        if(nsContextFactory == null)
        {
            return null;
        }
        
        INamespaceContext nsContext = nsContextFactory.getNamespaceContext(file);
        
        // The metadata context may be null; it is passed to TagMetadata as is.
        IXMLMetadataContext mdContext = 
            document.getAdapter(IXMLMetadataContext.class);
        _tagMetadata =  new TagMetadata(nsContext, mdContext, file);
        
        return _tagMetadata;
    }
    
    private ResourceLocation referenceLocationFromIncludeElement(IncludeContext currentContext, IncludeElement includeElem)
    {
        // Stays null when the URI attribute is not a DOM attribute, and the new IncludeContext
        // then has no reference location.
        ResourceLocation refLoc = null;
        if (_locationFactory == null)
            _locationFactory = new StructuredDocumentResourceLocationFactory(currentContext.getFile());
        
        Attr referringAttr = includeElem.getURIAttribute();
        
        // Only a DOM attribute can yield a reference location
        if (referringAttr instanceof IDOMAttr) {
            refLoc = _locationFactory.createForAttributeValue((IDOMAttr) referringAttr);
        }
        
        return refLoc;
    }

    /**
     * @return The {@link Region} that can be identified with a single
     *         {@link IncludeElement} element
     */
    private static Region regionFromIncludeElement(IDOMElement  owningElem)
    {
        Region region = null;
        IStructuredDocumentRegion startRegion = owningElem.getStartStructuredDocumentRegion();
        if(startRegion != null)
        {
            // With an end tag the region runs from the start tag to the end of the end tag;
            // without one it covers only the start tag; with no start region the result is null.
            int start = startRegion.getStartOffset();
            IStructuredDocumentRegion endRegion = owningElem.getEndStructuredDocumentRegion();
            if(endRegion != null)
            {
                region = new Region(start, endRegion.getEndOffset() - start);
            } else
            {
                region = new Region(start, startRegion.getEndOffset() - start);
            }
        }
        
        
        return region;
    }
}
