/*
 * Mutable holder for the values that generating a managed bean class needs: the package, class
 * name, task flow id and an optional superclass package and name. Each getter returns exactly what
 * its setter last stored, with no checks or defaults applied on read.
 */
package oracle.eclipse.tools.adf.view.configuration.template;

import oracle.eclipse.tools.common.templating.filetemplate.FileTemplateBeanAdapter;

/**
 * Template Bean for Task Flow Managed Bean class generation
 * 
 * @see FileTemplateBeanAdapter
 * 
 */
public class TaskFlowManagedBeanTemplateBean extends
        FileTemplateBeanAdapter
{

    public static final String TEMPLATE_ID = "oracle.eclipse.tools.adf.view.template.taskFlowManagedBean";

    public static final String CONTEXT_KEY = "taskFlowManagedBean";

    /**
     * The package starts empty rather than null, while the class, task flow and superclass names
     * stay null until set.
     */
    private String packageName = "";

    private String className = null;

    private String taskFlowId = null;

    private String extendClassPackageName = null;

    private String extendClassName = null;

    /**
     * Marks whether the superclass fields apply; setting it neither fills nor clears those fields.
     */
    private boolean extended = false;

    public String getClassName()
    {
        return this.className;
    }

    public void setClassName(String className)
    {
        this.className = className;
    }

    public String getPackageName()
    {
        return this.packageName;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public String getTaskFlowId()
    {
        return this.taskFlowId;
    }

    /**
     * The argument is stored as the task flow id.
     */
    public void setTaskFlowId(String taskFlowName)
    {
        this.taskFlowId = taskFlowName;
    }

    public String getExtendClassPackageName()
    {
        return extendClassPackageName;
    }

    public void setExtendClassPackageName(String extendClassPackageName)
    {
        this.extendClassPackageName = extendClassPackageName;
    }

    public String getExtendClassName()
    {
        return extendClassName;
    }

    public void setExtendClassName(String extendClassName)
    {
        this.extendClassName = extendClassName;
    }

    public boolean isExtended()
    {
        return extended;
    }

    public void setExtended(boolean extended)
    {
        this.extended = extended;
    }
}
