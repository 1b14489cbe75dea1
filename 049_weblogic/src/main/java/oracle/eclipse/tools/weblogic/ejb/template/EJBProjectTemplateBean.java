/*
 * Mutable holder of the values a new-bean file template fills in: the class and package names, the
 * output file name, and the output folder path. The fields start null and are set one at a time
 * through the setters. A getter returns null for any field not yet set.
 */
package oracle.eclipse.tools.weblogic.ejb.template;

import oracle.eclipse.tools.common.templating.filetemplate.IFileTemplateBean;

import org.eclipse.core.runtime.IPath;

/**
 * What the new-bean file templates fill in: the class, its package and where the file goes.
 */
public class EJBProjectTemplateBean implements IFileTemplateBean
{
    /**
     * No field is validated; null or empty names pass through unchanged.
     */
    private String className;
    private String packageName;
    private String outputFileName;
    private IPath projectRelativeOutputPath;

    public String getClassName()
    {
        return this.className;
    }

    public void setClassName( final String className )
    {
        this.className = className;
    }

    public String getPackageName()
    {
        return this.packageName;
    }

    public void setPackageName( final String packageName )
    {
        this.packageName = packageName;
    }

    public String getOutputFileName()
    {
        return this.outputFileName;
    }

    public void setOutputFileName( final String outputFileName )
    {
        this.outputFileName = outputFileName;
    }

    public IPath getProjectRelativeOutputPath()
    {
        return this.projectRelativeOutputPath;
    }

    public void setProjectRelativeOutputPath( final IPath path )
    {
        this.projectRelativeOutputPath = path;
    }
}
