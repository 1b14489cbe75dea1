/*
 * Builds conditions on a file and its parsed document that can be combined: subclasses supply
 * evaluate, and and/not wrap this condition in a ChainedCondition, which evaluates its operands
 * and merges the results through operate.
 */
package oracle.eclipse.tools.application.common.services.document.validator;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public abstract class AbstractCondition implements Condition {

	public abstract boolean evaluate(IFile targetFile, Document document);

	/**
	 * Returns a condition that holds only when both this and the given condition hold. Both are
	 * always evaluated, because ChainedCondition does not short-circuit.
	 */
	public Condition and(Condition condition) {
		return new ChainedCondition(this, condition) {

			@Override
			protected boolean operate(boolean firstArg, boolean secondArg) {
				if (firstArg && secondArg) {
					return true;
				}
				return false;
			}

		};
	}

	public Condition not() {
		// The null second operand leaves secondArg at its default of true, and operate ignores it,
		// so the result is just the negated first result.
		return new ChainedCondition(this, null) {

			@Override
			protected boolean operate(boolean firstArg, boolean secondArg) {
				return !firstArg;
			}

		};
	}

	/**
	 * Holds up to two operands. Subclasses decide only how the two boolean results are merged.
	 */
	protected abstract static class ChainedCondition extends AbstractCondition {

		private Condition current;
		private Condition next;

		public ChainedCondition(Condition current, Condition next) {
			this.current = current;
			this.next = next;
		}

		@Override
		public boolean evaluate(IFile targetFile, Document document) {
			boolean firstArg = current.evaluate(targetFile, document);
			// Defaults to true so that a missing second operand cannot change an AND result.
			boolean secondArg = true;
			if (next != null) {
				secondArg = next.evaluate(targetFile, document);
			}
			return operate(firstArg, secondArg);
		}

		protected abstract boolean operate(boolean firstArg, boolean secondArg);
	}

}
