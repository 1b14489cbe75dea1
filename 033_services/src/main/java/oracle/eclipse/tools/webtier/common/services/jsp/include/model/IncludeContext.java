package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.Region;

/**
 * Encapsulates the path information relating to recursive JSP include directive
 * processing.
 * 
 * <p>
 * When processing recursive includes, the {@link IncludeContext} can be used to
 * check for cyclical includes and detect file paths that have been previously
 * visited.
 * </p>
 * 
 * <p>
 * The {@link IncludeContext}s form a linked list back to the base JSP file in
 * order to preserve the history that leads to any previous include operation.
 * </p>
 * 
 */
public class IncludeContext
{

    /**
     * The content file is never null; the constructor rejects null, so getPath and equals
     * dereference it without checks.
     */
    private final IFile          _contentFile;
    private final IncludeContext _parentContext;
    private final Region         _includeElemRegion;
    private final ResourceLocation _referenceLocation;

    private final boolean        _isRuntimeInclude;



    /**
     * @param contentFile
     *            The file where this mergemodel content resides
     * @param parentContext
     *            The including context (null if root)
     * @param inclusionRegion
     *            The region of the include element in the parent content
     * @param referenceLocation
     *            The location of the include reference
     * @param runtimeInclude
     *            true if this is a runtime include
     */
    public IncludeContext(IFile contentFile, IncludeContext parentContext,
            Region inclusionRegion, ResourceLocation referenceLocation , boolean runtimeInclude)
    {
        super();
        // Failing fast here keeps every later path lookup and cycle check free of null handling.
        if (contentFile == null)
            throw new IllegalArgumentException(
                    "Program Error: Inclusion file is null"); //$NON-NLS-1$

        _contentFile = contentFile;
        // A null parent marks the root; the chain of parents is the whole include history back to
        // the base JSP.
        _parentContext = parentContext;
        _includeElemRegion = inclusionRegion;
        _isRuntimeInclude = runtimeInclude;
        _referenceLocation = referenceLocation;
    }



    /**
     * @return The file where this mergemodel content resides
     */
    public IFile getFile()
    {
        return _contentFile;
    }



    /**
     * @return The path where this mergemodel content resides
     */
    public IPath getPath()
    {
        return _contentFile.getFullPath();
    }



    /**
     * @return The parent context (null if none)
     */
    IncludeContext getParentContext()
    {
        return _parentContext;
    }



    /**
     * @return The parent path (null if none)
     */
    public IPath getParentFilePath()
    {
        // A root context has no including file, so null is returned rather than its own path.
        if (_parentContext == null)
            return null;

        return _parentContext.getPath();
    }



    /**
     * @return The region in the parent content where the inclusion occurred
     */
    public Region getIncludeElemRegion()
    {
        return _includeElemRegion;
    }
    
    
    public ResourceLocation getReferenceLocation()
    {
        return _referenceLocation;
    }



    /**
     * @return TRUE if the inclusion of this context is a runtime include (i.e.
     *         jsp:include), false otherwise
     */
    public boolean isRuntimeInclude()
    {
        if (_isRuntimeInclude)
        {
            return true;
        } else
        {
            return false;
        }
    }



    /**
     * This {@link IncludeContext} is considered runtime included if itself, or
     * any previous {@link IncludeContext} in the same hierarchy has
     * {@link IncludeContext#isRuntimeInclude()} == true.
     * 
     * @return true if this {@link IncludeContext} is runtime included at this
     *         time or previously in its hierarchy
     */
    public boolean isRuntimeIncluded()
    {
        // This context is checked first, then every ancestor, so one runtime include anywhere in
        // the chain makes the whole subtree runtime included.
        if (_isRuntimeInclude)
            return true;

        IncludeContext context = _parentContext;
        while (context != null)
        {
            if (context.isRuntimeInclude())
                return true;

            context = context.getParentContext();
        }

        return false;
    }



    /**
     * @return Return the {@link IncludeContext} that responsible for runtime
     *         include of the current one (or null if none)
     */
    public IncludeContext getRuntimeIncludingContext()
    {
        // The search starts at this context itself, so a context that is itself a runtime include
        // returns itself rather than an ancestor.
        IncludeContext context = this;
        while (context != null)
        {
            if (context.isRuntimeInclude())
                return context;

            context = context.getParentContext();
        }
        
        return null;
    }



