/*
 * Builds editor hyperlinks for structured XML documents from dependency artifacts and their
 * references. getLinksFromArtifact first looks for navigation cases whose name matches the
 * attribute value under the cursor. If there are none, it turns the artifact's references that lie
 * at the offset into links to files, Java types or target artifact locations, and recurses into
 * virtual children and source-defined targets. It then sorts the links. getHyperlinkRegion and
 * getCurrentNode decide which span gets underlined, and Hyperlink opens the target.
 * hasCompatibleHyperlinks asks the other detectors registered for the viewer whether they already
 * supply links, which is what the hasCompatibleLinks flag describes.
 */
package oracle.eclipse.tools.common.services.ui.hyperlink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.TypeReference;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceReference;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.INavigationCaseProvider;
import oracle.eclipse.tools.common.services.util.NavigationCaseDocumentServiceFactory;
import oracle.eclipse.tools.common.util.ObjectUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.AbstractHyperlinkDetector;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.texteditor.HyperlinkDetectorDescriptor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.ui.StructuredTextViewerConfigurationXML;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Holds only static helpers and nested classes, with no static fields, so nothing is kept between
 * calls.
 */
public class HyperlinkUtil
{
    /**
     * Collects the hyperlinks of the given artifact at the given offset.
     * 
     * @param sourceFile
     * @param artifact
     * @param offset
     * @param structuredModel
     * @param currentNode
     *            may be <code>null</code>, then the node is looked up at the offset
     * @param controller
     * @param hasCompatibleLinks
     *            if true, links to referenced files are not added, because other hyperlink
     *            detectors already provide links at this location
     * 
     * @return the sorted hyperlinks, or <code>null</code> if there are none
     */
    public static IHyperlink[] getLinksFromArtifact(IFile sourceFile, IArtifact artifact,
            int offset, IStructuredModel structuredModel, Node currentNode, 
            ArtifactController controller, boolean hasCompatibleLinks)
    {
        // The per-project preference is checked on every call, including each recursive call, so a
        // disabled project yields no links at all.
        if (Activator.getDefault().getPreferences().getProjectPreferences(
                sourceFile.getProject()).isDisabled())
        {
            return null;
        }

        // A null artifact ends in the final return of null. This also covers a recursive call made
        // with a reference whose target artifact is null.
        if (artifact != null)
        {
            ArtifactLabelProvider labelProvider = new ArtifactLabelProvider();
            // A set, so identical links reached through several paths collapse into one. For
            // Hyperlink instances this depends on their equals and hashCode.
            Set<IHyperlink> hyperlinks = new HashSet<IHyperlink>();

            // first check cases to create any hyperlinks based on cursor location
            try
            {
                // A node supplied by the caller skips the lookup. Otherwise getCurrentNode returns
                // the attribute whose value holds the offset, or the enclosing node.
                Node node = currentNode != null ? currentNode : getCurrentNode(structuredModel, offset);

                if ( node instanceof IDOMAttr )
                {
                    IDOMAttr domAttr = (IDOMAttr) node;
                    String value = domAttr.getValue();
                    if( value != null )
                    {
                        // Only files that have a navigation case provider can produce links
                        // through this first path. Without one, control drops to the
                        // reference-based path below.
                        INavigationCaseProvider provider = NavigationCaseDocumentServiceFactory.getNavigationCaseProvider( sourceFile );
                        if( provider != null )
                        {
                            // The value region starts at the opening quote. For a region starting
                            // at 40 with text "home" in double quotes, the link starts at 41 and
                            // spans value.length() = 4 characters.
                            int regionStart = domAttr.getValueRegionStartOffset();
                            String regionText = domAttr.getValueRegionText();
                            
                            if( regionText != null && regionText.charAt(0) == '"' )
                            {
                                regionStart = regionStart + 1;
                            }
                            
                            // The navigation cases returned by filterByName for the attribute's
                            // value become the candidate outcomes.
                            Collection<? extends IArtifact> outcomes = NavigationCaseDocumentServiceFactory.filterByName(provider.getFromNavigationCases(), value);

                            for (IArtifact outcome : outcomes)
                            {
                                ResourceLocation location = outcome.getLocation();
                                // Outcomes without a location or range are skipped. The range is
                                // where open() later moves the editor.
                                if (location != null && location.getRange() != null)
                                {
                                    // Every matching outcome shares the same underlined region,
                                    // the bare attribute value, so several outcomes appear as
                                    // several choices at one spot.
                                    IRegion region = new Region( regionStart, value.length() );
                                    
                                    
                                    String linkText;
                                    // File-backed outcomes are labelled with the file name, so two
                                    // outcomes in different folders with the same file name share
                                    // a label. Other outcomes are labelled by the label provider.
                                    if ( location.getResource() instanceof IFile )
                                    {
                                        linkText = location.getResource().getName();
                                    }
                                    else
                                    {
                                        linkText = labelProvider.getText(outcome);
                                    }
                                    
                                    hyperlinks.add(new Hyperlink(location, region, linkText));
                                }
                            }
                        }
                    }
                }
            }
            catch( Exception e )
            {
                // failures while locating the node at the offset are ignored
            }

            // if we couldn't figure out any hyperlinks based on the cursor location, then use other
            // method of creating the links
            if (hyperlinks.isEmpty())
            {
                // The full reference set is kept. The scoped subset drives the main loop, while
                // the full set is scanned again below for targets defined by the referring source.
                Set<IArtifactReference> artifactReferences = artifact.getReferences();

                // Get the references of this source file that lie at the offset
                Set<IArtifactReference> scopedReferences = getReferencesAt(sourceFile, offset, artifactReferences);

                // Each reference at the offset adds at most one link through the first branch it
                // matches. The exception is an adapter provider, which may add any number.
                for (IArtifactReference reference : scopedReferences)
                {
                    
                    // A reference adaptable to an IHyperlinkProvider supplies its own links
                    Object hlProvider = Platform.getAdapterManager().getAdapter(reference, 
                                                                                IHyperlinkProvider.class); 
                    // The adapter check comes first, so a reference that adapts to
                    // IHyperlinkProvider is never treated as a resource or type reference. The
                    // continue skips those branches.
                    if(hlProvider instanceof IHyperlinkProvider) {
                      IRegion hyperLinkRegion = getHyperlinkRegion(reference, offset,
                              structuredModel, currentNode);
                      hyperlinks.addAll(((IHyperlinkProvider)hlProvider).getHyperlinks(hyperLinkRegion));
                      continue;
                    }
                       
                    // A resource reference becomes a link only when its referee is an accessible
                    // file. Folders and projects get no link.
                    if (reference instanceof ResourceReference)
                    {
                        ResourceReference resourceReference = (ResourceReference) reference;

                        IResource referedFile = resourceReference.getRefereeResource();
                        if (referedFile != null && referedFile.isAccessible()
                                && referedFile.getType() == IResource.FILE)
                        {
                            IRegion hyperLinkRegion = getHyperlinkRegion(reference, offset,
                                    structuredModel, currentNode);
                            // hasCompatibleLinks suppresses only these file links. Type links and
                            // target links are still added when other detectors exist.
                            if (!hasCompatibleLinks)
                            {
                                hyperlinks.add(new Hyperlink((IFile) referedFile, hyperLinkRegion));
                            }
                        }
                    }
                    else if (reference instanceof TypeReference)
                    {
                        // The type is looked up by name in the source file's Java project. A null
                        // name, a lookup failure or a missing type produces no link.
                        String typeName = ((TypeReference) reference).getJavaType();
                        IType type = null;
                        try { type = typeName == null ? null : org.eclipse.jdt.core.JavaCore.create(sourceFile.getProject()).findType(typeName); }
                        catch (JavaModelException e) { /* no link to a type that cannot be found */ }
                        // exists() filters out handles to types that findType returned but that
                        // are not present.
                        if (type != null && type.exists())
                        {
                            IRegion hyperLinkRegion = getHyperlinkRegion(reference, offset,
                                    structuredModel, currentNode);                            
                            hyperlinks.add(new Hyperlink(type, hyperLinkRegion));
                        }
                    }
                    else
                    {
                        // Any other reference links to the file that holds its target artifact and
                        // is labelled with the reference's label text.
                        IRegion hyperLinkRegion = getHyperlinkRegion(reference, offset,
                                structuredModel, currentNode);

                        IArtifact targetArtifact = reference.getTargetArtifact();

                        if (targetArtifact != null)
                        {
                            ResourceLocation location = targetArtifact.getLocation();

                            // Only file resources qualify, since the location-based Hyperlink
                            // constructor rejects anything else.
                            if (location != null && location.getResource() != null
                                    && location.getResource().getType() == IResource.FILE)
                            {
                                hyperlinks.add(new Hyperlink(location, hyperLinkRegion, labelProvider.getText(reference)));
                            }
                        }
                    }
                }
                
                // Collect the links of virtual child artifacts
                Set<IArtifact> children = controller.getArtifactChildren(artifact);
                // Virtual children are searched recursively with the same offset, sharing this
                // method's preference check and its rules.
                for (IArtifact child : children)
                {
                    if (child instanceof IVirtualArtifact)
                    {
                        IHyperlink[] childLinks = getLinksFromArtifact(sourceFile, child, offset,
                                structuredModel, currentNode, controller, hasCompatibleLinks);
                        if (childLinks != null && childLinks.length > 0)
                        {
                            hyperlinks.addAll(Arrays.asList(childLinks));
                        }
                    }
                }
                
                // This scans every reference of the artifact, not just those at the offset. Each
                // one whose target is defined by the referring source is searched recursively, so
                // its own scoped references can contribute links.
                for (IArtifactReference reference : artifactReferences)
                {
                    // Collect the links of targets defined by the referring source
                    if (reference.isTargetDefinedByReferringSource())
                    {
                        IArtifact targetArtifact = reference.getTargetArtifact();
                        IHyperlink[] childLinks = getLinksFromArtifact(sourceFile, targetArtifact, offset,
                                structuredModel, currentNode, controller, hasCompatibleLinks);
                        if (childLinks != null && childLinks.length > 0)
                        {
                            hyperlinks.addAll(Arrays.asList(childLinks));
                        }
                    }
                }
            }

            if (!hyperlinks.isEmpty())
            {
                List<IHyperlink> list = new ArrayList<IHyperlink>(hyperlinks);
                // The comparator sorts by link text, then by type label, with nulls last. For
                // example, "a.xml", null and "b.xml" become "a.xml", "b.xml", null. Hyperlink's
                // type label is always null, so those links tie on the second key.
                Collections.sort(list, new Comparator<IHyperlink>()
                {
                    public int compare(IHyperlink o1, IHyperlink o2)
                    {
                        int result;

                        result = compare(o1.getHyperlinkText(), o2.getHyperlinkText());
                        if (result != 0)
                        {
                            return result;
                        }

                        result = compare(o1.getTypeLabel(), o2.getTypeLabel());
                        if (result != 0)
                        {
                            return result;
                        }

                        return 0;
                    }

                    private int compare(String s1, String s2)
                    {
                        // ObjectUtil.equals makes two nulls equal. Otherwise a null sorts after
                        // any string, and two strings use natural order.
                        return ObjectUtil.equals(s1, s2) ? 0 : ((s1 == null) ? 1 : ((s2 == null) ? -1 : s1.compareTo(s2)));
                    }
                });

                return list.toArray(new IHyperlink[list.size()]);
            }
        }

        // Null, not an empty array, is returned when the project is disabled, when the artifact is
        // null or when nothing was found.
        return null;
    }

