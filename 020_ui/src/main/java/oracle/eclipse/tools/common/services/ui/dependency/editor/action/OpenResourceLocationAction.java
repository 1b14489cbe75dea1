/*
 * Builds an action that opens a workspace file in an editor and jumps to a character range of a
 * ResourceLocation. The label is worked out once, in the constructor. For a file with a range, a
 * non-".java" file is first parsed through a structured DOM model, and the start-tag text of the
 * node at the range offset is used. If that gives nothing, the raw contents are read as UTF-8 and
 * text around or inside the range is clipped out. run() opens the editor on the active page and
 * steers it with a short-lived TEXT marker.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.action;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.ui.Activator;
import oracle.eclipse.tools.common.services.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class OpenResourceLocationAction extends Action
{
    private static final String WTP_MODEL_PROVIDER = "org.eclipse.wst.sse.core.StructuredModelManager";

    /**
     * Location to open. It is also read in run(), so it must stay set for the action's whole life.
     */
    private ResourceLocation _location;

    public OpenResourceLocationAction(ResourceLocation location)
    {
        this._location = location;
        // The label is computed here, so opening the action already reads the file and possibly
        // builds a DOM model.
        setText(getDisplayText(location));
        setImageDescriptor(Activator.Images.LINK_IMAGE.getImageDescriptor());
    }

    public OpenResourceLocationAction(ResourceLocation location, String actionText, ImageDescriptor image)
    {
        this._location = location;
        setText(actionText);
        // A null image leaves the action's default image in place rather than clearing it.
        if (image != null)
        {
            setImageDescriptor(image);
        }
    }

    /**
     * A null resource gives an empty label. A folder or project, a file with no range, or a read
     * failure falls back to the resource name. Otherwise the range text is collapsed and cut to 80
     * characters.
     */
    private static String getDisplayText(ResourceLocation location)
    {
        IResource res = location.getResource();
        if (res == null)
        {
            return "";
        }
        if (res.getType() == IResource.FILE)
        {
            try
            {
                IFile file = (IFile) res;
                Range range = location.getRange();
                if (range != null)
                {
                    // Any file not ending in ".java" is treated as markup, so the tag-based paths
                    // below apply to it.
                    boolean isXml = !file.getName().endsWith(".java");
                    String label = null;
                    if (isXml)
                    {
                        label = getTextFromModel(file, range);
                    }
                    // Null means the DOM model path failed or was not tried. The raw-content path
                    // then runs as a fallback.
                    if (label == null)
                    {
                        String contents = getContents(((IFile) location.getResource()).getContents());
                        label = getTagText(contents, isXml, range);
                    }

                    // getTagText returns "" when the range is empty or no enclosing brackets are
                    // found.
                    if ("".equals(label))
                    {
                        // we didn't get a label, so use the resource name.
                        label = location.getResource().getName();
                    }
                    label = StringUtil.collapseWhiteSpaces(label);
                    label = StringUtil.truncate(label, 80);

                    if (label.contains("@"))
                    {
                        label = label.concat("@");
                    }

                    return label;
                }
            }
            catch (CoreException e)
            {
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", e);
            }
            catch (IOException e)
            {
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", e);
            }
        }
        return location.getResource().getName();
    }

    /**
     * Returns the full start-tag region text of the DOM node at the range's start offset, or null
     * on any miss or exception so the caller can fall back to raw text. The model is opened for
     * read and released in the finally block on every path.
     */
    private static String getTextFromModel(IFile file, Range range)
    {
        IVisitableDOMModel vModel = null;
        try
        {
            if (range == null)
            {
                return null;
            }
            vModel = StructuredModelFactory.getVisitableModelForRead(file, WTP_MODEL_PROVIDER);
            if (vModel == null)
            {
                return null;
            }
            IDOMModel domModel = vModel.getModel();
            if (domModel == null)
            {
                return null;
            }
            IndexedRegion inode = domModel.getIndexedRegion(range.getOffset());
            // The offset may land on a region that is not a DOM node, such as text outside any
            // element. Then there is no start tag to show.
            if (!(inode instanceof IDOMNode))
            {
                return null;
            }
            IDOMNode node = (IDOMNode) inode;
            return node.getStartStructuredDocumentRegion().getText();
        }
        catch (CoreException e)
        {
            // just return null, so we can just use raw text below....
            return null;
        }
        catch (IOException e)
        {
            // just return null, so we can just use raw text below....
            return null;
        }
        finally
        {
            if (vModel != null)
            {
                vModel.dispose();
            }
        }
    }

    /**
     * In markup mode this widens the range to the nearest '<' before offset and the first '>' from
     * endOffset - 1 on. For example, contents "<a><b c='1'/></a>" with offset 4 and endOffset 5
     * give '<' at 3 and '>' at 12, so the result is "<b c='1'/>". In Java mode the range is
     * returned as is, clamped to the contents.
     */
    private static String getTagText(String contents, boolean isXml, Range range)
    {
        if (range.getLength() > 0)
        {
            int offset = range.getOffset();
            int endOffset = range.getEndOffset();

            if (isXml)
            {
                // see if we have the opening and closing tags.
                int openBracketOffset = offset < contents.length() ? contents.substring(0, offset)
                        .lastIndexOf('<') : -1;
                // The search starts at endOffset - 1, so a '>' that is the last character of the
                // range still closes the tag.
                int closeBracketOffset = endOffset < contents.length() ? contents
                        .indexOf('>', endOffset - 1) : -1;
                if (openBracketOffset != -1 && closeBracketOffset != -1)
                {
                    // clip out the opening and closing tag.
                    return contents.substring(openBracketOffset, closeBracketOffset + 1);
                }
            }
            else
            {
                // Clamping keeps substring from throwing when the stored range runs past a file
                // that has since been shortened.
                offset = Math.min(offset, contents.length());
                endOffset = Math.min(endOffset, contents.length());

                return contents.substring(offset, endOffset);
            }
        }
        return "";
    }

    /**
     * Reads the whole stream in 512-byte chunks until read reports no more data, then decodes it
     * as UTF-8. The stream is always closed, and an error on close is ignored.
     */
    private static String getContents(InputStream in) throws IOException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int len;
            while ((len = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, len);
            }
            out.close();
            String s = new String(out.toByteArray(), "UTF8");
            return s;
        }
        finally
        {
            try
            {
                in.close();
            }
            catch (IOException e2)
            {
            }
        }
    }

    @Override
    public void run()
    {
        // There may be no active window, for example during shutdown. In that case nothing is
        // opened.
        IWorkbenchWindow workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = null;
        if (workbench != null)
        {
            page = workbench.getActivePage();
        }

        if (page != null)
        {
            try
            {
                IResource res = _location.getResource();
                // Only files can be opened in an editor. Other resource types make run() do
                // nothing.
                if (res instanceof IFile)
                {
                    IFile file = (IFile) res;
                    IEditorPart editorPart = IDE.openEditor(page, file);

                    // now let's highlight the proper segment inside the file
                    Range range = _location.getRange();
                    if (_location.getRange() != null)
                    {
                        // Editors that don't adapt to IGotoMarker are still opened, just without
                        // jumping to the range.
                        IGotoMarker gotoMarker = editorPart.getAdapter(IGotoMarker.class);
                        if (gotoMarker != null)
                        {
                            // A transient TEXT marker carries the char range to the editor's
                            // gotoMarker. It is created on the file itself and deleted once the
                            // editor has used it.
                            IMarker marker = file.createMarker(IMarker.TEXT);
                            try
                            {
                                // CHAR_START and CHAR_END are the standard marker attributes that
                                // text editors read to select a span.
                                marker.setAttribute(IMarker.CHAR_START, range != null ? range.getOffset() : -1);
                                marker.setAttribute(IMarker.CHAR_END, range != null ? range.getEndOffset() : -1);
                                gotoMarker.gotoMarker(marker);
                            }
                            finally
                            {
                                marker.delete();
                            }
                        }
                    }
                }
            }
            catch (PartInitException pe)
            {
                // PartInitException is a subclass of CoreException, so this catch has to come
                // before the general one. Both only log, and the action fails quietly.
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", pe);
            }
            catch (CoreException e)
            {
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", e);
            }
        }
    }
}
