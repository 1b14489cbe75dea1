/*
 * Maps qualified class names to Java source files under one folder of a project, or under the
 * project itself when no source folder is given. getJavaFile resolves that folder through
 * getSourceFolder on each call. The faces configuration lookup from the web provider interface
 * answers an empty set here.
 */
package oracle.eclipse.tools.common.services.appgen.utils;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Places Java sources below a source folder of a project (given by its project relative path).
 */
public class DefaultJavaProjectFileProvider implements IWebProjectFileProvider
{
    private final IProject project;
    private final String sourceRoot;

    public DefaultJavaProjectFileProvider( final IProject project, final String sourceRoot )
    {
        this.project = project;
        this.sourceRoot = sourceRoot;
    }

    public IProject getProject()
    {
        return this.project;
    }

    public String getSourceRoot()
    {
        return this.sourceRoot;
    }

    protected IContainer getSourceFolder()
    {
        // A null or empty root means the project itself serves as the source folder.
        return this.sourceRoot == null || this.sourceRoot.length() == 0 ? this.project : this.project.getFolder( this.sourceRoot );
    }

    public IFile getJavaFile( final String className )
    {
        // Dots become path separators under the source folder, so "com.acme.Foo" resolves to
        // "com/acme/Foo.java" there.
        return getSourceFolder().getFile( new Path( className.replace( '.', '/' ) + ".java" ) ); //$NON-NLS-1$
    }

    /** None by default; web providers find them. */
    public Set<IFile> getFacesConfigFile( final IProgressMonitor monitor )
    {
        return Collections.emptySet();
    }
}
