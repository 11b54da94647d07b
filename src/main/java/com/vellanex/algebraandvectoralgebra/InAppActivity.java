package com.vellanex.algebraandvectoralgebra;

/**
 * The purchase screen under the name that the "kindle" market opens.
 */
public class InAppActivity extends MasterInAppClass {
}
