package com.bradetro.appe;

/**
 * Runs a QUERY1_ (wizard) design: its child-form sibling without the child part, listing the rows
 * in TablistForQueryIndex by the design's index columns.
 */
public class DynamicQueryReceiveActivity extends ChildFormDynamicReceiveActivity {

	{ resultScreen = TablistForQueryIndex.class; }

	@Override
	protected void cutChildPart() {
	}

	@Override
	protected boolean childLinked() {
		return false;
	}
}
