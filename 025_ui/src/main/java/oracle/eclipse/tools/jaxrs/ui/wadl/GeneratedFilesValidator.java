package oracle.eclipse.tools.jaxrs.ui.wadl;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.jaxrs.ui.UnexpectedFileStateException;
import oracle.eclipse.tools.jaxrs.ui.UnexpectedFileStateException.FileState;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;

/**
 * Decides whether generated files may be written: asks the user to confirm overwrites, runs
 * workspace edit validation on existing files, and clears the read-only flag on destination
 * folders. Once set, the cancelled state stays set for the life of this instance.
 */
public final class GeneratedFilesValidator {
    private final Shell shell;
    private boolean cancelled = false;

    public GeneratedFilesValidator( final Shell shell ) {
        this.shell = shell;
    }

    /**
     * Validates the files needs to be copies.
     * @param monitor
     * @param overwriteList existing files that can be overwritten
     * @param readonlyFileList existing read-only files that must be validated
     * @return  <code>true</code> if resources are valid and can be overwritten
     * @throws UnexpectedFileStateException
     */
    public boolean validateFiles(final IProgressMonitor monitor, 
            final List<IFile> overwriteList,
            final List<IResource> readonlyFileList) throws UnexpectedFileStateException
    {
        // First lets validate the destination folder.
        // List of readonly folders or files detected
        final List<IFolder> readOnlyFolders = new ArrayList<IFolder>(readonlyFileList.size());
        final List<IFile> readOnlyFiles = new ArrayList<IFile>(readonlyFileList.size());
        if (readonlyFileList.size() > 0) {
            // Need to distinguish between folders and files
            for (IResource resource : readonlyFileList) {
                // Resources that are neither files nor folders are dropped here and never
                // validated.
                if (resource.getType() == IResource.FILE) {
                    readOnlyFiles.add( (IFile) resource );
                } else
                if (resource.getType() == IResource.FOLDER) {
                    readOnlyFolders.add( (IFolder) resource );
                }
            }
        }
        
        // Now overwriteList files
        if (overwriteList.size() > 0) {
            StringBuilder message = new StringBuilder(Messages.generated_files_validator_overwrite_msg);
            for (IFile file : overwriteList) {
                message.append("\n  ")
                    .append(file.getFullPath().toPortableString());
            }
            // When files are to be overwritten, only this dialog is shown; the read-only folder
            // prompt is skipped even if such folders exist.
            this.cancelled = !DialogService.showConfirmDialog(Messages.generated_files_validator_overwrite,
                    message.toString());
        } else 
        if (readOnlyFolders.size() > 0 && readOnlyFiles.size() == 0) {
            // If there are only read-only folders, lets warn about making them writable
            StringBuilder message = new StringBuilder(Messages.dest_folder_validator_writable_msg);
            for (IFolder folder : readOnlyFolders) {
                message.append("\n  ")
                    .append(folder.getFullPath().toPortableString());
            }
            this.cancelled = !DialogService.showConfirmDialog(Messages.dest_folder_validator_writable_title,message.toString());
        }
        
        // check to see if user cancelled the operation
        if (this.cancelled) {
            // Returns false without running validateEdit or touching folder attributes, so nothing
            // is changed after the user declines.
            return !this.cancelled;
        }
        
        if (overwriteList.size() > 0) {
            // Validate that the files can be overwitten
            IFile[] validating = overwriteList.toArray(new IFile[overwriteList.size()]);
            // validateEdit lets the workspace ask the user, through this shell, to make the files
            // writable; a status that is not OK is treated as a cancel.
            final IStatus status =  ResourcesPlugin.getWorkspace().validateEdit(validating , this.shell);
            if (status.isOK()) {
                // Just to verify, check the file read-only state. If OK, everthing is fine
                for (IFile file : validating) {
                    // Even after an OK status, a file still marked read-only is a state the copy
                    // cannot handle, so it is raised as an exception instead of a cancel.
                    if (file.isReadOnly()) {
                        throw new UnexpectedFileStateException(file, 
                                FileState.WRITABLE,FileState.READ_ONLY);
                    }
                }
            } else {
                // This does not return early; read-only files are still validated and folders are
                // still made writable below.
                this.cancelled = true;
            }
        }
        
        // Now lets validate the read-only files that will be overwriten
        if (readOnlyFiles.size() > 0) {
            IFile[] validating = readOnlyFiles.toArray(new IFile[readOnlyFiles.size()]);
            final IStatus status =  ResourcesPlugin.getWorkspace().validateEdit(validating , this.shell);
            if (status.isOK()) {
                // Just to verify, check the file read-only state. If OK, everthing is fine
                for (IFile file : validating) {
                    if (file.isReadOnly()) {
                        throw new UnexpectedFileStateException(file, 
                                FileState.WRITABLE,FileState.READ_ONLY);
                    }
                }
            } else {
                this.cancelled = true;
            }
        }
        
        // Runs even when an earlier validateEdit cancelled, so folders can be made writable
        // although the method then returns false.
        if (readOnlyFolders.size() > 0) {
            // Set folders to be writable by user
            // TODO should we restore the readonly state at the end of the copy?
            setFolderReadOnly(readOnlyFolders, true);
        }
        return !this.cancelled;
    }

    /**
     * @return <code>true</code> if operation was cancelled
     */
    public boolean wasCancelled() {
        return this.cancelled;
    }
    
    /**
     * The readOnly argument is not used; every folder in the list always has its read-only flag
     * cleared.
     */
    private void setFolderReadOnly(List<IFolder> list, boolean readOnly) throws UnexpectedFileStateException {
        for (IFolder folder : list) {
            // TODO call validateRead() here
            ResourceAttributes attributes = folder.getResourceAttributes();
            // getResourceAttributes returns null for a folder that does not exist, and then this
            // line throws a NullPointerException.
            attributes.setReadOnly(false);
            try {
                folder.setResourceAttributes(attributes);
            } catch (CoreException e) {
                // A failed attribute update is reported as the folder still being read-only where
                // writable was expected.
                throw new UnexpectedFileStateException(folder,
                        FileState.WRITABLE,FileState.READ_ONLY);
            }
        }
    }
}