    /**
     * Picks the span to underline for a reference. A recorded location containing the offset wins.
     * Otherwise the span falls back to the attribute value, or to the whole node, at the offset.
     */
    private static IRegion getHyperlinkRegion(IArtifactReference reference, int offset,
            IStructuredModel structuredModel, Node currentNode)
    {
        ResourceLocation hyperLinkLocation = null;

        for (IArtifactReferenceLocation refLocation : reference.getLocations())
        {
            ResourceLocation loc = refLocation.getResourceLocation();
            
            // References may have locations without a resource location; those are ignored.
            if (loc == null)
            {
                continue;
            }

            Range range = loc.getRange();
            
            // Both ends are inclusive, so an offset just after the last character still matches.
            // The first match wins. Unlike getReferencesAt, the location's resource is not
            // compared with any file here.
            if (range != null && offset >= range.getOffset() && offset <= range.getEndOffset())
            {
                hyperLinkLocation = loc;
                break;
            }
        }

        if (hyperLinkLocation != null)
        {
            return new Region(hyperLinkLocation.getRange().getOffset(),
                    hyperLinkLocation.getRange().getLength());
        }

        // This fallback applies when no location contains the offset, for instance when the
        // reference was matched through another location.
        Node node = currentNode != null ? currentNode : getCurrentNode(structuredModel, offset);

        if (node instanceof IDOMAttr)
        {
            IDOMAttr att = (IDOMAttr) node;

            int regOffset = att.getValueRegionStartOffset();
            ITextRegion valueRegion = att.getValueRegion();

            if (valueRegion != null)
            {
                int regLength = valueRegion.getTextLength();

                String attValue = att.getValueRegionText();

                // Quoted values lose both quotes. A value region at 20 with text length 5, such as
                // "abc" in quotes, becomes Region(21, 3).
                if (StringUtils.isQuoted(attValue))
                {
                    regOffset++;
                    regLength -= 2;
                }

                return new Region(regOffset, regLength);
            }
        }
        else if (node instanceof IDOMNode)
        {
            // An element or other DOM node is underlined over its whole span, from its start
            // offset to its end offset.
            IDOMNode docNode = (IDOMNode) node;
            return new Region(docNode.getStartOffset(), docNode.getEndOffset()
                    - docNode.getStartOffset());
        }

        // Null is returned when the offset has no DOM node or the attribute has no value region.
        // Callers then build a link with a null region.
        return null;
    }

