package oracle.eclipse.tools.adf.view.internal.refactoring;

import java.util.Set;

import oracle.eclipse.tools.webtier.jsf.refactoring.internal.ManagedBeanRenameValidator;

/**
 * Validator to check whether new name for managed-bean
 * is syntactically right and is in context.
 */
public class AdfManagedBeanRenameValidator extends ManagedBeanRenameValidator {
    
    @Override
    protected Set<String> getArtifactsTypeSet() {
        // ADF managed beans are added to the base validator's artifact types, so their renames get
        // the same checks as plain managed beans.
        Set<String> set = super.getArtifactsTypeSet();
        set.add("adf-managed-bean");
        return set;
    }
    
}
