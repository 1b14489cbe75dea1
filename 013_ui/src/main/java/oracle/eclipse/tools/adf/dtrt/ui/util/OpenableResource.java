/*
 * Wraps a workspace file as an IOpenable that opens in a chosen editor, or in the default one when
 * no editor id is set, and can apply a selection once the file is open. Its image comes from the
 * chosen editor's registry descriptor and is cached until the editor id changes. When there is no
 * editor id, or the lookup fails, it falls back to the inherited image. Equality and hashing
 * extend the inherited ones with the editor id, so the same file paired with two different editors
 * gives two distinct objects.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PlatformUI;

public class OpenableResource extends DescribableResource implements IOpenable
{
    private String editorId;
    private ISelection selection;
    private String typeLabel;
    /**
     * Caches the image data for the current editorId; null means it has not been computed yet or
     * the lookup found nothing.
     */
    private IImageData editorImageData;

    public OpenableResource(IFile file)
    {
        super(file);
    }

    /**
     * The selection is passed to DTRTUIUtil.openEditor on open, together with the editor id.
     */
    public OpenableResource(IFile file, ISelection selection)
    {
        super(file);     
        this.selection = selection;
    }

    @Override
    public void dispose()
    {
        selection = null;
        editorImageData = null;
        super.dispose();
    }

    public boolean canOpen()
    {
        // isAccessible is false for files that no longer exist, or whose project is closed, so
        // those cannot be opened.
        return getDecoratedObject() != null && getDecoratedObject().isAccessible();
    }

    public void setEditorId(String editorId)
    {
        this.editorId = editorId;
        // Clears the cached image so the next getImageData looks up the new editor's icon.
        this.editorImageData = null;
    }

    public String getEditorId()
    {
        return editorId;
    }

    public void setLabel(String label)
    {
        super.setLabel(label);
    }

    public void setTypeLabel(String typeLabel)
    {
      this.typeLabel = typeLabel;
    }

    public String getTypeLabel()
    {
      return typeLabel;
    }

    /**
     * Looks up the editor in the workbench registry, creates an image from its descriptor and
     * caches the resulting data. Any exception is logged rather than thrown. When nothing is found
     * the cache stays null, so the lookup is retried on the next call, and the inherited image is
     * returned meanwhile.
     */
    protected IImageData getImageData()
    {
        if (getEditorId() != null)
        {
            if (editorImageData == null)
            {
                try
                {
                    IEditorRegistry editorRegistry = PlatformUI.getWorkbench().getEditorRegistry();
                    IEditorDescriptor editorDescriptor = editorRegistry.findEditor(getEditorId());

                    if (editorDescriptor != null)
                    {
                        ImageDescriptor imageDescriptor = editorDescriptor.getImageDescriptor();

                        if (imageDescriptor != null)
                        {
                            IImageData imageData = ImageManager.getInstance().getImageData(imageDescriptor.createImage());

                            if (imageData != null)
                            {
                                editorImageData = imageData;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    DTRTUIBundle.log(e);
                }
            }

            if (editorImageData != null)
            {
                return editorImageData;
            }
        }

        return super.getImageData();
    }

    public ISelection getSelection()
    {
        return selection;
    }

    public void open() throws CoreException
    {
        // Does nothing if the wrapped object is not an IFile.
        if (getDecoratedObject() instanceof IFile)
        {
            DTRTUIUtil.openEditor((IFile) getDecoratedObject(), getEditorId(), getSelection());
        }
    }

    @Override
    public final int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        // The editor id is added into the hash because equals also compares it, which keeps the
        // two methods consistent; both are final so subclasses cannot break that.
        result = prime * result + (getEditorId() == null ? 0 : getEditorId().hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Equal only when the inherited equality holds and both objects have the same editor id.
        return super.equals(obj) && DTRTUtil.equals(getEditorId(), ((OpenableResource) obj).getEditorId());
    }
}