    /**
     * Resolves the offset to a DOM node. Inside an element, an attribute takes precedence when the
     * offset falls in that attribute's value.
     */
    private static Node getCurrentNode(IStructuredModel structuredModel, int offset) 
    {
        IndexedRegion indexedNode = structuredModel.getIndexedRegion(offset);
        
        if (indexedNode instanceof Node) 
        {
            if ( indexedNode instanceof IDOMElement )
            {
                // If the offset lies within an attribute of the element, return that attribute
                NamedNodeMap namedNodeMap = ((Node) indexedNode).getAttributes();

                for (int i = 0; i < namedNodeMap.getLength(); i++)
                {
                    Node attr = namedNodeMap.item(i);
                    if (attr instanceof IDOMAttr)
                    {
                        IDOMAttr domAttr = (IDOMAttr) attr;
                        // The test runs from the start of the value region, which is the opening
                        // quote, up to but not including the attribute's end. A cursor on the
                        // attribute name therefore selects the element, not the attribute.
                        if (domAttr.getValueRegionStartOffset() <= offset && offset < domAttr.getEndOffset())
                        {
                            return attr;
                        }
                    }
                } 
            }
            
            // No attribute matched, or the node is not an element, so the indexed node itself is
            // returned.
            return (Node) indexedNode;
        }
        
        return null;
    }

