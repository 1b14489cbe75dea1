package oracle.eclipse.tools.adf.view.ui.wpe;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;

/**
 * Generic tag drop source data for a tagging outside of the jsp/jsf tag library framework (e.g. task
 * flow tag).  Its paired with an appropriate element edit decorator to add dnd support in the designer
 * for the tag.
 */
public class FileTagDropSourceData implements ITagDropSourceData
{

    /**
     * Define an enum that encapsulates the supported file types for dynamic tag drops.
     */
    public enum FileTagDropType
    {
        /**
         * Task flow data type.
         */
        TaskFlow("taskFlow", "af", "http://xmlns.oracle.com/adf/faces/rich", "region"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        /**
         * Fragment type
         */
        AMXPageFrag("fragment", "amx", "http://xmlns.oracle.com/adf/mf/amx", "fragment");
        
        /**
         * _name labels the file type; it is not the file's name. toString prints it before the
         * file name.
         */
        private final String _name;
        private final String _nsPrefix;
        private final String _nsUri;
        private final String _tagName;
        
        FileTagDropType(String name, String nsPrefix, String nsUri, String tagName)
        {
            _name = name;
            _nsPrefix = nsPrefix;
            _nsUri = nsUri;
            _tagName = tagName;
        }
        
        public String getName()
        {
            return _name;
        }
        
        public String getNamespace()
        {
            return _nsUri;
        }
        
        public String getDefaultPrefix()
        {
            return _nsPrefix;
        }
        
        
        public String getTagName()
        {
            return _tagName;
        }
    }

    private final FileTagDropType        _type;
    private final IFile                  _file; 

    /**
     * Create a new drop source data instance.
     * 
     * @param type a non-null file tag drop type
     * @param file a non-null file reference
     */
    public FileTagDropSourceData(final FileTagDropType type, final IFile file)
    {
        _type = type;
        _file = file;
    }

    /**
     * @return a non-null reference to the drop type supported by this instance.
     */
    public FileTagDropType getType()
    {
         return _type;
    }
    
    /**
     * @return a non-null reference to the file associated with this instance.
     */
    public IFile getFile()
    {
         return _file;
    }
    
    /**
     * @return the name of this file type.
     */
    protected String getName()
    {
        return getType().getName();
    }

    /**
     * Get the tag library namespace supported by this file type.
     * 
     * @see ITagDropSourceData#getNamespace()
     */
    @Override
    public String getNamespace()
    {
        // The namespace comes from the type, not the file. A task flow reports the ADF Faces rich
        // URI and a page fragment reports the AMX URI, and the element factories compare this
        // value with their own URI.
        return getType().getNamespace();
    }

    @Override
    public String getId() 
    {
        // The id is the tag name, so the element factories' id checks compare against the type's
        // tag name: "region" for a task flow, "fragment" for an AMX page fragment.
        return getTagName();
    }
    
    /**
     * Names match for all tags we'll drop
     * 
     * @see ITagDropSourceData#getTagName()
     */
    @Override
    public String getTagName()
    {
        return getType().getTagName();
    }

    /**
     * Get the default prefix supported by this file type.
     */
    public String getDefaultPrefix()
    {
        return getType().getDefaultPrefix();
    }

    @Override
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.getClass().getSimpleName());
        buffer.append('(');
        buffer.append(getName());
        buffer.append("="); //$NON-NLS-1$
        buffer.append(getFile().getName());
        buffer.append(", tag="); //$NON-NLS-1$
        buffer.append(getDefaultPrefix());
        buffer.append(':');
        buffer.append(getTagName());
        buffer.append(", tagLibrary="); //$NON-NLS-1$
        buffer.append(getNamespace());
        buffer.append(')');
        return buffer.toString();
    }
}
