package oracle.eclipse.tools.adf.dtrt.jdt;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * One step of the selection of the members of a type. The filters of a list are asked in turn;
 * the first one that decides includes or excludes the member.
 */
public interface IMemberFilter {

	/** The filter does not decide. */
	int UNDECIDED = 0;

	int INCLUDE = 1;

	int EXCLUDE = 2;

	/** No more member must be included. */
	int STOP = 3;

	/**
	 * @param type
	 *            the type whose members are selected.
	 * @param member
	 *            a member of the type or of one of its super types.
	 * @param includedCount
	 *            the number of members included so far.
	 */
	int filter(IType type, IMember member, int includedCount) throws JavaModelException;
}