    /**
     * Returns only those references that have a location in the given source file containing
     * the given offset.
     * @param source
     * @param offset
     * @param references
     * @return the references at the offset
     */
    private static Set<IArtifactReference> getReferencesAt(IFile source, int offset, Set<IArtifactReference> references)
    {
        // Collects the references having a location in the given file whose range contains the
        // offset. Being a set, a reference with several matching locations is added once.
        Set<IArtifactReference> referencesAtOffset = new HashSet<IArtifactReference>();
        for( IArtifactReference reference : references )
        {
            for( IArtifactReferenceLocation referenceLocation : reference.getLocations() )
            {
                ResourceLocation resLoc = referenceLocation.getResourceLocation();

                // Each condition is checked before the next one uses it, so locations without a
                // range or resource are skipped rather than failing.
                if (resLoc != null && resLoc.getRange() != null
                        && resLoc.getResource() != null
                        && resLoc.getResource().equals(source)
                        && resLoc.getRange().contains(offset))
                {
                    referencesAtOffset.add(reference);
                }
            }
        }

        return referencesAtOffset;
    }

    /**
     * Each instance targets exactly one of a file or a Java type, as the constructors enforce. The
     * range is set only by the location constructor and tells open() where to move.
     */
    private static class Hyperlink implements IHyperlink, IAdaptable
    {
        private final IFile file;
        private final Range range;
        private final IType type;
        private final IRegion region;
        private final String linkText;