    /**
     * @param path
     *            the path of potentail cyclic include to check
     * @return TRUE if the file path contained within the input path has already
     *         been included within the same {@link IncludeContext} hierarchy
     */
    public boolean isCyclicInclude(IPath path)
    {
        // A null path can never match, because every context holds a non-null file.
        if (path == null)
            return false;

        // This context's own path is compared too, so a file including itself directly counts as
        // cyclic.
        IncludeContext context = this;
        while (context != null)
        {
            if (path.equals(context.getPath()))
                return true;

            context = context.getParentContext();
        }

        return false;
    }



    /**
     * @return The nested depth of this context. Zero means that this context is
     *         un-nested. A positive number indicates the depth of the nesting
     *         for this context.
     */
    public int getNestedDepth()
    {
        // Depth counts ancestors only: a root gives 0 and a file included once from the root gives
        // 1.
        int nestedDepth = 0;
        IncludeContext context = _parentContext;
        while (context != null)
        {
            nestedDepth++;
            context = context._parentContext;
        }

        return nestedDepth;
    }



    /** 
     * @return True if this context is the root IncludeContext
     */
    public boolean isRoot()
    {
        if (getNestedDepth() == 0)
            return true;
        
        return false;
    }

    

    /**
     * @return The base JSP source file from which this {@link IncludeContext}
     *         was inserted. Return the {@link #getFile} value if already base.
     */
    public IFile getBaseSourceFile()
    {
        // The loop stops at the ancestor with no parent, which is the root; if this context is the
        // root, its own file is returned.
        IncludeContext context = _parentContext;
        while (context != null)
        {
            if (context.getParentContext() == null)
                return context.getFile();

            context = context.getParentContext();
        }

        return getFile();
    }



    /**
     * @return The region in the base JSP source file from which this
     *         {@link IncludeContext} was inserted. Return this context's own
     *         include region if already base.
     */
    public Region getBaseSourceFileIncludeElemRegion()
    {
        // childContext trails one step behind context, so when context reaches the root,
        // childContext is the direct child of the root. Its region therefore lies in the base
        // file. For a chain root, A, B called on B, the region returned is A's.
        IncludeContext childContext = this;
        IncludeContext context = _parentContext;
        while (context != null)
        {
            if (context.getParentContext() == null)
                return childContext.getIncludeElemRegion();

            childContext = context;
            context = context.getParentContext();
        }

        // Reached only when this context is the root, whose region is normally null.
        return _includeElemRegion;
    }



    /**
     * The reference location is left out of both hashCode and equals, so two contexts that differ
     * only there compare equal.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The hash uses the file's own hash, while equals compares full paths; the two agree only
        // if equal paths give equal file hashes.
        result = prime * result
                + ((_contentFile == null) ? 0 : _contentFile.hashCode());
        result = prime
                * result
                + ((_includeElemRegion == null) ? 0 : _includeElemRegion
                        .hashCode());
        result = prime * result + (_isRuntimeInclude ? 1231 : 1237);
        // The hash and equals both recurse through the whole parent chain, so the cost grows with
        // nesting depth.
        result = prime * result
                + ((_parentContext == null) ? 0 : _parentContext.hashCode());
        return result;
    }



    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (false == (obj instanceof IncludeContext))
            return false;

        IncludeContext other = (IncludeContext) obj;

        // Files are compared by workspace full path, not by identity.
        if (!_contentFile.getFullPath().equals(other._contentFile.getFullPath()))
            return false;

        if (_includeElemRegion == null)
        {
            if (other._includeElemRegion != null)
                return false;
        } else if (!_includeElemRegion.equals(other._includeElemRegion))
            return false;

        if (_isRuntimeInclude != other._isRuntimeInclude)
            return false;

        if (_parentContext == null)
        {
            if (other._parentContext != null)
                return false;
        } else if (!_parentContext.equals(other._parentContext))
            return false;

        return true;
    }
}