        /**
         * @param file
         *            must not be <code>null</code>
         */
        public Hyperlink(IFile file, IRegion region)
        {
            // A file link made here has no range, so open() just opens the file.
            if(file==null)
                throw new IllegalArgumentException();
            this.file = file;
            this.range = null;
            this.region = region;
            this.linkText = null;
            this.type = null;
        }

        /**
         * @param type
         *            must not be <code>null</code>
         */
        public Hyperlink(IType type, IRegion region)
        {
            if(type==null) 
                throw new IllegalArgumentException();
            this.file = null;
            this.range = null;
            this.region = region;
            this.linkText = null;
            this.type = type;
        }

        public Hyperlink(ResourceLocation location, IRegion region, String linkText)
        {
            // The resource must be a file. The location's range may be null, in which case open()
            // only opens the file.
            if (location == null || location.getResource() == null
                    || location.getResource().getType() != IResource.FILE)
            {
                throw new IllegalArgumentException();
            }

            this.file = (IFile) location.getResource();
            this.range = location.getRange();
            this.region = region;
            this.linkText = linkText;
            this.type = null;
        }

        /**
         * Only file-based links adapt to IFile. Type links return null.
         */
        public Object getAdapter(Class adapter)
        {
            return IFile.class == adapter ? file : null;
        }

        public String getTypeLabel()
        {
            return null;
        }

        public String getHyperlinkText()
        {
            // The text is chosen in this order: explicit link text, then the type's fully
            // qualified name, then the file's full workspace path. The constructors guarantee that
            // file or type is set.
            return linkText != null ? linkText : (file == null) ? type.getFullyQualifiedName() : file.getFullPath().toString();
        }

        public void open()
        {
            try
            {
                // A file link whose file no longer exists falls through to the type branch. Its
                // type is null, so nothing opens.
                if (file != null && file.exists())
                {
                    IWorkbenchWindow workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

                    IWorkbenchPage page = null;

                    // Without an active window or page, nothing is opened and nothing is logged.
                    if (workbench != null)
                    {
                        page = workbench.getActivePage();
                    }
                    if (page != null)
                    {
                        // The true argument activates the editor so the following marker jump
                        // happens in the visible part.
                        IEditorPart editorPart = IDE.openEditor(page, file, true);

                        // Without a stored range the editor just opens at its default position.
                        if (range != null)
                        {
                            IGotoMarker gotoMarker = editorPart.getAdapter(IGotoMarker.class);

                            if (gotoMarker != null)
                            {
                                // A transient text marker is created on the file to drive
                                // IGotoMarker with the stored character range. It is deleted
                                // once the editor has moved to it.
                                IMarker marker = file.createMarker("org.eclipse.core.resources.textmarker");

                                try
                                {
                                    // charStart and charEnd are the standard marker attribute keys
                                    // that IGotoMarker implementations read to select text.
                                    marker.setAttribute("charStart", range.getOffset());
                                    marker.setAttribute("charEnd", range.getEndOffset());

                                    gotoMarker.gotoMarker(marker);
                                }
                                finally
                                {
                                    // The delete sits in finally, so the temporary marker is
                                    // removed even when gotoMarker throws.
                                    marker.delete();
                                }
                            }
                        }
                    }
                }
                else if (type != null && type.exists())
                {
                    // Type links open the Java editor for the type and then reveal the type's
                    // declaration.
                    IEditorPart editor = JavaUI.openInEditor(type);

                    if (editor != null)
                    {
                        JavaUI.revealInEditor(editor, (org.eclipse.jdt.core.IJavaElement) type);
                    }
                }
            }
            catch (RuntimeException re)
            {
                // Every failure is logged and swallowed, so a failed open never propagates into
                // the hyperlink framework.
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", re);
            }
            catch (PartInitException e)
            {
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", e);
            }
            catch (JavaModelException e)
            {
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", e);
            }
            catch (CoreException e)
            {
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", e);
            }
        }

        public IRegion getHyperlinkRegion()
        {
            return this.region;
        }

        @Override
        public int hashCode()
        {
            // Hashes the same five fields that equals compares, keeping the set in
            // getLinksFromArtifact consistent.
            HashCodeUtil hcu = HashCodeUtil.newInstance();

            hcu.hash(file);
            hcu.hash(range);
            hcu.hash(type);
            hcu.hash(region);
            hcu.hash(linkText);

            return hcu.getHashCode();
        }

        @Override
        public boolean equals(Object other)
        {
            if (other instanceof Hyperlink)
            {
                Hyperlink link = (Hyperlink) other;

                // Compares all fields with null safety. Two links to the same file and region
                // differ if their link text or range differs.
                return (this.file == null ? link.file == null : this.file.equals(link.file))
                        && (this.type == null ? link.type == null : this.type.equals(link.type))
                        && (this.range == null ? link.range == null : this.range.equals(link.range))
                        && (this.region == null ? link.region == null : this.region.equals(link.region))
                        && (this.linkText == null ? link.linkText == null : this.linkText.equals(link.linkText));
            }

            return false;
        }
    }

    /**
     * Returns the detector target IDs that the XML viewer configuration declares for a structured
     * viewer. Any other viewer yields an empty list, which makes hasCompatibleHyperlinks return
     * false.
     */
    public static Collection<? extends String> getTargetIds(ITextViewer textViewer)
    {
        if (textViewer instanceof StructuredTextViewer)
        {
            // A fresh configuration is built on each call only to reach the protected lookup of
            // detector targets.
            PrivateViewerConfiguration baseConfiguration = new PrivateViewerConfiguration();

            return baseConfiguration.getHyperlinkDetectorTargets((StructuredTextViewer) textViewer).keySet();
        }

        return Collections.emptyList();
    }

    /**
     * Reports whether any other registered detector targeting this viewer already finds links in
     * the region. It stops at the first detector that does.
     */
    public static boolean hasCompatibleHyperlinks(AbstractHyperlinkDetector withDetector, ITextViewer textViewer, IRegion region, boolean canShowMultipleHyperlinks)
    {
        boolean hasCompatibleHyperlinks = false;

        Collection<? extends String> targetIds = getTargetIds(textViewer);
        
        if (!targetIds.isEmpty())
        {
            // All registered descriptors are scanned, and only those whose target ID belongs to
            // the viewer's targets are used.
            HyperlinkDetectorDescriptor[] descriptors = EditorsUI.getHyperlinkDetectorRegistry().getHyperlinkDetectorDescriptors();

            for (HyperlinkDetectorDescriptor descriptor : descriptors)
            {
                if (targetIds.contains(descriptor.getTargetId()))
                {
                    IHyperlinkDetector detector = null;
                    
                    try
                    {
                        // Each call creates new detector instances. A descriptor that fails to
                        // create one is logged and skipped.
                        detector = descriptor.createHyperlinkDetector();
                    }
                    catch (CoreException e)
                    {
                        // just skip this
                        oracle.eclipse.tools.common.services.ui.Activator.log("Creating hyperling detector failed", e);

                        continue;
                    }
                    
                    // only interested in hyperlink detectors that aren't the one requesting this information
                    if (!detector.getClass().equals(withDetector.getClass()))
                    {
                        // Every detector of the caller's own class is skipped by class comparison,
                        // not just the same instance. This keeps the caller from querying itself.
                        IHyperlink[] links = detector.detectHyperlinks(textViewer, region, canShowMultipleHyperlinks);

                        if (links != null && links.length > 0)
                        {
                            hasCompatibleHyperlinks = true;

                            break;
                        }
                    }
                }
            }
        }

        return hasCompatibleHyperlinks;
    }

    // This class is used to access a protected method getHyperlinkDetectorTargets
    static class PrivateViewerConfiguration extends StructuredTextViewerConfigurationXML
    {
        /**
         * Widens the protected method to public and returns the superclass map unchanged.
         * getTargetIds reads only its keys.
         */
        @Override
        public Map getHyperlinkDetectorTargets(ISourceViewer sourceViewer)
        {
            return super.getHyperlinkDetectorTargets(sourceViewer);
        }
    }
}
